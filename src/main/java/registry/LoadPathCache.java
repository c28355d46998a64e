/*
 * Caches Glide LoadPaths keyed by three classes, using the same pooled lookup key as ListCache.
 * put records a null path as the shared emptyPath marker. get then returns null for a key that was
 * never stored and emptyPath for one stored as missing, and isEmptyPath detects the marker.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class LoadPathCache {
    // Stored in place of a missing path so that a failed lookup is cached too.
    private static final LoadPath emptyPath;
    private final ArrayMap<MultiClassKey, LoadPath> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();

    static {
        Class cls = Object.class;
        // The marker is built once, with Object for every class and one DecodePath that has no
        // decoders. isEmptyPath compares against this single instance.
        emptyPath = new LoadPath(cls, cls, cls, Collections.singletonList(new com.bumptech.glide.load.engine.DecodePath(cls, cls, cls, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }

    private MultiClassKey getKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        MultiClassKey andSet = this.cachedKey.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey();
        }
        // The key is filled here whether it was pooled or new, and get returns it to the pool only
        // after the map lookup has finished.
        andSet.set(cls, cls2, cls3);
        return andSet;
    }

    public LoadPath get(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        MultiClassKey key = getKey(cls, cls2, cls3);
        LoadPath path;
        synchronized (this.cache) {
            path = this.cache.get(key);
        }
        this.cachedKey.set(key);
        return path;
    }

    public boolean isEmptyPath(LoadPath path) {
        return emptyPath.equals(path);
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, LoadPath loadPath) {
        synchronized (this.cache) {
            ArrayMap<MultiClassKey, LoadPath> arrayMap = this.cache;
            if (loadPath == null) {
                loadPath = emptyPath;
            }
            // A new key is stored because the pooled one is changed on every get.
            arrayMap.put(new MultiClassKey(cls, cls2, cls3), loadPath);
        }
    }
}
