/*
 * Wraps one native ad so it can be shown in a container. The caller first passes an ATNative
 * loader to setNativeLoader. loadAd then takes the NativeAd for a placement from that loader,
 * creates a fresh ATNativeAdView and routes impression, click and close callbacks to AdReporter
 * and the listener. showAd later renders the ad into that view, through the SDK template or the
 * self-rendered layout, and moves the view into the container. isReady3 reflects only the loader's
 * status, not whether loadAd has run.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.dallafen.novelmatthew.R;

import adevent.NativeEventListenerAdapter;

import adlistener.RewardAdListenerAdapter;

import adrender.NativeAdRenderUtil;

import report.AdReporter;

import app.dialog.ResourceUtils;

public class NativeAdHolder {
    public ATNative nativeLoader;
    public ATNativeAdView adView;
    public NativeAd nativeAdData;
    public RewardAdListenerAdapter listener;

    public boolean loaded = false;


    /**
     * Clears margins and padding and sets the translucent color, so no styling from earlier
     * content stays around the ad.
     */
    private static void resetContainer(ViewGroup container) {
        ResourceUtils.setMargins(container, 0, 0, 0, 0);
        container.setBackgroundColor(ResourceUtils.getColor(R.color.translucent));
        container.setPadding(0, 0, 0, 0);
    }

    public boolean isReady3() {
        return nativeLoader != null && nativeLoader.checkAdStatus().isReady();
    }


    public void setNativeLoader(ATNative nativeLoader) {
        this.nativeLoader = nativeLoader;
    }

    public void markLoaded() {
        this.loaded = true;
    }

    /**
     * Must run after setNativeLoader, since nativeLoader is dereferenced without a check; each
     * call replaces the held view, ad and listener.
     */
    public void loadAd(final Context context,final String source,final String placementId,final RewardAdListenerAdapter listener) {
        this.listener = listener;
        adView = new ATNativeAdView(context);
        // 从 ATNative 对象中获取 NativeAd 对象
        nativeAdData = nativeLoader.getNativeAd(placementId);
        nativeAdData.setNativeEventListener(new NativeEventListenerAdapter() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                String log = "信息流广告展示" + atAdInfo.toString();
                // The impression is reported before the listener hears of it; the listener may be
                // null here.
                AdReporter.report(context, atAdInfo,"Native",source,placementId);
                if(listener != null){
                    listener.onAdShow(atAdInfo);
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                String log = "信息流广告点击" + atAdInfo.toString();
                AdReporter.report(context, atAdInfo,"Native",source,placementId);
                if(listener != null){
                    listener.onAdClick(atAdInfo);
                }
            }
        });
        nativeAdData.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                String log = "信息流广告关闭" + atAdInfo.toString();

                // A close goes only to the listener, with no AdReporter call.
                if(listener != null){
                    listener.onAdClose(atAdInfo);
                }
            }
        });

    }


    public void showAd(Context context, ViewGroup container) {
        // There is nothing to show until loadAd has set the ad.
        if(nativeAdData == null){
            return;
        }
        ((Activity) context).runOnUiThread(() -> {
            // context must be an Activity for the cast above; runOnUiThread runs this reset at
            // once on the UI thread or posts it from other threads, so it may run after the
            // rendering below.
            resetContainer(container);
        });
        if (adView != null) {
            // Drops the previous render so repeated showAd calls do not stack content.
            adView.removeAllViews();
        }
        ATNativePrepareExInfo nativePrepareExInfo = null;
        try {
            nativePrepareExInfo = new ATNativePrepareExInfo();
            if (nativeAdData.isNativeExpress()) { // 模板渲染
                nativeAdData.renderAdContainer(adView, null);
            } else { // 自渲染
                // Self-rendered ads inflate layout_native_self and fill it from the ad material
                // through nativePrepareExInfo, which prepare then receives.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_native_self, null, false);
                NativeAdRenderUtil.renderSelfView(
                        context, nativeAdData.getAdMaterial(), view, nativePrepareExInfo);
                nativeAdData.renderAdContainer(adView, view);
            }
        }catch (Exception e){
            // Render failures are only printed; prepare and attaching still go ahead.
            e.printStackTrace();
        }



        nativeAdData.prepare(adView, nativePrepareExInfo);


        // A view can have only one parent, so adView is detached from any earlier container before
        // addView.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        container.removeAllViews();
        container.addView(adView);
    }
}
