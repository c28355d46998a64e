package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.CatalogPresenter;

import app.util.ModelFactory;

/**
 * 阅读页的公共部分：书籍参数、章节目录的 presenter、菜单面板
 */
public abstract class BaseReaderActivity extends BaseTitleBarActivity<CatalogPresenter> {

    protected ArtBook book;

    @Nullable
    @Override
    public CatalogPresenter obtainPresenter() {
        if (presenter == null) presenter = new CatalogPresenter(ModelFactory.obtainAppComponent(this));
        return presenter;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        book = (ArtBook) getIntent().getSerializableExtra("book");
        if (book == null) {
            finish();
        }
    }

    public ArtBook getBook() {
        return book;
    }
}
