/*
 * Assembles the OkHttp client lazily: each get() reads every provider and builds a new client. One
 * timeout value, read once, sets connect, read and write alike. The retry flag, cookie jar, domain
 * interceptor and log interceptor all come from their providers.
 */
package app.module;

import android.app.Application;

import di.provider.Provider;

import java.util.concurrent.TimeUnit;

import net.HeaderInterceptor;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    private HttpClientProvider() {
    }

    /**
     * The header and domain interceptors run before the log interceptor, so the log shows the
     * request that is sent.
     */
    public static Provider<OkHttpClient> create(Provider<Application> context, Provider<Long> timeoutSeconds, Provider<OkHttpClient.Builder> builder,
                                                Provider<Interceptor> httpLog, Provider<Boolean> retry, Provider<Interceptor> domain, Provider<CookieJar> cookieJar) {
        return () -> {
            // With a provider that returns 15, all three timeouts are 15 seconds.
            long timeout = timeoutSeconds.get();
            return builder.get()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retry.get())
                    .cookieJar(cookieJar.get())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(domain.get())
                    .addInterceptor(httpLog.get())
                    .build();
        };
    }
}
