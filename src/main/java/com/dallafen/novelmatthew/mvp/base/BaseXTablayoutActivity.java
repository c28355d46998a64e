/*
 * A page of tabs over a ViewPager. initView returns activity_xtablayout, which
 * BaseTitleBarActivity sets as the whole content because useBaseLayout is false. initData then
 * wires up the back view, the tab bar and the pager. Subclasses supply the fragment list and the
 * tab titles, which DraraTorPageAdapter receives together.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.DraraTorPageAdapter;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * 顶部 tab 切换多个 fragment 的页面
 */
public abstract class BaseXTablayoutActivity extends BaseTitleBarActivity {

    protected XTabLayout tabLayout;
    protected ViewPager viewPager;
    protected DraraTorPageAdapter pagerAdapter;
    /**
     * tab 是否可横向滚动，在 super.initData 之前设置
     */
    protected boolean scrollable = true;
    /**
     * false：所有页面一开始就创建
     */
    protected boolean lazyLoad = true;

    protected abstract List getmFragments();

    protected abstract String[] getTitles();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_xtablayout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These views come from activity_xtablayout, which is already set as the content before
        // initData runs.
        findViewById(R.id.imageView_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.xtablayout);
        viewPager = findViewById(R.id.view_pager);
        List fragments = getmFragments();
        pagerAdapter = new DraraTorPageAdapter(getSupportFragmentManager(), getTitles(), fragments);
        // With lazyLoad false, the offscreen limit equals the fragment count, so for 3 fragments
        // the limit is 3 and every page stays alive beside the current one.
        if (!lazyLoad) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        viewPager.setAdapter(pagerAdapter);
        // The mode is read once here; changing scrollable afterwards has no effect on this tab
        // bar.
        tabLayout.setTabMode(scrollable ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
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
        return false;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }
}
