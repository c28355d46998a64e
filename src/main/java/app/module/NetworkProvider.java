/*
 * Supplies the base URL that AppModule's constructor parsed, reading it from the module on each
 * get().
 */
package app.module;

import di.provider.Provider;

import okhttp3.HttpUrl;

/**
 * Retrofit's base URL.
 */
public final class NetworkProvider {
    private NetworkProvider() {
    }

    public static Provider<HttpUrl> create(AppModule module) {
        return module::getBaseUrl;
    }
}
