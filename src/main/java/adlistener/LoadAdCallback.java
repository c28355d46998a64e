package adlistener;

import com.anythink.core.api.AdError;

import ads2.RewardedVideoHolder;

/**
 * 激励视频加载结果
 */
public interface LoadAdCallback {

    void onAdLoadError(AdError adError);

    void onAdLoaded(RewardedVideoHolder rewardedVideoHolder);
}
