/*
 * Builds a provider whose get() creates a new OkHttp Cache, reading the directory and size
 * providers at that moment rather than when create is called.
 */
package app.module;

import android.app.Application;

import com.google.gson.Gson;

import di.provider.Provider;

import java.io.File;

import okhttp3.Cache;

/**
 * The repositories' disk cache.
 */
public final class AppRuntimeProvider {
    private AppRuntimeProvider() {
    }

    public static Provider<Cache> create(Provider<Application> context, Provider<Long> maxSize, Provider<File> directory, Provider<Gson> gson) {
        return () -> new Cache(directory.get(), maxSize.get());
    }
}
