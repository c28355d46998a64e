/*
 * Caches class lists keyed by three classes and reuses one pooled MultiClassKey for lookups, so a
 * get usually allocates no key.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ListCache {
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();

    public List<Class<?>> get(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        // getAndSet(null) hands the spare key to one thread at a time; a thread arriving meanwhile
        // finds null and builds its own key.
        MultiClassKey andSet = this.cachedKey.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(cls, cls2, cls3);
        } else {
            andSet.set(cls, cls2, cls3);
        }
        List<Class<?>> result;
        synchronized (this.cache) {
            result = this.cache.get(andSet);
        }
        this.cachedKey.set(andSet);
        return result;
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, List<Class<?>> list) {
        synchronized (this.cache) {
            // put stores a fresh key because later gets mutate the pooled one, and mutating a
            // stored key would break its map entry.
            this.cache.put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }
}
