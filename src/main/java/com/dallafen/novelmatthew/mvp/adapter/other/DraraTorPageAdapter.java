/*
 * Pages a list of Fragments under a parallel array of titles. The count comes from titles.length
 * while pages come from fragments at the same index, so fragments must hold at least titles.length
 * entries.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DraraTorPageAdapter extends FragmentPagerAdapter {

    private List fragments;
    private String[] titles;

    public DraraTorPageAdapter(FragmentManager fm, String[] titles, List fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    //设置标题的方法，也就是设置该条目的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside titles throws ArrayIndexOutOfBoundsException.
        return (CharSequence) titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { }
    //销毁Item时不做处理，Fragment 保留

    public int getCount() {
        return titles.length;
    }

    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
        //根据参数position指定返回的Fragment对象
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every page as changed on notifyDataSetChanged, so the
        // pager asks for its items again.
        return POSITION_NONE;
    }
    //数据更新的时候，动态变更
}
