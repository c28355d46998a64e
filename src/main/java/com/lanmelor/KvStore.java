package com.lanmelor;

import com.tencent.mmkv.MMKV;

/**
 * The app's MMKV stores: the main one, one for caches (e.g. unsent reading time) and one for parcelled
 * objects (membership info).
 */
public final class KvStore {

    private KvStore() {
    }

    public static MMKV instance() {
        return mainKv();
    }

    public static MMKV mainKv() {
        return MMKV.defaultMMKV();
    }

    public static MMKV cacheKv() {
        return MMKV.mmkvWithID("cache");
    }

    public static MMKV parcelKv() {
        return MMKV.mmkvWithID("parcel");
    }
}
