/*
 * Hot-search ranking screen. After base setup, initData reads sex from the intent extras and asks
 * SearchPresenter for the ranking, and pull-to-refresh repeats the same request. Results return
 * through handleMessage. A message whose what is 825 carries the book list, which either shows the
 * empty view or installs a new adapter with this activity as its click listener. A click opens the
 * book at that position by its id and form.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtHotSearchMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.SearchPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import app.util.ModelFactory;

import me.jessyan.art.mvp.Message;

/**
 * 热门搜索：按性别（sex）的搜索榜
 */
public class ArtHotSearchActivity extends BaseRefreshMoreRecyclerActivity<SearchPresenter> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays 0 when the intent carries no extras.
     */
    int sex;

    /**
     * Kept so onItemClick can index the clicked position in the same list the adapter shows.
     */
    List books;

    @Nullable
    @Override
    public SearchPresenter obtainPresenter() {
        return new SearchPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected String getTitleText() {
        return "热门搜索";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sex = bundle.getInt("sex");
        }
        loadData();
    }

    @Override
    public void loadData() {
        // sex is sent as the single argument of the presenter message, which names this activity
        // as its target.
        presenter.loadHotSearchBooks(Message.g(this, new Object[]{sex}));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // The refresh indicator stops for every message, whatever its what value.
        setRefreshing(false);
        if (message.what == 825) {
            books = (List) message.obj;
            if (AppUtils.isEmpty(books)) {
                showEmpty();
            } else {
                // A new adapter is created for each result, so a refresh replaces the list rather
                // than adding to it.
                adapter = new ArtHotSearchMuiltQuickAdapter(books, imageLoader);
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
