/*
 * Builds a scrollable Compose test screen inside a fragment, with one entry per ad format for each
 * ad platform, so each format can be triggered by hand. The companion object holds fixed ad-unit
 * lists as extension functions on each builder type. The test composables take one of those lists
 * as a configure lambda and place it in a builder chain. The chain sets context and activity
 * first, then the ad units, then the callbacks, and ends with process(lifecycle). Banner, feed and
 * grid tests each hold a ViewGroup from AdViewContainer that receives the loaded ad view and is
 * emptied on close.
 */
package com.dallafen.novelmatthew.mvp.devtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.ad.entry.AdSelfInfo
import com.ad.entry.GridInfo
import com.ad.entry.NetworkAdInfo
import com.ad.util.AdType
import com.ad.util.Platform
import com.ad.util.splash.SplashBuilder
import com.dallafen.novelmatthew.app.ArtApplication
import com.lanmelor.AdLog
import com.lanmelor.AdViewContainer
import com.lanmelor.AppTheme
import com.lanmelor.BannerAdBuilder
import com.lanmelor.FeedAdBuilder
import com.lanmelor.GridAdBuilder
import com.lanmelor.InterstitialAdBuilder
import com.lanmelor.LogWriter
import com.lanmelor.RewardAdBuilder
import com.lanmelor.adControlInfo
import com.lanmelor.addTest
import com.lanmelor.divider
import com.lanmelor.prepareAdTest
import com.lanmelor.screenWidth
import com.lanmelor.toast

/**
 * 广告测试页面，用于开发广告相关功能
 */
