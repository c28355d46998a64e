/*
 * Receives the result of one load: the SDK's error, or a RewardedVideoHolder wrapping the loaded
 * or preloaded video.
 */
package adlistener;

import com.anythink.core.api.AdError;

import ads2.RewardedVideoHolder;

/**
 * Outcome of RewardAdLoader.loadRewardAd.
 */
public interface LoadAdCallback {
    void onAdLoadError(AdError adError);

    void onAdLoaded(RewardedVideoHolder rewardedVideoHolder);
}
