/*
 * Each get() asks the builder provider for a GsonBuilder and creates a new Gson from it, with that
 * builder's settings.
 */
package app.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import di.provider.Provider;

/**
 * The Gson that reads the responses.
 */
public final class StorageProvider {
    private StorageProvider() {
    }

    public static Provider<Gson> create(Provider<Application> context, Provider<GsonBuilder> builder) {
        return () -> builder.get().create();
    }
}
