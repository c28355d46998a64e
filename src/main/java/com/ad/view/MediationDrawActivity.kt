/*
 * Loads one draw-feed ad each time the activity resumes and shows it in a full-screen Compose host
 * that wraps a FrameLayout. loadAd builds the slot, creates the listeners and sends the request,
 * and the load listener keeps the first ad and passes it to renderFeedAd. An express ad renders
 * asynchronously and hands over its view from onRenderSuccess, while any other ad gets its view
 * from FeedAdRenderer straight away. Both paths write adViewState, which recomposes DrawContainer
 * and swaps the view into the container. The ad is destroyed along with the activity.
 */
package com.ad.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import display.ScreenUtils

class MediationDrawActivity : AppCompatActivity() {

    /**
     * These three listeners stay null until initListeners runs, and loadAd calls it before the
     * request, so the request always gets a non-null load listener.
     */
    private var drawListener: TTAdNative.DrawFeedAdListener? = null
    /**
     * Holds the ad from the most recent load, and each resume overwrites it with a new one.
     */
    private var feedAd: TTFeedAd? = null
    private var codeId: String? = null

    /**
     * 渲染监听器
     */
    private var renderListener: MediationExpressRenderListener? = null
    /**
     * 交互监听器
     */
    private var interactionListener: TTNativeAd.AdInteractionListener? = null

    companion object {
        internal val TAG = MediationBannerActivity::class.java.simpleName

        /**
         * The factory runs once, when the AndroidView first enters composition, and a null view
         * gives an empty container.
         */
        private fun createContainer(adView: View?, ctx: Context) = FrameLayout(ctx).apply {
            adView?.let { addView(it) }
        }

        /**
         * A null view leaves the current children in place, so a view shown earlier stays until a
         * non-null view replaces it.
         */
        private fun updateContainer(adView: View?, container: FrameLayout) {
            adView?.let {
                container.removeAllViews()
                container.addView(it)
            }
        }
    }

    // adView持有引用
    private val adViewState = mutableStateOf<View?>(null)

    private fun getAdView() = adViewState.value
    /**
     * 创建监听器
     */
    private fun initListeners() {
        drawListener = object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String) {
                Log.e(TAG, "onError code = $code msg = $message")
            }

            // Only the first ad is used, which matches setAdCount(1). An empty list is ignored
            // without a log line.
            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd?>?) {
                Log.e(TAG, "onFeedAdLoad list.size = ${ads?.size}")
                if (ads != null) {
                    if (ads.size > 0) {
                        feedAd = ads[0]
                        renderFeedAd()
                    }
                } else {
                    Log.e(TAG, "onFeedAdLoad: ads is null!")
                }
            }
        }

        renderListener = object : MediationExpressRenderListener {
            override fun onAdClick() {
                Log.e(TAG, "onAdClick")
            }

            override fun onAdShow() {
                Log.e(TAG, "onAdShow")
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Log.e(TAG, "onRenderFail")
            }

            // The view shown is taken from feedAd.adView, not from the view argument. Writing it
            // to state triggers recomposition.
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                Log.e(TAG, "onRenderSuccess")
                setAdView(feedAd?.adView)
            }

        }

        interactionListener = DrawAdInteractionListener()
    }

    private fun loadAd() {
        val widthDp = ScreenUtils.getScreenWidth(this)
        // The height is 340 dp converted by dpToPx, while the width is used exactly as
        // getScreenWidth returns it.
        val heightDp = ScreenUtils.dpToPx(this, 340f)
        val adSlot: AdSlot =
            AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(widthDp, heightDp)
                .setAdCount(1)
                .build()
        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // The listeners are created again on every load, so each request uses new listener
        // objects.
        initListeners()
        adNativeLoader.loadDrawFeedAd(adSlot, drawListener)
    }

    private fun setAdView(adView: View?) {
        adViewState.value = adView
    }


    private fun renderFeedAd() {
        feedAd?.let {
            // mediationManager.isExpress decides between SDK-side rendering and building the view
            // locally.
            if (it.mediationManager.isExpress) {
                // express rendering, publishers need to call render this method of TTFeedAd
                it.setExpressRenderListener(renderListener)
                it.render()
            } else {
                // self render, the ad view is built from the ad's own materials
                val view = FeedAdRenderer.render(it, this, null, interactionListener)
                // If FeedAdRenderer returns null, the previously shown view stays in place.
                if (view != null) {
                    setAdView(view)
                }
            }
        }
    }

    @Composable
    fun DrawContainer(adView: View?) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx -> createContainer(adView, ctx) },
            update = { container -> updateContainer(adView, container) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DrawContainer(adView = getAdView())
        }
        // codeId is set during onCreate, which comes before onResume, so loadAd always sees the
        // value.
        codeId = "YOUR_CODE_ID"
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the activity requests and renders a new ad.
        loadAd()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently loaded ad is destroyed. If no load has finished, feedAd is null
        // and nothing is destroyed.
        feedAd?.destroy()
    }

}
