package cache;

/**
 * 缓存种类
 */
public enum CacheType {
    /**
     * The only value there is; each getCache call passes this one.
     */
    DEFAULT
}
