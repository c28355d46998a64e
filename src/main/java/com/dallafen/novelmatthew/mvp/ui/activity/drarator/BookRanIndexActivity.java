/*
 * Builds a two-tab ranking index for male and female readers. Fragment i pairs with title i: rank
 * type 1 goes under " 男生 " and rank type 2 under " 女生 ". Tab scrolling is turned off before the
 * base setup runs.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.base.BaseXTablayoutActivity;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookRankIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class BookRanIndexActivity extends BaseXTablayoutActivity {
    BookRankIndexFragment maleFragment;
    BookRankIndexFragment femaleFragment;
    @Override
    protected List getmFragments() {
        List fragments = new ArrayList();
        maleFragment = new BookRankIndexFragment();
        maleFragment.setRankType(1);
        femaleFragment = new BookRankIndexFragment();
        femaleFragment.setRankType(2);
        fragments.add(maleFragment);
        fragments.add(femaleFragment);
        return fragments;
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //不滚动 tab
        scrollable = false;
        // scrollable is set before this call so the base setup already sees the non-scrolling
        // value.
        super.initData(savedInstanceState);
        //默认页设置为男生
        viewPager.setCurrentItem(0);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{" 男生 "," 女生 "};
    }
}
