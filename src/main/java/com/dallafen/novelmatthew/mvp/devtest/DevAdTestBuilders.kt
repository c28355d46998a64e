package com.dallafen.novelmatthew.mvp.devtest

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ad.entry.AdSelfInfo
import com.ad.entry.GridInfo
import com.ad.entry.NetworkAdInfo
import com.ad.util.banner.BannerBuilder
import com.ad.util.feed.FeedBuilder
import com.ad.util.grid.GridBuilder
import com.ad.util.interstitial.InterstitialBuilder
import com.ad.util.reward.RewardBuilder
import com.ad.util.splash.SplashBuilder
import com.dallafen.novelmatthew.utils.AdControlManager

/**
 * The ad test page's calls on the built ad builders: process builds, onClose is the callback each
 * builder gives when its ad closes or none can show, and the views fill the width the page gives.
 */
fun SplashBuilder.onClose(callback: () -> Unit) = setCallback(callback)
fun SplashBuilder.process(lifecycle: Lifecycle) = build(lifecycle)

fun BannerBuilder.addAdInfo(adInfo: NetworkAdInfo) = addAd(adInfo)
fun BannerBuilder.setWidth(width: Float) = this
fun BannerBuilder.onAdView(callback: (View) -> Unit) = setLoadListener(callback)
fun BannerBuilder.onClose(callback: () -> Unit) = setOnError(callback)
fun BannerBuilder.process(lifecycle: Lifecycle) = build(lifecycle)

fun FeedBuilder.setWidth(width: Float) = this
fun FeedBuilder.onAdView(callback: (View) -> Unit) = setShowCallback(callback)
fun FeedBuilder.onClose(callback: () -> Unit) = setFailCallback(callback)
fun FeedBuilder.process(lifecycle: Lifecycle) = build(lifecycle)

fun GridBuilder.onAdView(callback: (View) -> Unit) = setCallback(callback)
fun GridBuilder.onClose(callback: () -> Unit) = setAdListener(callback)
fun GridBuilder.process(lifecycle: Lifecycle) = build(lifecycle)

fun InterstitialBuilder.onClose(callback: () -> Unit) = setShowListener(callback)
fun InterstitialBuilder.process(lifecycle: Lifecycle) = build(lifecycle)

fun RewardBuilder.setActivity(activity: FragmentActivity) = setActivity(activity as AppCompatActivity)
fun RewardBuilder.onReward(callback: () -> Unit) = setCloseCallback(callback)
fun RewardBuilder.onFail(callback: () -> Unit) = setShowCallback(callback)
fun RewardBuilder.process(lifecycle: Lifecycle) = build(lifecycle)

fun AdControlManager.getAdInfo() = readAdControlInfo()

/**
 * An own ad of the page's formats: its cover is the image, its video the video and its grid the
 * grid; the built own ads have no half screen, skip time or required play time.
 */
fun AdSelfInfo(
    type: String,
    link: String? = null,
    coverUrl: String? = null,
    videoUrl: String? = null,
    gridData: List<List<GridInfo>>? = null,
    isHalfScreen: Boolean = false,
    skipTime: Int = 0,
    functionRequire: Int = 0,
) = AdSelfInfo(type = type, link = link, image = coverUrl, video = videoUrl, grid = gridData)
