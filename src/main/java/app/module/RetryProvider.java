package app.module;

import di.provider.Provider;

/**
 * Whether the HTTP client retries a request after a connection failure.
 */
public final class RetryProvider {
    private RetryProvider() {
    }

    public static Provider<Boolean> create(AppModule module) {
        return () -> Boolean.TRUE;
    }
}
