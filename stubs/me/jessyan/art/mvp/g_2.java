// Stand-in for the MVPArt framework (me.jessyan.art): the factory (obfuscated name) that builds the repository manager from the app's providers.
package me.jessyan.art.mvp;

import di.provider.Provider;

import retrofit2.Retrofit;

public final class g_2 {
    private g_2() {
    }

    public static Provider<c> a(Provider<Retrofit> retrofit, Provider<?> runtime, Provider<?> application, Provider<?> configBuilder) {
        return () -> new c(retrofit);
    }
}
