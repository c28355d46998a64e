// Stand-in for the iFlytek ad SDK (com.shu.priory) under the name its custom adapters import: the SDK starts at once
// and reports so.
package com.lanmelor;

import android.content.Context;

public final class KdxfSdkManager {

    private KdxfSdkManager() {
    }

    public static void setProperty(String key, String value) {
    }

    public static void init(Context context) {
    }

    public static void start(KdxfSdkStartCallback callback) {
        callback.onStartSuccess();
    }

    public interface KdxfSdkStartCallback {
        void onStartFailed(int code, String msg);

        void onStartSuccess();
    }
}
