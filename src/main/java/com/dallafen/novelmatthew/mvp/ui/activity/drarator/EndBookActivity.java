package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import app.util.ModelFactory;

import me.jessyan.art.mvp.Message;

/**
 * 完本书籍
 */
public class EndBookActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {
    List books;

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected String getTitleText() {
        return "完本";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
    }

    @Override
    public void loadData() {
        presenter.loadEndBooks(Message.g(this));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        setRefreshing(false);
        if (message.what == 825) {
            books = (List) message.obj;
            if (AppUtils.isEmpty(books)) {
                showEmpty();
            } else {
                adapter = new ArtBookListMuiltQuickAdapter(books, imageLoader);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ArtBook book = (ArtBook) books.get(position);
        ActivityUtils.openBook(hostContext, book.getBook_id(), book.getForm());
    }
}
