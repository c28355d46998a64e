/*
 * Checks once whether the app manifest declares design_width and design_height metadata and caches
 * the result in a static state; createView returns null on every path, so callers always fall back
 * to normal inflation.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;

import app.layout.AutoLayoutConfig;

public abstract class AutoLayoutInflater {
    /**
     * -1 means not yet checked, 1 means both keys were found, 0 means a key was missing or the
     * lookup failed.
     */
    private static int designCheckState = -1;

    public static View createView(String str, Context context, AttributeSet attributeSet) {
        if (!AutoLayoutConfig.enabled) {
            // Returning before the check leaves the state at -1, so the metadata is read on the
            // first call made while enabled.
            return null;
        }
        if (designCheckState == -1) {
            // Set to 1 first, so only a failed check below moves it to 0.
            designCheckState = 1;
            PackageManager packageManager = context.getPackageManager();
            try {
                // Without GET_META_DATA, metaData stays null and the check would always fail.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("design_width") || !applicationInfo.metaData.containsKey("design_height")) {
                    designCheckState = 0;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                designCheckState = 0;
            }
        }
        if (designCheckState == 0) {
            return null;
        }
        // No replacement view is created for any tag; the caller falls back to its default inflation.
        if (!str.equals("FrameLayout") && !str.equals("LinearLayout")) {
            str.equals("RelativeLayout");
        }
        return null;
    }
}
