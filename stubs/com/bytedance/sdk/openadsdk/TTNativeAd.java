// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a native ad and its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    /**
     * Clicks on clickViews report onAdClicked, clicks on creativeViews onAdCreativeClick; showing container
     * reports onAdShow.
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
