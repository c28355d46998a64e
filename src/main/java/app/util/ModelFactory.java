/*
 * Resolves the application's AppComponent from any Context: twelve static aliases each delegate to
 * obtainAppComponent and return the same object. It also holds two device checks. One asks whether
 * the active network carries a VPN transport, and the other asks whether this app's process has
 * foreground importance.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.di.AppComponent;

import com.dallafen.novelmatthew.app.ArtApplication;

import java.util.List;

/**
 * Hands out the application's component, which ArtApplication builds once at start.
 */
public final class ModelFactory {
    private ModelFactory() {
    }

    public static AppComponent obtainAppComponent(Context context) {
        // Goes through getApplicationContext(), so an Activity, Service or the application itself
        // all work. The cast throws ClassCastException if the application is not ArtApplication.
        // Reading appComponent before ArtApplication.onCreate has set this lateinit property
        // throws.
        return ((ArtApplication) context.getApplicationContext()).getAppComponent();
    }

    public static AppComponent create(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent obtain(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent obtainModel(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getAppComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent get(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent createModel(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getInstance(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent fromContext(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent obtainRepository(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent provide(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent obtainComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getConfigModel(Context context) {
        return obtainAppComponent(context);
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetwork() returns null, getNetworkCapabilities(null)
        // also gives null, and the method returns false.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isAppOnForeground() {
        Context context = ArtApplication.getAppContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This can be null, in which case the loop is skipped and the result is false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (context.getPackageName().equals(process.processName)) {
                    // Only the first process with the package name decides, and only
                    // IMPORTANCE_FOREGROUND counts. A process that is merely visible, such as one
                    // behind a dialog, gives false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Reached when no running process carries this package name.
        return false;
    }
}
