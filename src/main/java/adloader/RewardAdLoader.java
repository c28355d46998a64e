package adloader;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import adevent.RewardVideoLoadListener;
import adlistener.LoadAdCallback;
import ads2.RewardedVideoHolder;

/**
 * Loads one TopOn rewarded video for a placement and hands it over in a RewardedVideoHolder.
 */
public final class RewardAdLoader {

    private RewardAdLoader() {
    }

    /**
     * scenarioId may be null. The callback runs on the thread the SDK reports on.
     */
    public static void loadRewardAd(Activity activity, String placementId, String scenarioId, LoadAdCallback callback) {
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, placementId);
        rewardVideoAd.setAdListener(new RewardVideoLoadListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
                RewardedVideoHolder holder = new RewardedVideoHolder();
                holder.bindRewardVideoAd(rewardVideoAd);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                callback.onAdLoadError(adError);
            }
        });
        rewardVideoAd.load();
    }
}
