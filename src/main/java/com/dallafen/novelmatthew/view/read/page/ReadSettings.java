/*
 * Reads and writes the reader's preferences in one process-wide SharedPreferences file, every
 * setter saving asynchronously with apply. Getters supply a default when a key was never saved,
 * and index settings such as the timer and line spacing are turned into real values by
 * getTimerMillis and getLineSpacing, which fall back when the stored index is out of range.
 * PageView reads the page mode index from here on every turn and animated frame.
 */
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

    /**
     * Double-checked locking on the volatile field creates one instance; the first caller's
     * context is used, and only its application context is kept, so the singleton holds no
     * Activity.
     */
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
        // Same key that getColorStyle reads, where art_white is the default.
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
        // Alias of setTheme, writing the same key.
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
        // The result is in pixels: with a scaledDensity of 3 it is 54.
        return (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getFontSize(Context context) {
        // Stored sizes are pixels too, since the default comes from getDefaultFontSize.
        return sp.getInt("font_size", getDefaultFontSize(context));
    }

    public void setFontSize(int fontSize) {
        sp.edit().putInt("font_size", fontSize).apply();
    }

    public int getPageModeIndex() {
        // Holds a PageMode ordinal; the default 0 is SIMULATION.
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

    /**
     * 定时关闭听书的档位 0 到 4：不定时、15、30、60、90 分钟，换成毫秒
     */
    public static int getTimerMillis(int index) {
        int[] minutes = {0, 15, 30, 60, 90};
        // Index 2 gives 30 × 60000 = 1800000 ms; any index outside 0 to 4 gives 0, the same as no
        // timer.
        return index < 0 || index >= minutes.length ? 0 : minutes[index] * 60000;
    }

    /**
     * Private helpers that read with a default and write with apply; some public methods call sp
     * directly with the same effect.
     */
    private int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getMinFontSize() {
        return 12;
    }

    public int getMaxFontSize() {
        return 80;
    }

    /**
     * 字号档位：小、默认、大
     */
    public int getFontSizeType() {
        // Default 1 is the middle step.
        return getInt("font_size_type", 1);
    }

    public void setFontSizeType(int type) {
        putInt("font_size_type", type);
    }

    /**
     * 亮度 0 到 100
     */
    public int getBrightness() {
        // Default 50 is the middle of the 0 to 100 range.
        return getInt("brightness", 50);
    }

    public void setBrightness(int brightness) {
        putInt("brightness", brightness);
    }

    public boolean isSysLightEnabled() {
        // Unlike the private getBoolean helper, this key defaults to true.
        return sp.getBoolean("sys_light", true);
    }

    public void setSysLightEnabled(boolean enabled) {
        putBoolean("sys_light", enabled);
    }

    public boolean isEyeProtectionEnabled() {
        return getBoolean("eye_protection");
    }

    public void setEyeProtectionEnabled(boolean enabled) {
        putBoolean("eye_protection", enabled);
    }

    /**
     * 锁屏时间档位 0 到 4
     */
    public int getLockTime() {
        return getInt("lock_time", 0);
    }

    public void setLockTime(int time) {
        putInt("lock_time", time);
    }

    /**
     * ActivityInfo 的屏幕方向
     */
    public int getOrientation() {
        // Default 1 is ActivityInfo's portrait value.
        return getInt("orientation", 1);
    }

    public void setOrientation(int orientation) {
        putInt("orientation", orientation);
    }

    /**
     * 行距排版档位 0 到 3，行高为字号的 1.3、1.5、1.8、2.1 倍
     */
    public int getLayoutStyle() {
        return getInt("layout_style", 1);
    }

    public void setLayoutStyle(int style) {
        putInt("layout_style", style);
    }

    public float getLineSpacing() {
        float[] spacing = {1.3f, 1.5f, 1.8f, 2.1f};
        int style = getLayoutStyle();
        // Stored style 2 gives 1.8; an out-of-range style gives 1.5, the same as the default style
        // 1.
        return style < 0 || style >= spacing.length ? 1.5f : spacing[style];
    }

    /**
     * 自动阅读的速度（每页秒数）和滚动速率
     */
    public int getReadSpeed() {
        return getInt("read_speed", 10);
    }

    public int getRollRate() {
        return getInt("roll_rate", 5);
    }

    public String getBaiduVoice() {
        return sp.getString("baidu_voice", "tts_qinggannan");
    }

    public void setBaiduVoice(String voice) {
        sp.edit().putString("baidu_voice", voice).apply();
    }

    public int getVoiceSpeed() {
        return getInt("voice_speed", 5);
    }

    public void setVoiceSpeed(int speed) {
        putInt("voice_speed", speed);
    }

    /**
     * 定时关闭听书的档位，见 getTimerMillis
     */
    public int getVoiceTime() {
        // Uses the same timer steps as getTtsTimeIndex but is saved under its own key.
        return getInt("voice_time", 0);
    }

    public void setVoiceTime(int time) {
        putInt("voice_time", time);
    }

    /**
     * 听书页的语速
     */
    public int getTtsSpeed() {
        return getInt("tts_speed", 5);
    }

    public void setTtsSpeed(int speed) {
        putInt("tts_speed", speed);
    }

    /**
     * 听书页定时关闭的档位，见 getTimerMillis
     */
    public int getTtsTimeIndex() {
        return getInt("tts_time_index", 0);
    }

    public void setTtsTimeIndex(int index) {
        putInt("tts_time_index", index);
    }

    /**
     * 听书状态，0 为没在听
     */
    public void setTtsState(int state) {
        putInt("tts_state", state);
    }
}
