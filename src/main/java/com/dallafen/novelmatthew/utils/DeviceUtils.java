/*
 * Static helpers that read device identifiers, battery optimization state and the platform version
 * from Android system services; each call queries the system again and keeps no state.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dallafen.novelmatthew.app.ArtApplication;

public abstract class DeviceUtils {

    /**
     * 无权读取或没有电话模块时为空串
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The service can be absent and getImei may return null; both cases fall through to
            // the empty string below.
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        // The secure setting is read directly with no fallback, so the result can be null when the
        // setting is missing.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    
    /**
     * 检查应用是否被加入电池优化白名单
     * @return true: 常驻（在白名单中）, false: 可能不常驻（不在白名单中）
     */
    public static boolean isIgnoringBatteryOptimizations() {
        PowerManager powerManager = (PowerManager) ArtApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        // Uses the application context and this app's own package name, so the answer is about
        // this app whoever calls it; a missing service counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(ArtApplication.getAppContext().getPackageName());
    }

    /**
     * 检查 Android 版本是否为 Android 11 或更高版本
     * @return true if the device is Android 11 or later, false otherwise
     */
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
