// Stand-in for the GDT/YLH ad SDK (com.qq.e): a splash ad whose fetch always answers "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(-1, "no ad for " + posId)));
    }

    public boolean isValid() {
        return false;
    }

    public void showFullScreenAd(ViewGroup container) {
    }
}
