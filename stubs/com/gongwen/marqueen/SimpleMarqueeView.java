// Stand-in for the Marquee library (com.gongwen.marqueen): a view that flips upwards through its factory's item views.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Flips upward through the factory's views with fixed 500 ms slide animations, and skips any view
 * that already has a parent.
 */
public class SimpleMarqueeView extends ViewFlipper {
    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /** With no items yet there is nothing to flip to. */
    @Override
    public void showNext() {
        if (getChildCount() > 0) {
            super.showNext();
        }
    }

    public void setMarqueeFactory(MarqueeFactory factory) {
        factory.attach(this);
        removeAllViews();
        for (View view : factory.getViews()) {
            if (view.getParent() == null) {
                addView(view);
            }
        }
    }
}
