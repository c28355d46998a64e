/*
 * getCache returns the store from CacheStore.getInstance with the context given at construction,
 * whatever CacheType is passed.
 */
package cache;

import android.content.Context;

import com.dallafen.novelmatthew.utils.CacheStore;

/**
 * 按种类取数据缓存
 */
public class CacheManager {

    private final Context context;

    public CacheManager(Context context) {
        this.context = context;
    }

    public CacheStore getCache(CacheType type) {
        return CacheStore.getInstance(context);
    }
}
