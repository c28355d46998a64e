/*
 * Shows the finished-book ranking in two tabs, one EndHotCommentFragment per sex. getmFragments
 * and getTitles must return their entries in the same order and number, so that each title lines
 * up with its page.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.base.BaseXTablayoutActivity;
import com.dallafen.novelmatthew.mvp.ui.fragment.EndHotCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 完本书籍：男生、女生两页完本榜
 */
public class EndBookActivity extends BaseXTablayoutActivity {
    /**
     * 完本榜的 id，与书城图标「完本」的 type_id 相同
     */
    private static final int END_TYPE_ID = 4;

    @Override
    protected List getmFragments() {
        List fragments = new ArrayList();
        // The second argument 1 goes with the first title (男生) and 2 with the second (女生), matched
        // by list position.
        fragments.add(EndHotCommentFragment.newInstance(END_TYPE_ID, 1));
        fragments.add(EndHotCommentFragment.newInstance(END_TYPE_ID, 2));
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{" 男生 ", " 女生 "};
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //不滚动 tab
        scrollable = false;
        // scrollable is set before super.initData, so the flag is already in place when the base
        // setup runs.
        super.initData(savedInstanceState);
    }
}
