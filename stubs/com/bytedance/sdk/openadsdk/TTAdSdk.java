// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): never initialised, every ad request answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the CSJ SDK, the splash timeout is ignored and getSDKVersion returns a fixed value rather
 * than the SDK's version.
 */
public final class TTAdSdk {
    private static final int NO_AD = -1;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }

        @Override
        public String getSDKVersion() {
            return "";
        }
    };

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static boolean isSdkReady() {
        return false;
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad for " + adSlot.getCodeId();
    }

    private static final class NoAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            handler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, noAd(adSlot))));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            handler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            handler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
        }

        @Override
        public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
            handler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
        }
    }
}
