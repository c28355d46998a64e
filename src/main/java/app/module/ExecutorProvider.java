/*
 * Supplies an executor from Executors.newCachedThreadPool, creating a new pool on every get()
 * rather than sharing one.
 */
package app.module;

import di.provider.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Provider<ExecutorService> create() {
        return Executors::newCachedThreadPool;
    }
}
