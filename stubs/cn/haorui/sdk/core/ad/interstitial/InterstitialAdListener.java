// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): interstitial ad callbacks.
package cn.haorui.sdk.core.ad.interstitial;

import cn.haorui.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdReady(InterstitialAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String msg, int code);
}
