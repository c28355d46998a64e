/*
 * Supplies a new, unconfigured Retrofit.Builder through its constructor reference on every get()
 * call.
 */
package app.module;

import di.provider.Provider;

import retrofit2.Retrofit;

public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Provider<Retrofit.Builder> create() {
        return Retrofit.Builder::new;
    }
}
