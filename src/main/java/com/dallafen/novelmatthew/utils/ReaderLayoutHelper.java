/*
 * Looks up the system status bar height by resource name and exposes the global settings content
 * URI for change observers.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.dallafen.novelmatthew.app.ArtApplication;

/**
 * 阅读菜单让开系统栏用的尺寸
 */
public abstract class ReaderLayoutHelper {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 下标 1 是横屏时左边让出的宽度（状态栏转到了左边）
     */
    public static int[] getPaddings() {
        // Index 0 is always 0, and index 1 is measured with the application context.
        return new int[]{0, getStatusBarHeight(ArtApplication.getAppContext())};
    }

    /**
     * 系统设置（如导航栏的显示隐藏）变化时菜单要重新留边
     */
    public static Uri getSettingsUri() {
        return Settings.Global.CONTENT_URI;
    }
}
