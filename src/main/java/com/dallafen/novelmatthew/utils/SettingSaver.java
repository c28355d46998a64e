/*
 * Debounces change notices: each schedule call cancels the pending main-thread post and restarts
 * the delay.
 */
package com.dallafen.novelmatthew.utils;

import android.os.Handler;
import android.os.Looper;

import eventbus.AppEventBus;

/**
 * 设置页连续切换开关时合并成一次：最后一次改动后经过给定延时，再通知各页面设置已变
 */
public class SettingSaver {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks matches what postDelayed queued.
     */
    private final Runnable saveTask = this::save;

    public void schedule(long delayMillis) {
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, delayMillis);
    }

    private void save() {
        AppEventBus.getDefault().post(Boolean.TRUE, "tag_setting_changed");
    }
}
