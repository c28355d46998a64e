package com.dallafen.novelmatthew.view.read.page;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 阅读设置，保存在 SharedPreferences "read_settings" 中。
 */
public class ReadSettings {

    private static volatile ReadSettings instance;

    private final SharedPreferences sp;

    private ReadSettings(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("read_settings", Context.MODE_PRIVATE);
    }

    public static ReadSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (ReadSettings.class) {
                if (instance == null) {
                    instance = new ReadSettings(context);
                }
            }
        }
        return instance;
    }

    /**
     * 阅读页的配色主题，如 "art_white"
     */
    public void setTheme(String theme) {
        sp.edit().putString("theme", theme).apply();
    }

    public int getPageStyle() {
        return sp.getInt("page_style", 0);
    }

    public void setPageStyle(int pageStyle) {
        sp.edit().putInt("page_style", pageStyle).apply();
    }

    /**
     * 日夜间模式切换过，阅读页需要重新应用配色
     */
    public void setNightModeChanged(boolean changed) {
        sp.edit().putBoolean("night_mode_changed", changed).apply();
    }
}
