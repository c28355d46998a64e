/*
 * Reports whether the package manager declares a vendor screen-shape feature, and returns two
 * fixed dp sizes, 80 and 324.
 */
package screen;

import android.content.Context;

public abstract class DeviceFeatureUtils {
    public static boolean hasHeteromorphism(Context context) {//判断OPPO异形屏
        return context.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getSmallSizeDp() {
        return 80;
    }

    public static int getLargeSizeDp() {
        return 324;
    }
}
