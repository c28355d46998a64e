package com.dallafen.novelmatthew.utils;

import android.content.Context;

public abstract class DensityUtils2 {
    private static int getDensity(Context context) {
        return (int) (context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
