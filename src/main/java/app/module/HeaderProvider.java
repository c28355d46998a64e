/*
 * Supplies a new DomainInterceptor, bound to the DomainManager singleton instance, on every call
 * to get().
 */
package app.module;

import di.provider.Provider;

import net.DomainInterceptor;
import net.DomainManager;

import okhttp3.Interceptor;

public final class HeaderProvider {
    private HeaderProvider() {
    }

    public static Provider<Interceptor> create(AppModule module) {
        return () -> new DomainInterceptor(DomainManager.getInstance());
    }
}
