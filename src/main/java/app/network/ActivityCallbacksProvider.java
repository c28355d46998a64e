/*
 * Builds the activity lifecycle callbacks that keep a shared list of live activities and pass each
 * resumed activity to the ad preload manager. The list is fetched from its provider inside every
 * callback rather than once. Additions and removals therefore land in one list only when that
 * provider keeps returning the same instance.
 */
package app.network;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.ad.preload.AdPreloadManager;
import app.global.GlobalConfig;

import di.provider.Provider;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Callbacks that keep the list of open activities: an activity is in it from its creation to its
 * destruction.
 */
public final class ActivityCallbacksProvider {
    private ActivityCallbacksProvider() {
    }

    public static Provider<Application.ActivityLifecycleCallbacks> create(Provider<List<Activity>> activities, Provider<Application> context,
                                                                         Provider<GlobalConfig> globalConfig, Provider<Handler> handler,
                                                                         Provider<ExecutorService> executor) {
        // Each get() creates a new callbacks object; only activities created after it is
        // registered get added to the list.
        return () -> new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.get().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The preload manager can be absent; without this check setActivity would throw a
                // NullPointerException.
                if (AdPreloadManager.getInstance() != null) {
                    AdPreloadManager.getInstance().setActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // List.remove drops the first element equal to the activity and does nothing when
                // it is absent, so an activity created before registration causes no error.
                activities.get().remove(activity);
            }
        };
    }
}
