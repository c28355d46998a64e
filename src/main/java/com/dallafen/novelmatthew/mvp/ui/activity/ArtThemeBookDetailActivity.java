/*
 * Loads one theme book list named by the "theme_path" extra, shows its books, and lets a logged-in
 * user favourite or unfavourite it from the toolbar's right view. The 825 result builds a fresh
 * adapter, stores themeId and asks for the favourite state only when logged in. Results 839, 840
 * and 841 feed showFav, which keeps isFav and the toolbar label in step. The toolbar click reads
 * isFav to choose between the delete and add requests.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListDeatil;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeStates;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import app.util.ModelFactory;

import me.jessyan.art.mvp.Message;

/**
 * 主题书单详情：由 theme_path 指定的书单里的书；右上角收藏、取消收藏
 */
public class ArtThemeBookDetailActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {
    String themePath;
    /**
     * Raw list from the detail; onItemClick indexes it directly, so it must stay the adapter's
     * data.
     */
    List books;
    /**
     * Stays 0 until an 825 result with books arrives; showFav, which makes the toolbar button
     * visible, only runs after that.
     */
    int themeId;
    boolean isFav;

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected String getTitleText() {
        return "书单详情";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras themePath stays null, no toolbar listener is set and loadData requests
        // nothing.
        if (bundle == null) {
            return;
        }
        themePath = bundle.getString("theme_path");
        toolbarRightView.setOnClickListener(view -> {
            if (isFav) {
                presenter.deleteThemeBookList2(Message.g(this, new Object[]{themeId}));
            } else {
                presenter.addThemeBookList2(Message.g(this, new Object[]{themeId}));
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        // A missing path stops the refresh spinner instead of leaving it running.
        if (themePath == null) {
            setRefreshing(false);
            return;
        }
        presenter.loadThemeBookDetail(Message.g(this, new Object[]{themePath}));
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
            ThemeBookListDeatil detail = (ThemeBookListDeatil) message.obj;
            // A null detail or an empty book list shows the empty state and leaves themeId and the
            // toolbar untouched.
            books = detail == null ? null : detail.getBooks();
            if (AppUtils.isEmpty(books)) {
                showEmpty();
                return;
            }
            toolbarTitle.setText(detail.getTitle());
            adapter = new ArtBookListMuiltQuickAdapter(books, imageLoader);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            themeId = detail.getId();
            // The label starts unfavourited, which is what a logged-out user keeps seeing since no
            // check is sent.
            showFav(false);
            if (AppUtils.isLogin()) {
                presenter.checkThemeBookFavorite(Message.g(this, new Object[]{themeId}));
            }
        } else if (message.what == 839) {
            // is_fav 1 is shown as favourited, any other value as not.
            showFav(((ThemeStates) message.obj).getIs_fav() == 1);
        } else if (message.what == 840 || message.what == 841) {
            // 840 sets the favourited label and isFav, 841 clears them.
            showFav(message.what == 840);
        }
    }

    private void showFav(boolean fav) {
        isFav = fav;
        toolbarRightView.setText(fav ? "已收藏" : "收藏");
        toolbarRightView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The cast is needed because books is a raw List.
        ArtBook book = (ArtBook) books.get(position);
        ActivityUtils.openBook(hostContext, book.getBook_id(), book.getForm());
    }
}
