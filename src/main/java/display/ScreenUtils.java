/*
 * Reads the screen size from the resources' display metrics, in pixels or in dp by dividing by
 * density.
 */
package display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same conversion as DensityUtils.dpToPx; the cast drops the fractional pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int screenWidthDp(Context context) {
        // Truncates rather than rounds: 1080 px at density 2.75 is about 392.7 dp and gives 392.
        return (int) expressWidth(context);
    }

    public static float expressWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float expressHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
