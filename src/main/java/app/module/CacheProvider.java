package app.module;

import di.provider.Provider;

/**
 * Connect, read and write timeout of the HTTP client, in seconds.
 */
public final class CacheProvider {
    private CacheProvider() {
    }

    public static Provider<Long> create(AppModule module) {
        return () -> 15L;
    }
}
