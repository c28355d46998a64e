/*
 * Runs the app's one-time startup through the single INSTANCE. init installs a file logger, then
 * loads config and ad-control data, then starts the ad modules and preloads ads, and finally sets
 * up the video cache. The steps run one after another in that fixed order, and none catches
 * exceptions, so a throw in one step stops all the later ones.
 */
package app.startup;

import android.content.Context;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.AdControlManager;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.renvezo.zhong.easylog.FileLogger;

import io.sanghun.compose.video.cache.VideoPlayerCacheManager;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import sdk.AdSdkManager;
import adsdk.ModuleInitializer;
import ads.AdManager;

import log.AppLogger;

/**
 * 应用初始化器
 */
public final class AppInitializer {

    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {}

    /**
     * 主初始化入口
     * 
     * @param app Application 实例
     */
    public final void init(ArtApplication app) {
        initLogger();
        initServices();
        initAds(app);
        initVideoCache(app);
    }

    /**
     * 初始化广告模块
     */
    private void initAds(ArtApplication app) {
        // A lambda is passed instead of a boolean, so the stored switch is read again each time
        // AdSdkManager invokes it rather than fixed at startup.
        AdSdkManager.INSTANCE.init(app, () -> isAdPushDisabled());
        ModuleInitializer.INSTANCE.init(app);
        AdManager.init(app);
        AdManager.preloadAds();
    }

    // 开关值为 0 时关闭推送
    private static boolean isAdPushDisabled() {
        // A missing key reads as 1, so push stays on unless 0 has been stored.
        return SpHelper.getInstance().getInt("swtich_csj_ad_push", 1) == 0;
    }

    /**
     * 初始化应用服务
     */
    private void initServices() {
        ConfigUtils2.init();
        AdControlManager.INSTANCE.readAdControlInfo();
    }

    /**
     * 初始化日志模块
     */
    private void initLogger() {
        Context appContext = ArtApplication.getAppContext();
        String logDir = appContext.getCacheDir().getAbsolutePath() + File.separator + "log";
        // The date is taken once here, so the file name, mylog_ followed by yyyy-MM-dd, keeps the
        // startup day even if the process runs past midnight.
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        FileLogger fileLogger = new FileLogger(logDir, "mylog_" + date, appContext.getPackageName());
        AppLogger.INSTANCE.setLogger(fileLogger);
    }

    /**
     * 初始化视频缓存（上限 200 MB）
     */
    private void initVideoCache(ArtApplication app) {
        // The limit is computed in long: 200 × 1024 × 1024 = 209,715,200 bytes.
        VideoPlayerCacheManager.INSTANCE.initialize(app, 200L * 1024L * 1024L);
    }
}
