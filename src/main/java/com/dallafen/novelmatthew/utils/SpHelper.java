/*
 * Lazily creates one shared wrapper over the private "art_config" preferences file and offers
 * typed getters and setters, each write applied with its own editor. put picks the setter from the
 * runtime type, writeBoolean and readBoolean alias the boolean pair with false as the default, and
 * fuli_value is an int key with its own accessors.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallafen.novelmatthew.app.ArtApplication;

/**
 * 应用的键值存储，保存在 SharedPreferences "art_config" 中。
 */
public class SpHelper {

    public static final String NAME = "art_config";

    /**
     * volatile, so a thread that skips the lock sees a fully constructed instance.
     */
    private static volatile SpHelper instance;

    private final SharedPreferences sp;

    /**
     * Protected, so a subclass may open another file name; getInstance always opens NAME.
     */
    protected SpHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpHelper getInstance() {
        // Double-checked: the outer test avoids locking after creation, and the inner one stops
        // two racing threads from both constructing.
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(ArtApplication.getAppContext(), NAME);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys read as the empty string.
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void writeBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean readBoolean(String key) {
        return getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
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

    /**
     * 按值的类型保存；其他类型存为字符串。
     */
    public void put(String key, Object value) {
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            // Anything that is not an Integer, Long or Boolean, such as a Float or Double, is
            // stored as its String.valueOf text.
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * 大于 0 时福利中心在可见时重新加载
     */
    public void setFuliValue(int value) {
        putInt("fuli_value", value);
    }

    public int getFuliValue() {
        return getInt("fuli_value", 0);
    }
}
