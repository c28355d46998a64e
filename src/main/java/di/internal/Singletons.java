package di.internal;

import di.provider.Provider;

public final class Singletons {
    private Singletons() {
    }

    /**
     * The wrapped provider is asked once, on the first get(); later calls return the same instance.
     */
    public static <T> Provider<T> singleton(Provider<T> provider) {
        NullChecks.requireNonNull(provider);
        return new Provider<T>() {
            private volatile T instance;

            @Override
            public T get() {
                T result = instance;
                if (result == null) {
                    synchronized (this) {
                        result = instance;
                        if (result == null) {
                            instance = result = provider.get();
                        }
                    }
                }
                return result;
            }
        };
    }
}
