/*
 * Wraps an existing non-null object as a Provider that returns that same object from each get().
 */
package di.internal;

import di.provider.Provider;

public final class Instances {
    private Instances() {
    }

    public static <T> Provider<T> of(T instance) {
        NullChecks.requireNonNull(instance);
        return () -> instance;
    }
}
