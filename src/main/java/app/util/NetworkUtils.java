/*
 * Answers connectivity questions from the active NetworkInfo and reads the domain that requests
 * should use from SpHelper.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

public abstract class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager this returns null, and the callers then report no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(ArtApplication.getAppContext());
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network counts: when the active network is not Wi-Fi this returns false,
        // even if a Wi-Fi link is also up.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 最近一次检测可用的域名，还没有时为默认域名
     */
    public static String currentDomain() {
        // Java evaluates the fallback argument first, so getDefaultDomain() runs on every call,
        // including when a stored domain exists.
        return SpHelper.getInstance().getString(AppUtils.KEY_AVAILABLE_DOMAIN, AppUtils.getDefaultDomain());
    }
}
