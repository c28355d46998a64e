/*
 * Gives ATRewardVideoAd listeners empty bodies for all eight callbacks. loadRewardAd in
 * RewardAdLoader then overrides only loaded and failed. Play, close, click and reward events do
 * nothing through such a listener unless a subclass overrides them.
 */
package adevent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

/**
 * ATRewardVideoListener whose callbacks do nothing; a listener overrides the ones it needs.
 */
public abstract class RewardVideoLoadListener implements ATRewardVideoListener {

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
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
}
