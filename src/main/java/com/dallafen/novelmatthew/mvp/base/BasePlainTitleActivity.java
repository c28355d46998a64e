/*
 * A page with only the title bar and one layout: the constructor's layout id and title reach
 * BaseTitleBarActivity.onCreate through initView and getTitleText. Because useBaseLayout is true,
 * the layout is placed in fl_content under activity_base. A null title shows app_name. There is no
 * presenter and initData does nothing, so a subclass adds its own behaviour.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import me.jessyan.art.mvp.b_2;

/**
 * 只有标题栏和一个布局、没有 presenter 的页面
 */
public abstract class BasePlainTitleActivity extends BaseTitleBarActivity {
    private final int layout;
    private final String title;

    protected BasePlainTitleActivity(int layout, String title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return layout;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Nullable
    @Override
    public b_2 obtainPresenter() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
