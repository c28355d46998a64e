package com.lanmelor

import com.ad.util.banner.BannerBuilder
import com.ad.util.feed.FeedBuilder
import com.ad.util.grid.GridBuilder
import com.ad.util.interstitial.InterstitialBuilder
import com.ad.util.reward.RewardBuilder

/**
 * The ad builders of each format under the names the ad test page uses.
 */
typealias BannerAdBuilder = BannerBuilder
typealias FeedAdBuilder = FeedBuilder
typealias GridAdBuilder = GridBuilder
typealias InterstitialAdBuilder = InterstitialBuilder
typealias RewardAdBuilder = RewardBuilder
