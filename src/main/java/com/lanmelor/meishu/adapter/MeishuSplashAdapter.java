/*
 * Loads a splash ad with SplashAdLoader.loadAdOnly and displays it later in a parent view through
 * show. loadCustomNetworkAd initializes AdSdk and calls loadSplash, and onAdReady stores the
 * ISplashAd and its eCPM before notifying mLoadListener. Both closing and timing out report a
 * dismissal, and clicks are reported once show has attached the interaction listener.
 */
package com.lanmelor.meishu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;
import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.ad.splash.SplashAdListener;
import cn.haorui.sdk.core.ad.splash.SplashAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.yd.saas.base.custom.spread.CustomSpreadAdapter;

import java.util.Map;

public class MeishuSplashAdapter extends CustomSpreadAdapter {

    /**
     * Null until onAdReady runs; show checks it, so calling show early does nothing.
     */
    ISplashAd iSplashAd;
    private static final  String TAG = "MeishuSplashAdapter";

    @Override
    public void loadCustomNetworkAd(final Activity activity , Map<String, Object> map, Map<String, Object> map1 ) {
        String appId = (String) map.get("appId");

        // The codeId entry is passed to the loader as its placeId.
        String codeId = (String) map.get("codeId");
        AdSdk.init(activity,
                new HRConfig.Builder()
                        .appId(appId)
                        .enableDebug(true)
                        .downloadConfirm(1)
                        .build()
        );
        loadSplash( activity, codeId);
    }
    public void loadSplash(Context context, String placeId) {


        SplashAdLoader mLoader = new SplashAdLoader(context, placeId, new SplashAdListener() {

            @Override
            public void onAdLoaded(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                MeishuSplashAdapter.this.iSplashAd =iSplashAd;
                // parseInt needs a whole-number eCPM string: "15" gives 15, while anything with a
                // decimal point throws NumberFormatException.
                MeishuSplashAdapter.this.setECPM(Integer.parseInt(iSplashAd.getData().getEcpm()));
                MeishuSplashAdapter.this.mLoadListener.onAdDataLoaded();
            }

            @Override
            public void onAdClosed() {
                // onAdClosed and onAdTimeOver both report onSplashAdDismiss, so listeners cannot
                // tell the two endings apart.
                MeishuSplashAdapter.this.mImpressionListener.onSplashAdDismiss();
            }

            @Override
            public void onAdError() {
                MeishuSplashAdapter.this.mLoadListener.onAdLoadError("ad", "error");
            }

            @Override
            public void onAdExposure() {
                MeishuSplashAdapter.this.mImpressionListener.onSplashAdShow();
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
            }

            @Override
            public void onAdPresent(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // Render failures are reported with fixed code and message strings rather than the
                // s and i values.
                MeishuSplashAdapter.this.mLoadListener.onAdLoadError("1001", "渲染失败");
            }

            @Override
            public void onAdSkip(ISplashAd iSplashAd) {
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {
                MeishuSplashAdapter.this.mImpressionListener.onSplashAdDismiss();
            }
        },5000);
        mLoader.loadAdOnly();
    }

    @Override
    public void show(ViewGroup parent) {
        if (iSplashAd!=null){
            iSplashAd.showAd(parent);
            // The click listener is attached right after showAd, and only when an ad was stored.
            iSplashAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    MeishuSplashAdapter.this.mImpressionListener.onSplashAdClicked();
                }
            });
        }
    }
}
