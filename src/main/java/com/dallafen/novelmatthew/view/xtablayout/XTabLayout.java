/*
 * A TabLayout subclass that only forwards the two view constructors and adds no behaviour of its
 * own.
 */
package com.dallafen.novelmatthew.view.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 页面顶部的标签栏
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
