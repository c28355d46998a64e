/*
 * Adds identifying headers to each outgoing request: the stored user id and token when present,
 * then fixed app headers, a time in seconds and a sign built from that time and token.
 */
package net;

import android.text.TextUtils;

import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils;

import java.io.IOException;

import ad.protect.AppContextHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's headers, and the app's, with every request, as ConfigRepository's own calls send them.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a header the request already carries under the same name is kept
        // alongside.
        addHeaders(builder);
        return chain.proceed(builder.build());
    }

    public static void addHeaders(Request.Builder builder) {
        // Whole seconds, e.g. 12345 ms gives 12; the same value feeds "time" and the sign.
        long time = System.currentTimeMillis() / 1000;
        String userId = AppUtils.getUserId();
        String token = AppUtils.getToken();

        // An empty or null id or token is left out, yet the sign still gets the token as read.
        if (!TextUtils.isEmpty(userId)) {
            builder.addHeader("user", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }

        builder.addHeader("User-Agent", ConfigUtils.getUserAgent())
                .addHeader("package", AppUtils.getPackageName())
                .addHeader("pt", "1")
                .addHeader("version", "1.6.8")
                .addHeader("channel", AppUtils.getChannel())
                .addHeader("time", String.valueOf(time))
                .addHeader("sign", AppContextHolder.generateSign(time, token));
    }
}
