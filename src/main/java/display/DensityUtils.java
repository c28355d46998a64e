/*
 * Converts between dp and pixels using display metrics; dpToPx truncates, while px2dp rounds by
 * adding 0.5, e.g. 45 px at density 2 gives 23.
 */
package display;

import android.content.Context;
import android.util.TypedValue;

public abstract class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
