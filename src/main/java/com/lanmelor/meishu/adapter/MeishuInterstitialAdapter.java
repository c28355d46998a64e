/*
 * Loads an interstitial through the AdSdk loader and reports its lifecycle to the listeners of
 * CustomInterstitialAdapter. loadCustomNetworkAd initializes AdSdk with the appId, then
 * loadChaPing starts the load. onAdReady stores the ad and its eCPM, and show displays that stored
 * ad and sets up click reporting.
 */
package com.lanmelor.meishu.adapter;

import android.app.Activity;
import android.content.Context;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.yd.saas.base.custom.Interstitial.CustomInterstitialAdapter;

import java.util.Map;

public class MeishuInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Stays null until onAdReady runs, so show must only be called after
     * mLoadListener.onAdDataLoaded.
     */
    InterstitialAd interstitialAd;
    private static final  String TAG = "MeishuInterstitialAdapt";
    @Override
    public void loadCustomNetworkAd(final Context context , Map<String, Object> map, Map<String, Object> map1 ) {
        String appId = (String) map.get("appId");

        String placeId = (String) map.get("placeId");
        // AdSdk is initialized again on every load, with debug output on and download confirmation
        // set to 1.
        AdSdk.init(context,
                new HRConfig.Builder()
                        .appId(appId)
                        .enableDebug(true)
                        .downloadConfirm(1)
                        .build()
        );
         loadChaPing( context, placeId);
    }
    public void loadChaPing( Context context, String placeId) {
        InterstitialAdListener listener =new  InterstitialAdListener(){
            @Override
            public void onAdReady(InterstitialAd interstitialAd) {
                MeishuInterstitialAdapter.this.interstitialAd=interstitialAd;
                // getEcpm is parsed as a whole number, so a value such as "12.5" or an empty
                // string makes parseInt throw NumberFormatException.
                MeishuInterstitialAdapter.this.setECPM(Integer.parseInt(interstitialAd.getData().getEcpm()));
                MeishuInterstitialAdapter.this.mLoadListener.onAdDataLoaded();
            }

            @Override
            public void onAdClosed() {
                // Close, exposure and click events go to mImpressionEventListener, while ready and
                // error events go to mLoadListener.
                MeishuInterstitialAdapter.this.mImpressionEventListener.onInterstitialAdClose();
            }

            @Override
            public void onAdError() {

                MeishuInterstitialAdapter.this.mLoadListener.onAdLoadError("", "s");
            }

            @Override
            public void onAdExposure() {
                MeishuInterstitialAdapter.this.mImpressionEventListener.onInterstitialAdShow();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {

            }
        };
        // The context must be an Activity, since it is cast for the loader.
        InterstitialAdLoader mLoader = new InterstitialAdLoader((Activity) context, placeId, listener);
        mLoader.loadAd();
    }

    @Override
    public void show(Activity container) {
        interstitialAd.showAd(container);
        // The click listener is attached after showAd, on the same stored ad.
        interstitialAd.setInteractionListener(new InteractionListener() {
            @Override
            public void onAdClicked() {
                MeishuInterstitialAdapter.this.mImpressionEventListener.onInterstitialAdClicked();
            }
        });
    }
}
