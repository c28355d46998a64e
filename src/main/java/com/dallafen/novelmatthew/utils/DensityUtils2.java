/*
 * Converts dp to pixels for the context's screen density, rounding to nearest.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;

public abstract class DensityUtils2 {
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
