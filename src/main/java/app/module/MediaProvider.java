/*
 * Supplies Retrofit's RxJava 2 call adapter factory, so service methods can return RxJava 2 types
 * such as Observable.
 */
package app.module;

import di.provider.Provider;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class MediaProvider {
    private MediaProvider() {
    }

    public static Provider<CallAdapter.Factory> create(AppModule module) {
        return RxJava2CallAdapterFactory::create;
    }
}
