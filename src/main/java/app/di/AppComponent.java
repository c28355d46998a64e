/*
 * Declares the accessors for shared app services (HTTP config builder, app manager, image loader,
 * cache file and manager), an injection entry point for lifecycle targets, and a builder that
 * needs a module and an Application.
 */
package app.di;

import android.app.Application;

import app.config.AppConfig;
import app.global.GlobalConfig;
import app.lifecycle.LifecycleTarget;
import app.module.AppModule;

import cache.CacheManager;

import java.io.File;

public interface AppComponent {
    GlobalConfig.Builder getHttpConfigBuilder();

    me.jessyan.art.mvp.c getAppManager();

    /**
     * Alias that returns exactly what getAppManager returns.
     */
    default me.jessyan.art.mvp.c repositoryManager() {
        return getAppManager();
    }

    AppConfig getAppRepository();

    GlobalConfig getGlobalConfig();

    me.jessyan.art.http.imageloader.c imageLoader();

    File getCacheFile();

    CacheManager getCacheManager();

    void inject(LifecycleTarget target);

    interface Builder {
        AppComponent build();


        Builder setAppModule(AppModule module);

        Builder setApplication(Application application);
    }

}
