/*
 * Supplies a new, empty GlobalConfig.Builder on every get(), which GlobalConfigProvider can then
 * build into a GlobalConfig.
 */
package app.module;

import android.app.Application;

import app.global.GlobalConfig;

import di.provider.Provider;

public final class HttpConfigBuilderProvider {
    private HttpConfigBuilderProvider() {
    }

    public static Provider<GlobalConfig.Builder> create(AppModule module, Provider<Application> context) {
        return GlobalConfig.Builder::new;
    }
}
