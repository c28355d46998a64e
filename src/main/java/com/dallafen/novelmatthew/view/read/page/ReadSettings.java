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

    public String getColorStyle() {
        return sp.getString("theme", "art_white");
    }

    public void setColorStyle(String theme) {
        setTheme(theme);
    }

    public boolean isNightMode() {
        return sp.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        sp.edit().putBoolean("night_mode", nightMode).apply();
    }

    /**
     * 默认字号：18sp 换成像素
     */
    public int getDefaultFontSize(Context context) {
        return (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getFontSize(Context context) {
        return sp.getInt("font_size", getDefaultFontSize(context));
    }

    public void setFontSize(int fontSize) {
        sp.edit().putInt("font_size", fontSize).apply();
    }

    public int getPageModeIndex() {
        return sp.getInt("page_mode", 0);
    }

    public void setPageModeIndex(int index) {
        sp.edit().putInt("page_mode", index).apply();
    }

    public void setPageMode(PageMode pageMode) {
        setPageModeIndex(pageMode.ordinal());
    }

    public boolean isTraditional() {
        return sp.getBoolean("traditional", false);
    }

    public void setTraditional(boolean traditional) {
        sp.edit().putBoolean("traditional", traditional).apply();
    }
}
