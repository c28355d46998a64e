/*
 * An empty FrameLayout: initialize ignores every argument, marks the view initialized and removes
 * any child views, setup just forwards to it, and isInitialized reports whether either has run.
 */
package com.dallafen.novelmatthew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.jessyan.art.http.imageloader.c;

/**
 * “玩一玩”推广位。推广内容来自第三方广告，这里没有广告来源：初始化后不展示任何内容（无广告）。
 */
public class WanyiwanView extends FrameLayout {
    private boolean initialized;

    public WanyiwanView(Context context) {
        this(context, null);
    }

    public WanyiwanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(c imageLoader, String location, Context context, int adCount) {
        this.initialized = true;
        // Clearing children makes every repeated call leave the view empty again.
        removeAllViews();
    }

    public void setup(c imageLoader, String location, Context context, int adCount) {
        initialize(imageLoader, location, context, adCount);
    }
}
