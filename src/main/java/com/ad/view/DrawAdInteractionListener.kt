/*
 * Logs the click, creative-click and show events of a self-rendered draw ad under the draw
 * activity's tag, and has no other effect on the ad or the screen.
 */
package com.ad.view

import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeAd

internal class DrawAdInteractionListener : TTNativeAd.AdInteractionListener {
    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
        Log.e(MediationDrawActivity.TAG, "onAdClicked")
    }

    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
        Log.e(MediationDrawActivity.TAG, "onAdCreativeClick")
    }

    override fun onAdShow(ad: TTNativeAd?) {
        Log.e(MediationDrawActivity.TAG, "onAdShow")
    }
}
