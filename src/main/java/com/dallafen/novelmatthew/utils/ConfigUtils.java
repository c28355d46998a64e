/*
 * Startup helpers: load the saved configuration into ConfigUtils2 and the app state, and build the
 * HTTP user agent.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;

import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;

import app.dialog.AppState;

public abstract class ConfigUtils {

    /**
     * 启动时先用上次保存的配置，请求成功后再替换
     */
    public static void loadConfig(Context context) {
        // init must run first so that ConfigUtils2 getters read the saved JSON.
        ConfigUtils2.init();
        ArtAppConfig config = ConfigUtils2.getCachedConfig();
        // The cached config is applied only when AppState has none, so an existing config is never
        // replaced by the cache.
        if (config != null && AppState.INSTANCE.getArtConfig() == null) {
            config.setIs_cache(true);
            AppState.INSTANCE.setArtConfig(config);
        }
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Appends "package/1.6.8" to the system agent; for example, "Dalvik/2.1.0 (…)" becomes
        // "Dalvik/2.1.0 (…) pkg/1.6.8". With no system agent, only "pkg/1.6.8" remains.
        return (agent == null ? "" : agent + " ") + AppUtils.getPackageName() + "/1.6.8";
    }
}
