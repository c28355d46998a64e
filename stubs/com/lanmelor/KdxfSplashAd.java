// Stand-in for the iFlytek ad SDK (com.shu.priory) under the name its splash adapter imports: a splash ad whose load
// answers "no ad".
package com.lanmelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;

public class KdxfSplashAd {
    private final String codeId;
    private final KdxfSplashAdListener listener;

    public KdxfSplashAd(Context context, String codeId, KdxfSplashAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setOption(String key, boolean value) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(-1, "no ad for " + codeId)));
    }

    public void showAd(ViewGroup container) {
    }
}
