/*
 * Shows a single-page list of hot-comment books. initData asks the presenter to load them, and
 * handleMessage receives the result when the message code is 825. A non-empty result gets an ad
 * entry inserted when one is available, and is then bound to a new adapter with pull-to-refresh
 * turned off. bookList is shared with the click handler, which opens the detail screen for the
 * tapped book's id.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.List;

import me.jessyan.art.mvp.Message;

import app.dialog.AppConstants;
import app.util.ModelFactory;
import ad.protect.AdProtectManager;

public class ArtHotCommentActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set only in handleMessage; onItemClick reads the tapped entry from it by adapter position,
     * so the inserted ad counts as a position too.
     */
    List bookList;

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    @Nullable
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Other message codes are left to the superclass call above.
        if (message.n == 825) {
            bookList = (List) message.x;
            if (AppUtils.isEmpty(bookList)) {
                showEmpty();
            } else {
                NewApiAd newApiAd = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.hotCommentPlayPlacement);
                if (newApiAd != null) {//新插入的数据，放在特定展示的位置
                    ArtBook adBook = new ArtBook(newApiAd, 1);
                    try {
                        // Index 2 puts the ad third. If the list holds fewer than two books, add
                        // throws, the exception is caught and the list is shown without the ad.
                        bookList.add(2, adBook);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                adapter = new ArtBookListMuiltQuickAdapter(bookList, imageLoader);
                recyclerView.setAdapter(adapter);
                // Refresh is switched off and any running indicator stopped, so the list stays as
                // first loaded.
                setRefreshEnabled(false);
                setRefreshing(false);
                adapter.setOnItemClickListener(this);
            }

        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loaded list comes back through handleMessage with code 825.
        presenter.loadHotCommentBooks(Message.g(ArtHotCommentActivity.this));
    }

    @Override
    protected String getTitleText() {
        return "热评书籍";
    }

    @Override
    public void loadData() {

    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Ignores clicks before any data has arrived or when the result was empty.
        if (AppUtils.isEmpty(bookList)) {
            return;
        }
        try {
            // A position outside the list or an entry that is not an ArtBook throws; the catch
            // below logs it and nothing opens.
            ArtBook artBook = (ArtBook) bookList.get(position);
            if (artBook == null) return;
            Bundle bundle = new Bundle();
            // The detail activity reads the book under the "book_id" key.
            bundle.putInt("book_id", artBook.getBook_id());
            ActivityUtils.startActivity(hostContext, bundle, ArtBookDetailActivity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
