package adloader;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import adlistener.LoadAdCallback;
import ads2.RewardedVideoHolder;

/**
 * 加载 TopOn 激励视频，加载成功后交给 RewardedVideoHolder 展示
 */
public final class RewardAdLoader {

    private RewardAdLoader() {
    }

    public static void loadRewardAd(Activity activity, String placementId, String scenarioId, LoadAdCallback callback) {
        if (scenarioId != null) {
            ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
        }
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, placementId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                RewardedVideoHolder holder = new RewardedVideoHolder();
                holder.bindRewardVideoAd(rewardVideoAd);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                callback.onAdLoadError(adError);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
            }
        });
        rewardVideoAd.load();
    }
}
