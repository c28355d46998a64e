/*
 * Forwards a click only after interval ms have passed since the last forwarded one.
 */
package com.dallafen.novelmatthew.utils;

import android.view.View;

/**
 * 在间隔（毫秒）内的重复点击只响应第一次
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClickTime;

    public ThrottledClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With interval 500, clicks at 0, 300 and 600 ms fire the first and third; skipped clicks
        // don't move lastClickTime.
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            onThrottledClick(v);
        }
    }
}
