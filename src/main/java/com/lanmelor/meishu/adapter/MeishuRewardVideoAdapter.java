/*
 * Loads a reward video through the AdSdk RewardVideoLoader and passes its events to the listeners
 * of CustomRewardVideoAdapter. loadCustomNetworkAd initializes AdSdk and calls loadRewardVideo,
 * and onAdReady keeps the ad and sets its eCPM. show plays the kept ad. Load failures, including
 * render failures, go to mLoadListener, while playback, reward, close and click events go to
 * mImpressionEventListener.
 */
package com.lanmelor.meishu.adapter;

import android.app.Activity;
import android.content.Context;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;
import cn.haorui.sdk.core.ad.reward.RewardVideoAd;
import cn.haorui.sdk.core.ad.reward.RewardVideoAdListener;
import cn.haorui.sdk.core.ad.reward.RewardVideoLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.yd.saas.base.custom.rewardvideo.CustomRewardVideoAdapter;

import java.util.Map;

public class MeishuRewardVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * Assigned only in onAdReady; show uses it without a check, so show must follow a successful
     * load.
     */
    RewardVideoAd rewardVideoAd;
    @Override
    public void loadCustomNetworkAd(final Context context , Map<String, Object> map, Map<String, Object> map1 ) {
        String appId = (String) map.get("appId");

        String placeId = (String) map.get("placeId");
        // The same AdSdk setup as the other adapters, repeated on each load.
        AdSdk.init(context,
                new HRConfig.Builder()
                        .appId(appId)
                        .enableDebug(true)
                        .downloadConfirm(1)
                        .build()
        );
        loadRewardVideo( context, placeId);
    }

    public void loadRewardVideo(Context context, String placeId) {


        RewardVideoAdListener listener =new RewardVideoAdListener(){


            @Override
            public void onReward(Map<String, Object> map) {
                // A reward is reported as the end of playback first and then as the reward itself,
                // in that order.
                MeishuRewardVideoAdapter.this.mImpressionEventListener.onRewardedVideoAdPlayEnd();
                MeishuRewardVideoAdapter.this.mImpressionEventListener.onReward();
            }

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdReady(RewardVideoAd rewardVideoAd) {
                MeishuRewardVideoAdapter.this.rewardVideoAd=rewardVideoAd;
                // Integer.parseInt requires the eCPM string to be a plain integer: "8" sets 8,
                // while "8.5" throws.
                MeishuRewardVideoAdapter.this.setECPM(Integer.parseInt(rewardVideoAd.getData().getEcpm()));
                MeishuRewardVideoAdapter.this.mLoadListener.onAdDataLoaded();
            }

            @Override
            public void onAdClosed() {
                MeishuRewardVideoAdapter.this.mImpressionEventListener.onRewardedVideoAdClosed();
            }

            @Override
            public void onAdError() {
                MeishuRewardVideoAdapter.this.mLoadListener.onAdLoadError("onAdError", "reward video load failed");
            }

            @Override
            public void onAdExposure() {
                MeishuRewardVideoAdapter.this.mImpressionEventListener.onRewardedVideoAdPlayStart();
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // The render error code i becomes the code string and s becomes the message; for
                // example, code 3 gives "3".
                MeishuRewardVideoAdapter.this.mLoadListener.onAdLoadError(i+"",s);

            }

            @Override
            public void onVideoCached() {

            }
        };
        // Unlike the interstitial loader, this one takes the plain Context, so no Activity cast is
        // needed.
        RewardVideoLoader couplet = new RewardVideoLoader(context, placeId, listener);
        couplet.loadAd();
    }

    @Override
    public void show(Activity container) {
        rewardVideoAd.showAd(container);
        rewardVideoAd.setInteractionListener(new InteractionListener() {
            @Override
            public void onAdClicked() {
                MeishuRewardVideoAdapter.this.mImpressionEventListener.onRewardedVideoAdPlayClicked();
            }
        });
    }



}
