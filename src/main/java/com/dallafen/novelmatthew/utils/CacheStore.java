/*
 * Keeps one instance bound to a "CacheStore" folder under the cache directory of the first context
 * passed in. put serializes each value to a file named after its key's hash code.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 数据缓存：每个 key 一个文件，放在应用缓存目录下
 */
public class CacheStore {

    private static CacheStore instance;

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used; later contexts are ignored.
            File dir = new File(context.getCacheDir(), "CacheStore");
            dir.mkdirs();
            instance = new CacheStore(dir);
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        // The file name is key.hashCode() in decimal, so keys with equal hashes overwrite each
        // other and a null key throws. Failures are only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
