/*
 * Supplies the application's cache directory, looked up through the application provider each time
 * get() is called.
 */
package app.module;

import android.app.Application;

import di.provider.Provider;

import java.io.File;

public final class CacheFileProvider {
    private CacheFileProvider() {
    }

    public static Provider<File> create(AppModule module, Provider<Application> context) {
        return () -> context.get().getCacheDir();
    }
}
