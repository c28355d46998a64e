/*
 * Shows a two-tab screen: a feedback form and a feedback history list. getmFragments and getTitles
 * give the pages and their titles in matching order, with index 0 the form and index 1 the
 * history. initData and selectedHistoryFragment both move the pager to index 1, and
 * selectedHistoryFragment also refreshes that page.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.mvp.base.BaseXTablayoutActivity;
import com.dallafen.novelmatthew.mvp.ui.fragment.FeedbackFragment;
import com.dallafen.novelmatthew.mvp.ui.fragment.FeedbackHistoryFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.b_2;

public class ArtFeedBackActivity extends BaseXTablayoutActivity {

    @Override
    protected List getmFragments() {
        // The order here is load-bearing, because each page's index must match its title in
        // getTitles. selectedHistoryFragment also casts index 1 to FeedbackHistoryFragment.
        List mFragments = new ArrayList<>();
        mFragments.add(new FeedbackFragment());
        mFragments.add(new FeedbackHistoryFragment());
        return mFragments;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before super.initData so the base class already sees false while it runs its own
        // setup.
        lazyLoad = false;
        super.initData(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // A missing tip_number reads as 0 and keeps the first tab. Any positive count opens the
        // history tab instead.
        int tipNumber = extras.getInt("tip_number", 0);
        if (tipNumber > 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    @Nullable
    public b_2 obtainPresenter() {
        return null;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"我要反馈 ", "反馈历史 "};
    }

    public void selectedHistoryFragment(){
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        //执行跳转
        viewPager.setCurrentItem(1);
        // The cast holds only while getmFragments adds FeedbackHistoryFragment second.
        int position=1;
        FeedbackHistoryFragment feedbackHistoryFragment = (FeedbackHistoryFragment) pagerAdapter.getItem(position);
        feedbackHistoryFragment.onRefresh();
    }
}
