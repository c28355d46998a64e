/*
 * Pages a List of Fragments for a ViewPager, taking the count and each page straight from the list
 * by index. destroyItem is empty, so the base class never detaches a fragment, and instantiateItem
 * simply defers to FragmentPagerAdapter.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List fragments;
    private Context context;
    private FragmentManager fragmentManager;

    public ViewPagerAdapter(Context context, List fragments, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { }
    //销毁Item时不做处理，Fragment 保留
    public int getCount() {
        // The list is read on each call, so the count follows changes made to it once the pager is
        // told through notifyDataSetChanged.
        return fragments.size();
    }

    public Fragment getItem(int position) {
        // Each list element must be a Fragment, or the cast throws ClassCastException.
        return (Fragment) fragments.get(position);
        //根据参数position指定返回的Fragment对象
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    //创建item，即fragment
}
