/*
 * Reads the screen size and converts dp to pixels from a context's current display metrics; the
 * one-argument dpToPx uses the application context.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.util.TypedValue;

import com.dallafen.novelmatthew.app.ArtApplication;

public abstract class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 10.5dp at density 3 is 31.5px, returned as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        return dpToPx(ArtApplication.getAppContext(), dp);
    }
}
