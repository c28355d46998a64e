/*
 * Checks a feature through a platform class loaded by name, treating any reflection failure as
 * unsupported. It also converts two fixed dp values to pixels.
 */
package screen;

import android.content.Context;
import android.util.TypedValue;

import java.lang.reflect.Method;

public abstract class DimensionUtils {

    public static boolean isFtFeatureSupported(Context context) {
        try {
            Class<?> FtFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) isFeatureSupport.invoke(FtFeature, 32);
        } catch (Throwable e) {
            return false;
        }
    }

    private static int dpToPx(Context context, int dp) {
        // The cast truncates; at density 2.75, 32 dp gives 88 px and 100 dp gives 275 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int get32DpPx(Context context) {
        return dpToPx(context, 32);
    }

    public static int get100DpPx(Context context) {
        return dpToPx(context, 100);
    }
}
