package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallafen.novelmatthew.app.ArtApplication;

/**
 * 广告保护状态的键值存储，保存在 SharedPreferences "art_protect" 中，与 SpHelper 分开。
 */
public class BuglyUtils {

    public static final String NAME = "art_protect";

    private static volatile BuglyUtils instance;

    private final SharedPreferences sp;

    private BuglyUtils(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static BuglyUtils getInstance() {
        if (instance == null) {
            synchronized (BuglyUtils.class) {
                if (instance == null) {
                    instance = new BuglyUtils(ArtApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }
}
