/*
 * Lists the books behind one "more" tile page by page, with an ad inserted on the first page.
 * initData takes the MultiTile from the Intent, wires a quick adapter with item clicks and
 * load-more, and requests the first page; each later request, from load-more or pull-to-refresh,
 * goes through loadData with the inherited pageNo. handleMessage branches on the message code: 825
 * brings an AllBookBean page, 826 is handled as a failure and 852 only through adapter calls.
 * showBooks decides from the page size whether pageNo advances, and tapping an item opens the
 * detail screen for its book_id.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.AllBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.AppConstants;
import app.util.ModelFactory;
import ad.protect.AdProtectManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 更多
 */

public class ArtDraraTorMoreActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {

    MultiTile multiTile;
    /**
     * Backing list handed to the adapter in initData and rebuilt on page 1; onItemClick indexes it
     * by adapter position, so the inserted ad entry counts as a position.
     */
    List books = new ArrayList();

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(this));
    }

    //加载更多
    private void loadMore() {
        loadData();
    }

    //获取到的所有的书籍数据，size是每页条数
    private void showBooks(List list, int size) {
        // Page 1 replaces the whole list and inserts the ad; later pages pass only the new page's
        // items to the adapter.
        if (pageNo == 1) {
            books.clear();
            books.addAll(list);
            //第3个位置添加信息流
            final NewApiAd newApiAd = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.storeMorePlayPlacement);
            if (newApiAd != null) {
                ArtBook artBook = new ArtBook(newApiAd,1);
                try {
                    // List.add at index 2 throws IndexOutOfBoundsException when the page has fewer
                    // than 2 books, which is caught so the page still shows without the ad; with
                    // exactly 2 books the ad goes at the end.
                    books.add(2,artBook);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            adapter.h0(books);
        } else {
            adapter.h(list);
        }
        adapter.R();
        // totalPages holds this page's item count, not a page total. A full page, e.g. 20 items
        // with limit 20, advances pageNo so the next load fetches page 2; a short page such as 12
        // of 20 leaves pageNo unchanged.
        if (totalPages >= size) {
            pageNo++;
        } else {
            adapter.T();
        }
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Every message clears the refresh indicator, whatever its code.
        setRefreshing(false);
        switch (message.n) {
            case 825:
                AllBookBean data = (AllBookBean) message.x;
                pageSize = data.getLimit();
                // This local list shadows the books field; only the page's items go to showBooks,
                // which copies them into the field on page 1.
                List<ArtBook> books = data.getLists();
                totalPages = books.size();
                showBooks(books, pageSize);
                break;
            case 852:
                if (adapter != null) {
                    adapter.R();
                    adapter.T();
                }
                break;
            case 826:
                // A failure on the first page replaces the content with the load-failed view; on
                // later pages the list already shown is kept and only the adapter is told.
                if (pageNo == 1) {
                    showLoadFailed();
                } else {
                    if (adapter != null) {
                        adapter.V();
                    }
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        multiTile = (MultiTile) bundle.getSerializable("key_multitle");
        // Without a tile there is no adapter and no request; loadData also checks for this and
        // just stops the refresh.
        if (multiTile == null) return;
        recyclerView.setItemAnimator(null);
        adapter = new ArtBookListMuiltQuickAdapter(books, imageLoader);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(null);
        toolbarTitle.setText(multiTile == null ? "" : multiTile.name);
        adapter.d0(1);
        adapter.n(recyclerView);
        // Load-more reuses loadData with the pageNo that showBooks last advanced.
        adapter.setOnLoadMoreListener(() -> loadMore(),recyclerView);

        loadData();
    }

    @Override
    public void loadData() {
        if (multiTile == null) {
            setRefreshing(false);
            return;
        }
        mPresenter.loadMaleFemaleMore(Message.g(this, new Object[]{multiTile, pageNo}));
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
    public void onItemClick(BaseQuickAdapter l, View v, int p) {
        if (AppUtils.isEmpty(books)) return;
        // The position is taken as an index into books and cast to ArtBook, relying on every entry
        // being an ArtBook, including the ad entry built in showBooks.
        ArtBook artBook = (ArtBook)books.get(p);
        if (artBook == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", artBook.getBook_id());
        ActivityUtils.startActivity(hostContext, bundle, ArtBookDetailActivity.class);
    }

    @Override
    public void onRefresh() {
        // Re-requests with the current pageNo after the base class's own refresh handling.
        super.onRefresh();
        loadData();
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

}
