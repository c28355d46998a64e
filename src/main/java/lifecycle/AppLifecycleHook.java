/*
 * Hooks that let a module run code at the Application's attachBaseContext, onCreate and
 * onTerminate.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;

/**
 * Application 生命周期回调
 */
public interface AppLifecycleHook {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
