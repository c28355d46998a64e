/*
 * Each get() returns a new Handler whose posted work runs on the main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import di.provider.Provider;

public final class HandlerProvider {
    private HandlerProvider() {
    }

    public static Provider<Handler> create() {
        return () -> new Handler(Looper.getMainLooper());
    }
}
