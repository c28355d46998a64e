package app.module;

import di.provider.Provider;

/**
 * Whether the HTTP log interceptor prints.
 */
public final class InterceptorProvider {
    private InterceptorProvider() {
    }

    public static Provider<Boolean> create(AppModule module) {
        return () -> Boolean.TRUE;
    }
}
