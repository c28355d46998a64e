/*
 * Builds the app's object graph by hand. The builder collects an AppModule and an Application,
 * build checks that both are set, and the constructor wires one provider per dependency in
 * initialize. Each provider is made from module factories and from providers created earlier, so
 * creation order follows dependency order. Public accessors fetch and cast values from a few of
 * these providers, while inject hands the activity lifecycle callbacks object to a
 * LifecycleTarget. Most providers serve only as inputs to other factories and are never returned.
 */
package app.di;

import android.app.Application;

import app.config.AppConfig;
import app.global.GlobalConfig;
import app.lifecycle.LifecycleRegistrar;
import app.lifecycle.LifecycleTarget;
import app.module.AppModule;
import app.module.AppRuntimeProvider;
import app.module.CacheFileProvider;
import app.module.CacheProvider;
import app.module.ClientProvider;
import app.module.CookieProvider;
import app.module.DeviceProvider;
import app.module.DiskProvider;
import app.module.ExecutorProvider;
import app.module.GlobalConfigProvider;
import app.module.GsonProvider;
import app.module.HeaderProvider;
import app.module.HttpClientProvider;
import app.module.HttpConfigBuilderProvider;
import app.module.HttpConfigProvider;
import app.module.InterceptorProvider;
import app.module.MediaProvider;
import app.module.NetworkProvider;
import app.module.RepositoryProvider;
import app.module.RetryProvider;
import app.module.SchedulerProvider;
import app.module.SessionProvider;
import app.module.StorageDirs;
import app.module.StorageProvider;
import app.module.TrackConfigProvider;
import app.module.TrackHelper;
import app.network.ActivityCallbacksProvider;
import app.network.HandlerProvider;

import cache.CacheManager;

import di.internal.Instances;
import di.internal.NullChecks;
import di.internal.Singletons;
import di.provider.Provider;

import java.io.File;

import me.jessyan.art.http.imageloader.d_2;
import me.jessyan.art.mvp.g_2;

public final class AppComponentImpl implements AppComponent {
    /**
     * Read only by injectLifecycleCallbacks, which casts its value to
     * Application.ActivityLifecycleCallbacks.
     */
    private Provider activityCallbacksProvider;

    private Provider appManagerProvider;

    private Provider appRepositoryProvider;

    private Provider appRuntimeProvider;

    /**
     * Kept as a plain field, next to contextProvider, because getCacheManager passes the
     * Application itself to each new CacheManager.
     */
    private Application application;

    private Provider cacheFileProvider;

    private Provider cacheProvider;

    private Provider clientProvider;

    /**
     * Wraps the same Application through Instances.of and is passed to most factories that need a
     * context; it is assigned inside the clientProvider statement.
     */
    private Provider contextProvider;

    private Provider cookieProvider;

    private Provider deviceProvider;

    private Provider diskProvider;

    private Provider executorProvider;

    private Provider gsonProvider;

    private Provider handlerProvider;

    private Provider headerProvider;

    private Provider httpClientProvider;

    /**
     * Shared input of appManagerProvider and globalConfigProvider, and also returned by
     * getHttpConfigBuilder.
     */
    private Provider httpConfigBuilderProvider;

    private Provider httpConfigProvider;

    /**
     * Made by a library factory from the header, interceptor and gson providers, then fed into
     * httpClientProvider.
     */
    private Provider httpLogProvider;

    private Provider imageLoaderProvider;

    private Provider interceptorProvider;

    private Provider mediaProvider;

    private Provider networkProvider;

    private Provider repositoryProvider;

    private Provider retryProvider;

    private Provider schedulerProvider;

    private Provider sessionProvider;

    private Provider storageDirsProvider;

    private Provider storageProvider;

    private Provider globalConfigProvider;

    private Provider trackConfigProvider;

