/*
 * Starts the ad SDK once and queues preload requests for a reward video placement and an
 * interstitial placement. init reads the app id and key for one network key from ConfigUtils2,
 * hands them to AdInitializer and stores the id through SpHelper. A static flag turns later init
 * calls into no-ops. preloadAds initialises and starts AdPreloadManager before queuing either
 * request. Each load method builds a PreloadInfo from config values and the matching AdIds code.
 */
package ads;

import android.app.Application;

import app.ad.preload.AdPreloadManager;
import app.ad.preload.PreloadInfo;

import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;

import adsdk.AdInitializer;

public abstract class AdManager {

    /**
     * Set before the SDK call, so a throwing AdInitializer.init still leaves later init calls
     * skipped.
     */
    public static boolean initialized = false;

    public static void init(Application application) {
        if (initialized) return;
        initialized = true;
        String appId = ConfigUtils2.getAppId("topon");
        AdInitializer.init(application, appId, ConfigUtils2.getAppKey("topon"));
        SpHelper.getInstance().putString("asdsadkml", appId);
    }

    public static void preloadAds() {
        AdPreloadManager.init();

        AdPreloadManager.getInstance().start2();

        // Reward video is queued before the interstitial.
        loadRewardVideo();
        loadInterstitial();
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitial() {
        String listing_code = ConfigUtils2.getPlacementId("topon", "e");
        String scenario_id = ConfigUtils2.getScenarioId("topon", "e");
        // Null, empty and "0" all mean no scenario. The null test comes first, so equals never
        // runs on null, and the request then carries a null scenario id.
        if (null == scenario_id || scenario_id.equals("0") || scenario_id.isEmpty()) {
            scenario_id = null;
        }
        PreloadInfo pi = new PreloadInfo();
        pi.preloadPositionId = listing_code;
        pi.preloadScenarioId = scenario_id;
        pi.preloadMediaType = "Interstitial";
        pi.adType = AdIds.interstitialId;
        AdPreloadManager.getInstance().enqueuePreload(pi);
    }

    /**
     * 加载激励广告
     */
    public static void loadRewardVideo() {
        String listing_code = ConfigUtils2.getPlacementId("topon", "g");
        String scenario_id = ConfigUtils2.getScenarioId("topon", "g");
        // Same scenario normalisation as the interstitial path, for the "g" placement.
        if (null == scenario_id || scenario_id.equals("0") || scenario_id.isEmpty()) {
            scenario_id = null;
        }
        PreloadInfo pi = new PreloadInfo();
        pi.preloadPositionId = listing_code;
        pi.preloadScenarioId = scenario_id;
        pi.preloadMediaType = "RewardVideo";
        pi.adType = AdIds.rewardVideoId;
        AdPreloadManager.getInstance().enqueuePreload(pi);
    }
}
