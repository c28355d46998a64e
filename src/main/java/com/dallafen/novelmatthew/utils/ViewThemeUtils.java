/*
 * Static helpers that restyle views. They cover selector backgrounds built by DrawableFactory,
 * color filters and tints, margin changes, and a pass over a whole view tree that applies
 * ReadThemeManager colors. applyThemeToView walks the hierarchy breadth-first with a queue and
 * colors leaf widgets by type using the theme's tint color.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.torterix.lib_widget.ui.HorizontalProgressBarWithNumber;

import java.util.LinkedList;

public abstract class ViewThemeUtils {

    /**
     * The factory is called once for each view in the array; an empty varargs call changes
     * nothing.
     */
    public static void setDefaultBackground(Context context, int color, int color2, View... views) {
        for (View v : views) {
            v.setBackground(DrawableFactory.getInstance().createSelectorDrawable(context, color, color2, 0.5f, 2f, 20));
        }
    }

    /**
     * ImageView.setColorFilter(int) tints with SRC_ATOP, so transparent pixels stay transparent.
     */
    public static void setImageTint(int color, ImageView... imageViews) {
        for (ImageView v : imageViews) {
            v.setColorFilter(color);
        }
    }

    public static void setOutlineBackground(Context context, int color, View... views) {
        for (View v : views) {
            v.setBackground(DrawableFactory.getInstance().createShapeSelectorDrawable(context, color, 1, 0.5f, 2f, 20));
        }
    }

    /**
     * Only views whose layout params are MarginLayoutParams are changed, and others are skipped.
     * Values are in pixels. requestLayout is needed because editing the params in place does not
     * trigger a new layout.
     */
    public static void setMargins2(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }


    public static void setRippleBackground(Context context, int color, View... views) {
        for (View v : views) {
            v.setBackground(DrawableFactory.getInstance().createThreeStateSelectorDrawable(context, color, 1, 0.5f, 2f, 20));
        }
    }

    /**
     * Callers must use the returned wrapper, which carries the tint; null means wrapping or
     * tinting threw.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        try {
            Drawable wrap = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrap, color);
            return wrap;
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 将主题应用到视图及其所有子视图
    public static void applyThemeToView(View view, ReadThemeManager theme) {
        // Only a ViewGroup is themed. A single non-group view is left unchanged, and only the root
        // gets the light background color, not nested groups.
        if (view == null || theme == null) return;
        if (view instanceof ViewGroup) {
            view.setBackgroundColor(theme.backgroundLightColor);
            applyThemeToViewGroup((ViewGroup) view, theme);
        }
    }

    private static void applyThemeToViewGroup(ViewGroup vg, ReadThemeManager theme) {
        // A FIFO queue gives breadth-first order without recursion, so deep layouts do not grow
        // the call stack.
        LinkedList<ViewGroup> vgList = new LinkedList<>();
        vgList.add(vg);
        while(!vgList.isEmpty()){
            ViewGroup group = vgList.removeFirst();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);

                // The order of the type checks matters. Any ViewGroup subclass is queued rather
                // than colored, and TextView subclasses such as buttons get the text color.
                if (child instanceof ViewGroup) {
                    vgList.addLast((ViewGroup) child);
                } else if (child instanceof TextView) {
                    ((TextView) child).setTextColor(theme.tintColor);
                } else if (child instanceof ImageView) {
                    ((ImageView) child).setColorFilter(theme.tintColor);
                } else if(child instanceof SeekBar) {
                    // Requires the progress drawable to be a LayerDrawable with layers 0 and 1, or
                    // the cast or lookup throws and ends the pass.
                    SeekBar seekBar = (SeekBar) child;
                    // 更改进度条的颜色
                    LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();

                    // 更改其中的不同部分的颜色
                    Drawable backgroundDrawable = layerDrawable.getDrawable(0);
                    if (backgroundDrawable != null) {
                        // SRC mode discards the layer's own colors and paints it entirely in the
                        // tint.
                        backgroundDrawable.setColorFilter(theme.tintColor, PorterDuff.Mode.SRC);
                    }

                    Drawable progressDrawable = layerDrawable.getDrawable(1);
                    if (progressDrawable != null) {
                        progressDrawable.setColorFilter(theme.tintColor, PorterDuff.Mode.SRC);
                    }

                    // 更改滑块的颜色
                    Drawable thumb = seekBar.getThumb();
                    // The thumb receives the same SRC tint, and the SeekBar is then invalidated so
                    // the new filters are drawn.
                    if (thumb != null) {
                        thumb.setColorFilter(theme.tintColor, PorterDuff.Mode.SRC);
                    }

                    // 重新绘制SeekBar
                    seekBar.invalidate();
                } else if(child instanceof HorizontalProgressBarWithNumber) {
                    HorizontalProgressBarWithNumber seekBar = (HorizontalProgressBarWithNumber) child;
                    // The reached bar, unreached bar and number text all get the same tint color.
                    seekBar.setmReachedBarColor(theme.tintColor);
                    seekBar.setmUnReachedBarColor(theme.tintColor);
                    seekBar.setmTextColor(theme.tintColor);
                }
            }
        }
    }
}
