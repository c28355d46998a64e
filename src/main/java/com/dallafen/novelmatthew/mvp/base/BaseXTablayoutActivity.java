package com.dallafen.novelmatthew.mvp.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.DraraTorPageAdapter;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * 顶部一排 tab、下面 ViewPager 的页面。子类给出 fragment 与标题，两者顺序、个数一致。
 */
public abstract class BaseXTablayoutActivity<P extends IPresenter> extends BaseTitleBarActivity<P> {

    protected XTabLayout tabLayout;
    protected ViewPager viewPager;
    protected DraraTorPageAdapter pagerAdapter;
    /**
     * false：所有页面一次创建好
     */
    protected boolean lazyLoad = true;
    /**
     * false：tab 平分宽度，不滚动
     */
    protected boolean scrollable = true;

    protected abstract List getmFragments();

    protected abstract String[] getTitles();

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
        return true;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Nullable
    @Override
    public P obtainPresenter() {
        return null;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new XTabLayout(this);
        tabLayout.setId(R.id.xtablayout);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.viewpager);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List fragments = getmFragments();
        pagerAdapter = new DraraTorPageAdapter(getSupportFragmentManager(), getTitles(), fragments);
        viewPager.setAdapter(pagerAdapter);
        if (!lazyLoad) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        tabLayout.setTabMode(scrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }
}
