/*
 * Shows the user's favourited theme book lists. loadData asks BookPresenter for them and
 * handleMessage turns the 825 result into a MultiTypeAdapter in which BookListBinder renders each
 * ObjectBookList.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.mvp.model.entity.other.ThemeBookListID;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import app.drarator.multitype.BookListBinder;
import app.util.ModelFactory;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.mvp.Message;

/**
 * 我收藏的书单，点开看书单详情
 */
public class ArtUserCollectThemeListActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> {

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected String getTitleText() {
        return "我的书单";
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
        // The argument is always 1 and nothing calls this with another value, so every refresh
        // repeats this one request.
        presenter.loadThemeBookListId(Message.g(this, new Object[]{1}));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Any result stops the refresh spinner.
        setRefreshing(false);
        if (message.what == 825) {
            ThemeBookListID data = (ThemeBookListID) message.obj;
            List<ObjectBookList> bookLists = data == null ? null : data.getLists();
            // Null data or an empty list shows the empty state instead of an adapter.
            if (AppUtils.isEmpty(bookLists)) {
                showEmpty();
            } else {
                // A new adapter is built for each result, so a refresh replaces the list rather
                // than appending to it.
                MultiTypeAdapter listAdapter = new MultiTypeAdapter(bookLists);
                listAdapter.register(ObjectBookList.class, new BookListBinder(imageLoader));
                recyclerView.setAdapter(listAdapter);
            }
        }
    }
}
