/*
 * Implements AppLifecycleHook with an empty attachBaseContext, onCreate and onTerminate, so
 * registering it adds no behaviour at any of those points.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import lifecycle.AppLifecycleHook;

public class AppLifecycleStub implements AppLifecycleHook {

    @Override
    public void attachBaseContext(Context base) {}

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onTerminate(Application application) {}
}
