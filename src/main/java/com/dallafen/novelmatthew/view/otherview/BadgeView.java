/*
 * A white-on-red text badge built in code with a rounded background, hidden until show() fades it
 * in over 200 ms; hide() stops any running fade.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 红色圆角的数字角标。
 */
public class BadgeView extends AppCompatTextView {
    private static final int DEFAULT_BADGE_COLOR = 0xFFF44336;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(DEFAULT_BADGE_COLOR);
        // A 9 dp radius is half the 18 dp minimum height, so the badge shows as a circle for short
        // text and a pill shape when wider.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);
    }

    public void show() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        setVisibility(VISIBLE);
        startAnimation(fadeIn);
    }

    public void hide() {
        // Clearing first keeps a running fade-in from leaving the view mid-animation before it
        // goes away.
        clearAnimation();
        setVisibility(GONE);
    }
}