class DevAdTestFragment : Fragment() {
    /**
     * Holds the fixed ad data used by the test entries; none of it depends on fragment state, so
     * it exists once per class rather than per fragment instance.
     */
    companion object {
        /**
         * Resolves to the class's simple name and tags every LogWriter.log call in the close
         * callbacks below.
         */
        private val TAG = DevAdTestFragment::class.java.simpleName

        /**
         * One grid cell reused for every slot of networkAd, so all nine slots point at this same
         * instance.
         */
        private val gridAd = GridInfo("1", "ad/image/1745831236.gif?vkey=1745838646", "www.baidu.com")

        /**
         * Self-served grid ad passed to GridAdBuilder by the grid test. gridData is three rows of
         * 2, 3 and 4 cells, nine cells in total, which gives rows of differing length.
         */
        val networkAd = NetworkAdInfo(
            Platform.SELF.value,
            "1234",
            AdSelfInfo(
                AdType.GRID.value,
                gridData = listOf(
                    List(2) { gridAd },
                    List(3) { gridAd },
                    List(4) { gridAd }
                )
            )
        )

        /**
         * 读取广告控制信息
         */
        private fun logAdInfo() {
            AdLog.write("")
            // The value returned by getAdInfo is dropped; the AdLog write above always runs before
            // this read.
            adControlInfo().getAdInfo()
        }

        /**
         * MgAds Feed广告配置
         */
        private fun FeedAdBuilder.configureMgFeed(): FeedAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_1"))
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_2"))
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_3"))

        /**
         * MgAds 插屏广告配置
         */
        private fun InterstitialAdBuilder.configureMgInterstitial(): InterstitialAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_4"))
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_5"))

        /**
         * MgAds 激励广告配置
         */
        private fun RewardAdBuilder.configureMgReward(): RewardAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_6"))
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_7"))

        /**
         * Gromore Feed广告配置
         */
        private fun FeedAdBuilder.configureGmFeed(): FeedAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "YOUR_AD_UNIT_ID_3"))
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "ergrd32"))

        /**
         * Gromore 插屏广告配置
         */
        private fun InterstitialAdBuilder.configureGmInterstitial(): InterstitialAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "YOUR_AD_UNIT_ID_13"))

        /**
         * Gromore 激励广告配置
         */
        private fun RewardAdBuilder.configureGmReward(): RewardAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_14"))
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_14"))// 重复
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "YOUR_AD_UNIT_ID_15"))

        /**
         * Gromore Banner广告配置
         */
        private fun BannerAdBuilder.configureGmBanner(): BannerAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "YOUR_AD_UNIT_ID_12"))
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "YOUR_AD_UNIT_ID_10"))

        /**
         * Adds two Platform.MG banner units and returns the same builder, matching the
         * BannerAdBuilder.() -> BannerAdBuilder shape that BannerTest expects from every configure
         * function.
         */
        private fun BannerAdBuilder.configureMgBanner(): BannerAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_9"))
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_10"))

        /**
         * GDT Feed广告配置
         */
        private fun FeedAdBuilder.configureGdtFeed(): FeedAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "YOUR_AD_UNIT_ID_17"))
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "ergrd32"))

        /**
         * GDT 插屏广告配置
         */
        private fun InterstitialAdBuilder.configureGdtInterstitial(): InterstitialAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "YOUR_AD_UNIT_ID_17"))
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "ergrd32"))

        /**
         * GDT 激励广告配置
         */
        private fun RewardAdBuilder.configureGdtReward(): RewardAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "YOUR_AD_UNIT_ID_17"))
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "ergrd32"))

        /**
         * GDT Banner广告配置
         */
        private fun BannerAdBuilder.configureGdtBanner(): BannerAdBuilder = this
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "asrg"))
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "24354675"))

        /**
         * SelfAds Feed广告配置
         */
        private fun FeedAdBuilder.configureSelfFeed(): FeedAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252401",
                    AdSelfInfo(
                        AdType.FEED.value,
                        link = "https://www.baidu.com",
                        videoUrl = "ad/video/1745825240.mp4?vkey=1746803180"
                    )
                )
            )
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.FEED.value,
                        link = "https://www.baidu.com",
                    )
                )
            )

        /**
         * SelfAds Banner广告配置
         */
        private fun BannerAdBuilder.configureSelfBanner(): BannerAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252401",
                    AdSelfInfo(
                        AdType.BANNER.value,
                        link = "https://www.baidu.com",
                    )
                )
            )
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.BANNER.value,
                        link = "scheme://membership/invitation",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178"
                    )
                )
            )

        /**
         * Full-size interstitial with both a cover image and a video. The image-only and
         * half-screen variants below reuse the same id, link and cover, and differ only in
         * videoUrl and isHalfScreen.
         */
        private fun InterstitialAdBuilder.configureSelfInterstitialVideo(): InterstitialAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.INTERSTITIAL.value,
                        link = "https://www.baidu.com",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178",
                        videoUrl = "ad/video/1745825240.mp4?vkey=1746803180"
                    )
                )
            )

        /**
         * Same as the video variant but without videoUrl, leaving only the cover image.
         */
        private fun InterstitialAdBuilder.configureSelfInterstitialImage(): InterstitialAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.INTERSTITIAL.value,
                        link = "https://www.baidu.com",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178",
                    )
                )
            )

        /**
         * Video variant with isHalfScreen = true, shown under the half-screen video title.
         */
        private fun InterstitialAdBuilder.configureSelfInterstitialVideoAlt(): InterstitialAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.INTERSTITIAL.value,
                        link = "https://www.baidu.com",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178",
                        videoUrl = "ad/video/1745825240.mp4?vkey=1746803180",
                        isHalfScreen = true
                    )
                )
            )

        /**
         * Image variant with isHalfScreen = true. None of the four interstitial variants is
         * combined in one builder; each gets its own InterstitialTest entry.
         */
        private fun InterstitialAdBuilder.configureSelfInterstitialImageAlt(): InterstitialAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.INTERSTITIAL.value,
                        link = "https://www.baidu.com",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178",
                        isHalfScreen = true
                    )
                )
            )

        /**
         * 自有激励广告 - 视频
         */
        private fun RewardAdBuilder.configureSelfRewardVideo(): RewardAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.REWARD.value,
                        link = "https://www.baidu.com",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178",
                        videoUrl = "ad/video/1745825240.mp4?vkey=1746803180",
                        skipTime = 5, functionRequire = 10
                    )
                )
            )

        /**
         * 自有激励广告 - 图片
         */
        private fun RewardAdBuilder.configureSelfRewardImage(): RewardAdBuilder = this
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "17458252402",
                    AdSelfInfo(
                        AdType.REWARD.value,
                        link = "https://www.baidu.com",
                        coverUrl = "ad/image/1745825240.jpg?vkey=1746803178",
                        skipTime = 5, functionRequire = 10
                    )
                )
            )
    }

    /**
     * 显示MgAds启动页广告
     */
    private fun showMgSplash() {
        // Creates a new SplashBuilder on each call, so pressing the entry twice makes two
        // independent requests. The application context is passed alongside the activity.
        // requireActivity throws if the fragment is not attached when the entry runs.
        SplashBuilder().setContext(ArtApplication.getAppContext()).setActivity(requireActivity())
            .addAdInfo(NetworkAdInfo(Platform.MG.value, "YOUR_AD_UNIT_ID_8"))
            .onClose { LogWriter.log(TAG, "芒果启动页广告关闭") }
            .process(lifecycle)
    }

    /**
     * 显示Gromore启动页广告
     */
    private fun showGromoreSplash() {
        // Same chain as showMgSplash, but with two Platform.GM units added one after the other.
        SplashBuilder().setContext(ArtApplication.getAppContext()).setActivity(requireActivity())
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "235235"))
            .addAdInfo(NetworkAdInfo(Platform.GM.value, "YOUR_AD_UNIT_ID_11"))
            .onClose { LogWriter.log(TAG, "启动页广告关闭") }
            .process(lifecycle)
    }

    /**
     * 显示GDT启动页广告
     */
    private fun showGdtSplash() {
        // Single Platform.GDT unit; the close callback logs under TAG.
        SplashBuilder().setContext(ArtApplication.getAppContext()).setActivity(requireActivity())
            .addAdInfo(NetworkAdInfo(Platform.GDT.value, "YOUR_AD_UNIT_ID_16"))
            .onClose { LogWriter.log(TAG, "启动页广告关闭") }
            .process(lifecycle)
    }

    /**
     * 显示自有启动页广告
     */
    private fun showSelfSplash() {
        // Two self-served splash entries with the same id. The first has only a link; the second
        // also has a videoUrl.
        SplashBuilder().setContext(ArtApplication.getAppContext()).setActivity(requireActivity())
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "1745825240",
                    AdSelfInfo(
                        AdType.SPLASH.value,
                        link = "https://www.baidu.com",
                    )
                )
            )
            .addAdInfo(
                NetworkAdInfo(
                    Platform.SELF.value, "1745825240",
                    AdSelfInfo(
                        AdType.SPLASH.value,
                        link = "https://www.baidu.com",
                        videoUrl = "ad/video/1745825240.mp4?vkey=1746803180"
                    )
                )
            )
            .onClose { LogWriter.log(TAG, "启动页广告关闭") }
            .process(lifecycle)
    }

    /**
     * 显示Banner广告测试卡片
     */
    @Composable
    private fun BannerTest(
        configure: BannerAdBuilder.() -> BannerAdBuilder,
    ) {
        // Called at the top of each test composable, and again before the inline grid block,
        // always ahead of the container and the addTest entry.
        prepareAdTest()

        // Slot for the container's ViewGroup. It stays null until AdViewContainer hands the
        // ViewGroup over through its callback. The ad callbacks use ?., so a view that arrives
        // before then is dropped rather than causing a crash.
        var bannerGroup: ViewGroup? = remember { null }
        // Full-width container whose ViewGroup is captured into bannerGroup for the ad callbacks.
        AdViewContainer(null, Modifier.fillMaxWidth()) { bannerGroup = it }

        // addTest receives this lambda; the builder is created only when the lambda runs, not
        // during composition.
        addTest({
            // configure() runs after context and activity are set and before width and callbacks;
            // it adds the units and returns the builder. Width is screenWidth minus 20.dp.value *
            // 2, which is minus 40 as a plain number, because Dp.value is not converted to pixels.
            // For example, a screenWidth of 360 gives 320. Each loaded view is added to
            // bannerGroup, and close removes all of its children.
            BannerAdBuilder().setContext(ArtApplication.getAppContext())
                .setActivity(requireActivity())
                .configure()
                .setWidth(screenWidth(requireActivity()) - 20.dp.value * 2)
                .onAdView { bannerView ->
                    bannerGroup?.addView(bannerView)
                }
                .onClose { bannerGroup?.removeAllViews() }
                .process(lifecycle)
        }, "banner广告")
    }

    /**
     * 显示Feed广告测试卡片
     */
    @Composable
    private fun FeedTest(
        configure: FeedAdBuilder.() -> FeedAdBuilder,
    ) {
        prepareAdTest()

        var bannerGroup: ViewGroup? = remember { null }
        // Unlike the banner container, this one is given no fillMaxWidth modifier.
        AdViewContainer(null) { bannerGroup = it }

        addTest({
            // Same chain and width rule as BannerTest, but built on a FeedAdBuilder.
            FeedAdBuilder().setContext(ArtApplication.getAppContext())
                .setActivity(requireActivity())
                .configure()
                .setWidth(screenWidth(requireActivity()) - 20.dp.value * 2)
                .onAdView { bannerView ->
                    bannerGroup?.addView(bannerView)
                }
                .onClose { bannerGroup?.removeAllViews() }
                .process(lifecycle)
        }, "信息流广告页面")
    }

    /**
     * 显示插全屏广告测试卡片
     */
    @Composable
    private fun InterstitialTest(
        title: String = "插全屏广告",
        configure: InterstitialAdBuilder.() -> InterstitialAdBuilder,
    ) {
        prepareAdTest()

        // Has no container: no ad view is handed back into this screen, and only the close event
        // is logged.
        addTest({
            // title defaults to the generic label; the self-served variants pass their own titles
            // so their four entries can be told apart.
            InterstitialAdBuilder().setContext(ArtApplication.getAppContext())
                .setActivity(requireActivity())
                .configure()
                .onClose {
                    LogWriter.log(TAG, "插全屏广告关闭")
                }
                .process(lifecycle)
        }, title)
    }

    /**
     * 显示激励广告测试卡片
     */
    @Composable
    private fun RewardTest(
        configure: RewardAdBuilder.() -> RewardAdBuilder,
    ) {
        prepareAdTest()

        addTest({
            // Reward uses onReward and onFail callbacks instead of onClose; each shows a toast.
            RewardAdBuilder().setContext(ArtApplication.getAppContext())
                .setActivity(requireActivity())
                .configure()
                .onReward {
                    // context is null once the fragment is detached, so in that case the toast is
                    // skipped rather than throwing.
                    context?.toast("激励广告成功获得奖励")
                }
                .onFail {
                    // Failure reports only through the toast; nothing is logged under TAG.
                    context?.toast("激励广告失败")
                }
                .process(lifecycle)
        }, "激励广告")
    }

    /**
     * Returns a ComposeView instead of inflating XML; the inflater, container and
     * savedInstanceState parameters are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is unattached, which cannot be the case while
        // onCreateView runs.
        val view = ComposeView(requireContext())
        view.setContent {
            // The column below has a white background, scrolls vertically and has 6.dp between
            // entries. Its 20.dp padding comes after verticalScroll in the modifier chain, so it
            // applies inside the scrolled content. Entries appear in the order they are written.
            AppTheme {
                /**
                 * 显示各种广告测试模块
                 */
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .verticalScroll(rememberScrollState())
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Sections in order: control info, then Platform.MG, Platform.GM, self-served
                    // (which includes the grid test) and Platform.GDT. Each platform section has
                    // splash, banner, feed, interstitial and reward entries.
                    addTest({ logAdInfo() }, "广告控制信息")
                    divider("芒果广告")
                    addTest({ showMgSplash() }, "启动页广告页面")
                    BannerTest { configureMgBanner() }
                    FeedTest { configureMgFeed() }
                    InterstitialTest { configureMgInterstitial() }
                    RewardTest { configureMgReward() }
                    divider("Gromore广告")
                    addTest({ showGromoreSplash() }, "启动页广告页面")
                    BannerTest { configureGmBanner() }
                    FeedTest { configureGmFeed() }
                    InterstitialTest { configureGmInterstitial() }
                    RewardTest { configureGmReward() }
                    divider("自有广告")
                    addTest({ showSelfSplash() }, "启动页广告页面")
                    BannerTest { configureSelfBanner() }
                    FeedTest { configureSelfFeed() }
                    // Each variant passes its own title, since the default title would make the
                    // four entries look identical.
                    InterstitialTest("插屏广告 视频") { configureSelfInterstitialVideo() }
                    InterstitialTest("插屏广告 图片") { configureSelfInterstitialImage() }
                    InterstitialTest("半插屏广告页面 视频") { configureSelfInterstitialVideoAlt() }
                    InterstitialTest("半插屏广告页面 图片") { configureSelfInterstitialImageAlt() }
                    // Both reward entries use the default title; the first uses the video config
                    // and the second the image config.
                    RewardTest { configureSelfRewardVideo() }
                    RewardTest { configureSelfRewardImage() }

                    // The grid test is written inline rather than as a helper. It follows the same
                    // steps as the helpers: prepareAdTest, then a container, then an addTest
                    // entry.
                    prepareAdTest()

                    // Separate from the bannerGroup locals inside the helper composables, so the
                    // grid has its own container.
                    var bannerGroup: ViewGroup? = remember { null }
                    AdViewContainer(null) { bannerGroup = it }

                    addTest({
                        // Uses the companion's networkAd, the 2/3/4-cell grid, as its only ad
                        // entry. No configure step or width is set, unlike the banner and feed
                        // chains.
                        GridAdBuilder().setContext(ArtApplication.getAppContext())
                            .setActivity(requireActivity())
                            .addAdInfo(networkAd)
                            .onAdView {
                                bannerGroup?.addView(it)
                            }
                            .onClose {
                                // Close clears everything added to the grid container, including
                                // views from earlier runs of this entry.
                                bannerGroup?.removeAllViews()
                            }
                            .process(lifecycle)
                    }, "grid广告页面")

                    divider("GDT广告")
                    addTest({ showGdtSplash() }, "启动页广告页面")
                    BannerTest { configureGdtBanner() }
                    FeedTest { configureGdtFeed() }
                    InterstitialTest { configureGdtInterstitial() }
                    RewardTest { configureGdtReward() }
                }
            }
        }
        return view
    }
}