    /**
     * Reachable only through BuilderImpl.build, which has already checked that both inputs are
     * set.
     */
    private AppComponentImpl(BuilderImpl builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Assignment order matters: each factory call reads the provider fields passed to it at that
     * moment, so a provider must be set before any line that uses it. Moving the headerProvider
     * line below httpLogProvider, for example, would hand the log factory a null field. Every
     * AppModule-backed factory receives the same module instance.
     */
    private void initialize(final BuilderImpl builder) {
        this.application = BuilderImpl.getApplication(builder);
        // contextProvider is assigned within this statement, before ClientProvider.create reads
        // it, so every later line can use it.
        this.clientProvider = Singletons.singleton(ClientProvider.create(this.contextProvider = Instances.of(BuilderImpl.getApplication(builder))));
        this.networkProvider = Singletons.singleton(NetworkProvider.create(BuilderImpl.getAppModule(builder)));
        this.schedulerProvider = Singletons.singleton(SchedulerProvider.create());
        this.cacheProvider = Singletons.singleton(CacheProvider.create(BuilderImpl.getAppModule(builder)));
        this.deviceProvider = Singletons.singleton(DeviceProvider.create());
        this.headerProvider = Singletons.singleton(HeaderProvider.create(BuilderImpl.getAppModule(builder)));
        this.interceptorProvider = Singletons.singleton(InterceptorProvider.create(BuilderImpl.getAppModule(builder)));
        this.gsonProvider = Singletons.singleton(GsonProvider.create(BuilderImpl.getAppModule(builder)));
        this.httpLogProvider = Singletons.singleton(me.jessyan.art.http.log.a_2.a(this.headerProvider, this.interceptorProvider, this.gsonProvider));
        this.retryProvider = Singletons.singleton(RetryProvider.create(BuilderImpl.getAppModule(builder)));
        this.cookieProvider = Singletons.singleton(CookieProvider.create(BuilderImpl.getAppModule(builder)));
        // Needs seven providers set above, including httpLogProvider, which in turn needed the
        // header, interceptor and gson providers.
        this.httpClientProvider = Singletons.singleton(HttpClientProvider.create(this.contextProvider, this.cacheProvider, this.deviceProvider, this.httpLogProvider, this.retryProvider, this.headerProvider, this.cookieProvider));
        this.mediaProvider = Singletons.singleton(MediaProvider.create(BuilderImpl.getAppModule(builder)));
        this.sessionProvider = Singletons.singleton(SessionProvider.create(BuilderImpl.getAppModule(builder)));
        this.storageProvider = Singletons.singleton(StorageProvider.create(this.contextProvider, this.sessionProvider));
        // The repository needs network, scheduler, HTTP client, media and storage; storage itself
        // needed sessionProvider first.
        this.repositoryProvider = Singletons.singleton(RepositoryProvider.create(this.contextProvider, this.networkProvider, this.schedulerProvider, this.httpClientProvider, this.mediaProvider, this.storageProvider));
        this.diskProvider = Singletons.singleton(DiskProvider.create(BuilderImpl.getAppModule(builder)));
        this.cacheFileProvider = Singletons.singleton(CacheFileProvider.create(BuilderImpl.getAppModule(builder), this.contextProvider));
        // Storage directories derive from the cache file provider, so cacheFileProvider must be
        // set first.
        this.storageDirsProvider = Singletons.singleton(StorageDirs.create(this.cacheFileProvider));
        this.appRuntimeProvider = Singletons.singleton(AppRuntimeProvider.create(this.contextProvider, this.diskProvider, this.storageDirsProvider, this.storageProvider));
        this.httpConfigBuilderProvider = Singletons.singleton(HttpConfigBuilderProvider.create(BuilderImpl.getAppModule(builder), this.contextProvider));
        // Combines repository, runtime, context and the HTTP config builder; this is what
        // getAppManager and repositoryManager return.
        this.appManagerProvider = Singletons.singleton(g_2.a(this.repositoryProvider, this.appRuntimeProvider, this.contextProvider, this.httpConfigBuilderProvider));
        this.trackConfigProvider = Singletons.singleton(TrackConfigProvider.create(BuilderImpl.getAppModule(builder)));
        this.appRepositoryProvider = Singletons.singleton(TrackHelper.create(this.contextProvider, this.trackConfigProvider));
        this.httpConfigProvider = Singletons.singleton(HttpConfigProvider.create(BuilderImpl.getAppModule(builder)));
        this.imageLoaderProvider = Singletons.singleton(d_2.a(this.httpConfigProvider));
        this.globalConfigProvider = Singletons.singleton(GlobalConfigProvider.create(this.httpConfigBuilderProvider));
        this.handlerProvider = Singletons.singleton(HandlerProvider.create());
        this.executorProvider = Singletons.singleton(ExecutorProvider.create());
        // Comes last because it needs the client, global config, handler and executor providers,
        // all set above.
        this.activityCallbacksProvider = Singletons.singleton(ActivityCallbacksProvider.create(this.clientProvider, this.contextProvider, this.globalConfigProvider, this.handlerProvider, this.executorProvider));
    }

    /**
     * Registers the callbacks object with the target through LifecycleRegistrar and returns the
     * same instance.
     */
    private LifecycleTarget injectLifecycleCallbacks(LifecycleTarget instance) {
        LifecycleRegistrar.register(instance, (Application.ActivityLifecycleCallbacks)this.activityCallbacksProvider.get());
        return instance;
    }

    @Override
    public void inject(LifecycleTarget target) {
        this.injectLifecycleCallbacks(target);
    }

    @Override
    public GlobalConfig.Builder getHttpConfigBuilder() {
        return (GlobalConfig.Builder)this.httpConfigBuilderProvider.get();
    }

    @Override
    public me.jessyan.art.mvp.c getAppManager() {
        return (me.jessyan.art.mvp.c)this.appManagerProvider.get();
    }

    @Override
    public AppConfig getAppRepository() {
        return (AppConfig)this.appRepositoryProvider.get();
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        return (GlobalConfig)this.globalConfigProvider.get();
    }

    @Override
    public me.jessyan.art.http.imageloader.c imageLoader() {
        return (me.jessyan.art.http.imageloader.c)this.imageLoaderProvider.get();
    }

    @Override
    public File getCacheFile() {
        return (File)this.cacheFileProvider.get();
    }

    @Override
    public CacheManager getCacheManager() {
        // Unlike the other accessors, this builds a new CacheManager on each call from the stored
        // Application instead of asking a provider.
        return new CacheManager(this.application);
    }

    /**
     * Holds the two required inputs; the static getters let initialize read them.
     */
    private static final class BuilderImpl implements Builder {
        private AppModule appModule;

        private Application application;

        static Application getApplication(BuilderImpl instance) {
            return instance.application;
        }

        static AppModule getAppModule(BuilderImpl instance) {
            return instance.appModule;
        }

        @Override
        public AppComponent build() {
            // Both inputs are mandatory, and the message names the missing type by its canonical
            // class name.
            if (this.appModule == null)
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            if (this.application == null)
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            return new AppComponentImpl(this);
        }

        @Override
        public BuilderImpl setAppModule(AppModule module) {
            // The argument goes through NullChecks.requireNonNull before it is stored, and the
            // builder returns itself for chaining.
            this.appModule = (AppModule) NullChecks.requireNonNull(module);
            return this;
        }

        @Override
        public BuilderImpl setApplication(Application application) {
            this.application = (Application)NullChecks.requireNonNull(application);
            return this;
        }
    }
}
