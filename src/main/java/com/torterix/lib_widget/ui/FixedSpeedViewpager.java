/*
 * Makes every page scroll that goes through the scroller take 400 ms, by swapping ViewPager's
 * private mScroller for a Scroller that ignores the duration it is asked for. The swap runs after
 * the super constructor, so it overwrites the scroller left in that field.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 翻页动画时长固定的 ViewPager（不随滑动距离变化）。
 */
public class FixedSpeedViewpager extends ViewPager {
    private static final int SCROLL_DURATION = 400;

    public FixedSpeedViewpager(Context context) {
        this(context, null);
    }

    public FixedSpeedViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(context));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        /**
         * Both overloads force SCROLL_DURATION; otherwise the four-argument form would use
         * Scroller's default duration.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}
