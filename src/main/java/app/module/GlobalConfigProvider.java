/*
 * Supplies a GlobalConfig by building a new one from the builder provider each time get() is
 * called.
 */
package app.module;

import app.global.GlobalConfig;

import di.provider.Provider;

public final class GlobalConfigProvider {
    private GlobalConfigProvider() {
    }

    public static Provider<GlobalConfig> create(Provider<GlobalConfig.Builder> builder) {
        return () -> builder.get().build();
    }
}
