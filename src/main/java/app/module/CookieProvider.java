/*
 * Supplies OkHttp's NO_COOKIES jar, so the client neither stores nor sends cookies.
 */
package app.module;

import di.provider.Provider;

import okhttp3.CookieJar;

public final class CookieProvider {
    private CookieProvider() {
    }

    public static Provider<CookieJar> create(AppModule module) {
        return () -> CookieJar.NO_COOKIES;
    }
}
