// Stand-in for the MVPArt framework (me.jessyan.art): the factory (obfuscated name) of its HTTP logging interceptor.
package me.jessyan.art.http.log;

import android.util.Log;

import di.provider.Provider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class a_2 {
    private a_2() {
    }

    /**
     * All three providers are ignored, and the interceptor logs only method, URL, status and
     * elapsed time, not MVPArt's headers and bodies.
     */
    public static Provider<Interceptor> a(Provider<?> header, Provider<?> interceptor, Provider<?> gson) {
        return () -> chain -> {
            Request request = chain.request();
            long start = System.nanoTime();
            Log.d("HttpLog", "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            Log.d("HttpLog", "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
            return response;
        };
    }
}
