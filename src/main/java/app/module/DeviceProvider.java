/*
 * Supplies a fresh, unconfigured OkHttpClient.Builder on every get(), so callers never share
 * builder state.
 */
package app.module;

import di.provider.Provider;

import okhttp3.OkHttpClient;

public final class DeviceProvider {
    private DeviceProvider() {
    }

    public static Provider<OkHttpClient.Builder> create() {
        return OkHttpClient.Builder::new;
    }
}
