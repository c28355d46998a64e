/*
 * A lazily created single instance of SpHelper bound to its own preferences file, with an extra
 * getInt that defaults to 0. getInstance uses double-checked locking on the volatile field.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;

import com.dallafen.novelmatthew.app.ArtApplication;

/**
 * 广告保护状态的键值存储，保存在 SharedPreferences "art_protect" 中，与 SpHelper 分开。
 */
public class BuglyUtils extends SpHelper {

    public static final String NAME = "art_protect";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile BuglyUtils instance;

    private BuglyUtils(Context context) {
        super(context, NAME);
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

    public int getInt(String key) {
        return getInt(key, 0);
    }
}
