// Stand-in for the TopOn ad SDK (com.anythink): a rewarded video placement whose load always answers "no ad".
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        ATRewardVideoListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoAdFailed(new AdError("-1", "no ad for " + placementId)));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    public void show(Activity activity, String scenarioId) {
    }
}
