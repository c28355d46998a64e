package app.module;

import di.provider.Provider;

import java.io.File;

/**
 * The repositories' cache directory, inside the cache file.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    public static Provider<File> create(Provider<File> cacheFile) {
        return () -> new File(cacheFile.get(), "repository");
    }
}
