/*
 * Lists the books of one author, whose name comes from the "book_author" intent extra. initData
 * asks SearchPresenter for that author's books, and the reply is handled in handleMessage. A
 * non-empty result gets a rotated native ad spliced in at index 2 and is shown through
 * MkBookListMuiltQa, while an empty one shows the empty state. Pull-to-refresh is switched off
 * after the single load, and loadData does nothing. Item taps index into the same list, so ad rows
 * count as positions too.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.drarator.MkBookListMuiltQa;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.SearchPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import me.jessyan.art.mvp.Message;

import app.dialog.AppConstants;

import ad.protect.AdProtectManager;

import app.util.ModelFactory;

/**
 * 作者结果页面
 */
public class MkAuthorResultActivity extends BaseRefreshMoreRecyclerActivity<SearchPresenter> implements BaseQuickAdapter.OnItemClickListener{

    List books;
    String authorName;
    @Override
    @Nullable
    public SearchPresenter obtainPresenter() {
        return new SearchPresenter(ModelFactory.create(this));
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return MkAuthorResultActivity.this;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // 作者作品查询结果
        if (msg.n == 825) {
            // The reply's payload is the author's book list; it is stored so onItemClick can map
            // adapter positions back to books.
            books = (List) msg.x;
            if (!AppUtils.isEmpty(books)) {
                // 广告
                NewApiAd item = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.placementAL);
                if (item != null) {
                    ArtBook artBookAd = new ArtBook(item, 1);
                    try {
                        // The ad goes at index 2, the third row; with fewer than two books the
                        // insert throws, the exception is caught, and the list is shown without an
                        // ad.
                        books.add(2, artBookAd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A new adapter is built for each reply rather than updating an existing one.
                adapter = new MkBookListMuiltQa(books, imageLoader, true);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            } else {
                showEmpty();
            }
            // After the result arrives, refresh is disabled and the spinner stopped, whether or
            // not books were found.
            setRefreshEnabled(false);
            setRefreshing(false);
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without extras the method returns after the base setup, so no request is sent and the
        // title stays blank.
        super.initData(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        authorName = extras.getString("book_author");
        toolbarTitleView.setText(String.format("%s · 的相关作品",authorName));
        presenter.loadAuthorBooks(Message.g(this, new Object[]{authorName, 1}));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(AppUtils.isEmpty(books)){
            return;
        }
        ArtBook book;
        try {
            // The position is used directly on books, which includes the inserted ad entry, so
            // positions line up with the adapter rows. Any failure in the lookup or the open call
            // is caught and printed.
            book = (ArtBook) books.get(position);
            if(book == null){
                return;
            }
            ActivityUtils.openBook(hostContext,book.getBook_id(),book.getForm());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
