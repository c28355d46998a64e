/*
 * Color helpers: replacing the alpha of an ARGB int, plus a fixed palette of fifteen colors parsed
 * once when the class loads.
 */
package com.dallafen.novelmatthew.utils;

import android.graphics.Color;

public abstract class ColorUtils {
    /**
     * Alpha from 0 to 1 is scaled and clamped to 0 to 255 (0.5 gives 127, or 0x7F). It is placed
     * in the top byte in place of the color's own alpha.
     */
    public static int withAlpha(float alpha, int color) {
        int alphaInt = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (alphaInt << 24) + (color & 0x00ffffff);
    }

    public static int[] PALETTE = {Color.parseColor("#2196F3"), Color.parseColor("#4CAF50"), Color.parseColor("#E91E63"),
            Color.parseColor("#009688"), Color.parseColor("#F44336"), Color.parseColor("#3F51B5"),
            Color.parseColor("#8BC34A"), Color.parseColor("#9C27B0"), Color.parseColor("#607D8B"),
            Color.parseColor("#673AB7"), Color.parseColor("#CDDC39"), Color.parseColor("#795548"),
            Color.parseColor("#00BCD4"), Color.parseColor("#388E3C"), Color.parseColor("#E040FB")};
}
