/*
 * Marks the device in remote config when USB debugging is on or the active network runs over a
 * VPN. The flag is only ever set to true here, never cleared.
 */
package protect;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.dallafen.novelmatthew.utils.RemoteConfigUtils;

/**
 * 广告保护：USB 调试打开或走 VPN 的设备记为检测命中
 */
public final class AdProtectHelper {

    private AdProtectHelper() {
    }

    public static void check(Activity activity) {
        if (isAdbEnabled(activity) || isVpnActive(activity)) {
            RemoteConfigUtils.put("usb_and_vpn_check", true);
        }
    }

    private static boolean isAdbEnabled(Context context) {
        // A missing ADB setting reads as 0, meaning off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    private static boolean isVpnActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // Only the currently active network is checked; no network or no capabilities count as no
        // VPN.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
