/*
 * Reads and writes typed values in the private "remote_config" preferences file, resolving it from
 * the application context except in getString, which takes a caller's context but opens the same
 * file.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallafen.novelmatthew.app.ArtApplication;

/**
 * 服务端下发的配置值，保存在 SharedPreferences "remote_config" 中。
 */
public abstract class RemoteConfigUtils {

    private static final String NAME = "remote_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(ArtApplication.getAppContext());
    }

    public static void put(String key, Object value) {
        // Each put uses its own editor and apply(), so the value is readable at once while the
        // disk write happens in the background.
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Types other than Integer, Long and Boolean are stored as text, so 1.5f becomes "1.5"
            // and must be read back with getString.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
