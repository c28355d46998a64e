// Stand-in for the GDT/YLH ad SDK (com.qq.e): an interstitial ad whose load always answers "no ad".
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(-1, "no ad for " + posId)));
    }

    public boolean isValid() {
        return false;
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
