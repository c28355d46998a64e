package app.module;

import di.provider.Provider;

/**
 * Size limit of the repositories' disk cache, in bytes.
 */
public final class DiskProvider {
    private DiskProvider() {
    }

    public static Provider<Long> create(AppModule module) {
        return () -> 10L * 1024 * 1024;
    }
}
