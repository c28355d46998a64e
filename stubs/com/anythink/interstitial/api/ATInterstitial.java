// Stand-in for the TopOn ad SDK (com.anythink): an interstitial placement whose load always answers "no ad".
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

/**
 * Unlike TopOn's class, load always reports failure on the main thread and checkAdStatus never
 * reports ready.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFail(new AdError("-1", "no ad for " + placementId)));
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }
}
