// Stand-in for the TopOn ad SDK (com.anythink): a rewarded video placement whose load always succeeds and whose
// video, once shown, at once reports its reward and its closing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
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
            new Handler(Looper.getMainLooper()).post(l::onRewardedVideoAdLoaded);
        }
    }

    public boolean isAdReady() {
        return true;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(true, new ATAdInfo(0));
    }

    public void show(Activity activity, String scenarioId) {
        ATRewardVideoListener l = listener;
        ATAdInfo info = new ATAdInfo(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onReward(info);
            l.onRewardedVideoAdClosed(info);
        });
    }
}
