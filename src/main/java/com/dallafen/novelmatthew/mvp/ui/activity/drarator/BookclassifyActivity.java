/*
 * Builds a two-tab category screen with no presenter. Each BookclassifyFragment is told its
 * audience through onDataReady: 1 for the first tab, " 男生 ", and 2 for the second, " 女生 ". The
 * fragment list and the titles share the same order, so index i of one matches index i of the
 * other.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.base.BaseXTablayoutActivity;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookclassifyFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * 男生分类 女生分类
 */
public class BookclassifyActivity extends BaseXTablayoutActivity {
    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected List getmFragments() {
        List fragments = new ArrayList();
        BookclassifyFragment male= new BookclassifyFragment();
        male.onDataReady(1);
        BookclassifyFragment female = new BookclassifyFragment();
        female.onDataReady(2);
        fragments.add(male);
        fragments.add(female);
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{" 男生 "," 女生 "};
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //不滚动 tab
        scrollable = false;
        // Set before super.initData so the base tab setup reads false.
        super.initData(savedInstanceState);
    }
}
