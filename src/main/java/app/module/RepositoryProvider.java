/*
 * Assembles a Retrofit for the repositories from separately provided parts: a builder, base URL,
 * HTTP client and call adapter factory, plus a Gson that is wrapped in the response converter
 * factory.
 */
package app.module;

import android.app.Application;

import com.google.gson.Gson;

import di.provider.Provider;

import me.jessyan.art.base.convert.ResponseConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class RepositoryProvider {
    private RepositoryProvider() {
    }

    public static Provider<Retrofit> create(Provider<Application> context, Provider<HttpUrl> baseUrl, Provider<Retrofit.Builder> builder,
                                            Provider<OkHttpClient> client, Provider<CallAdapter.Factory> callAdapter, Provider<Gson> gson) {
        // Nothing is cached: each get() resolves every provider again and calls build(), so each
        // caller receives a new Retrofit.
        return () -> builder.get()
                .baseUrl(baseUrl.get())
                .client(client.get())
                .addCallAdapterFactory(callAdapter.get())
                .addConverterFactory(ResponseConverterFactory.create(gson.get()))
                .build();
    }
}
