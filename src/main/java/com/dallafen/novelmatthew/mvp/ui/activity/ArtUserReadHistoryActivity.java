/*
 * Pages through the user's reading history from BookPresenter into the books list that
 * HistoryAdapter shows, opening a book when a row is tapped. pageNo drives paging: a result while
 * pageNo is 1 replaces the list, later ones append, and each result advances pageNo. The toolbar's
 * 清空 action asks the presenter to delete all history; its 843 result resets pageNo to 1 and reuses
 * showEmpty to wipe the list. showEmpty is overridden so an empty later page only ends load-more,
 * while an empty first page also clears the list and shows the base empty view.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.HistoryBookBean;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ModelFactory;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.Message;

/**
 * 阅读历史：服务端记录的读过的书，分页加载，点击进入书籍详情
 */
public class ArtUserReadHistoryActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> {

    /**
     * Shared with the adapter; every change is followed by notifyDataSetChanged.
     */
    private final List<ArtBook> books = new ArrayList<>();

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtain(this));
    }

    @Override
    protected String getTitleText() {
        return "阅读历史";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new HistoryAdapter(books);
        adapter.setOnLoadMoreListener(this::loadData, recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ArtBook book = books.get(position);
            ActivityUtils.openBook(hostContext, book.getBook_id(), book.getForm());
        });
        recyclerView.setAdapter(adapter);
        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setText("清空");
        // Sends no arguments; the list is only cleared when the 843 result arrives.
        toolbarRightView.setOnClickListener(view -> presenter.deleteAllHistory2(Message.obtain(this, new Object[0])));
        loadData();
    }

    @Override
    public void loadData() {
        // Sends the current pageNo; the result arrives in handleMessage.
        presenter.loadHistoryBook(Message.obtain(this, new Object[]{pageNo}));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void showEmpty() {
        // Stops the refresh spinner and ends load-more, so no further page is requested.
        setRefreshing(false);
        adapter.loadMoreEnd();
        // Only an empty first page clears the list; an empty later page keeps what is already
        // shown.
        if (pageNo == 1) {
            books.clear();
            adapter.notifyDataSetChanged();
            super.showEmpty();
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        setRefreshing(false);
        if (message.what == 825) {
            HistoryBookBean bean = (HistoryBookBean) message.obj;
            if (pageNo == 1) {
                books.clear();
            }
            // Every 825 result advances pageNo, e.g. after the page requested with pageNo 1 the
            // next load-more asks with 2.
            books.addAll(bean.getLists());
            pageNo++;
            adapter.loadMoreComplete();
            adapter.notifyDataSetChanged();
        } else if (message.what == 826) {
            adapter.loadMoreFail();
        } else if (message.what == 843) {
            showMessage(((BaseModel) message.obj).getMsg());
            // Resetting pageNo first makes showEmpty take its page-1 branch, so the list is
            // emptied however many pages were loaded.
            pageNo = 1;
            showEmpty();
        }
    }

    private class HistoryAdapter extends BaseQuickAdapter<ArtBook, BaseViewHolder> {

        HistoryAdapter(List<ArtBook> data) {
            super(R.layout.book_historylist_holder, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtBook item) {
            ImageView cover = helper.getView(R.id.book_cover_iv);
            // The cover URL goes through AppUtils.getImageUrl and is drawn with a corner radius of
            // 12.
            imageLoader.b(mContext, ImageConfigImpl.builder().url(AppUtils.getImageUrl(item.getImage())).imageRadius(12).imageView(cover).build());
            helper.<TextView>getView(R.id.book_title_tv).setText(item.getName());
            helper.<TextView>getView(R.id.book_alis_tv).setText(item.getAuthor());
            helper.<TextView>getView(R.id.tv_lastchapter).setText(item.getLast_chapter_name());
        }
    }
}
