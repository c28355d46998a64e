/*
 * Queries a vendor notch helper by reflection, so the code runs on any device. If the class or
 * method is missing, hasNotch returns false and getNotchSize returns {0, 0}.
 */
package screen;

import android.content.Context;

import java.lang.reflect.Method;

public abstract class NotchUtils {
    public static boolean hasNotch(Context context) {
        // 华为liu海屏判断
        try {
            Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return false;
        }
    }

    public static int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The helper's array is returned as is, including null if the call gives null. The {0,
            // 0} fallback applies only when something throws.
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable ignore) {

        }
        return ret;
    }
}
