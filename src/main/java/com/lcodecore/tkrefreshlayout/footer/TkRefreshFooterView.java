/*
 * ImageView used as a refresh footer that shows a red spinning drawable. The constructor sizes the
 * view to a 100 dp square, pins it to the top centre of a FrameLayout parent and installs the
 * spinner. onStart starts the spin and onFinish stops it. Pulling, releasing and reset leave the
 * view unchanged.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import config.SpinnerConfig;
import drawable.SpinnerDrawable;
import refresh.RefreshFooter;
import com.dallafen.novelmatthew.utils.DisplayUtils;

/**
 * 底部刷新视图，显示旋转动画
 */

public class TkRefreshFooterView extends ImageView implements RefreshFooter {

    private SpinnerDrawable progressDrawable;

    public TkRefreshFooterView(Context context) {
        this(context, null);
    }

    public TkRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every shorter constructor ends here. The layout params are FrameLayout params, so they fit
     * only a FrameLayout parent; a host that adds the view with its own params replaces this size
     * and gravity.
     */
    public TkRefreshFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int size = DisplayUtils.dpToPx(context, 100.0F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);

        SpinnerConfig config = new SpinnerConfig.Builder(context)
                .color(Color.RED)
                .build();
        progressDrawable = new SpinnerDrawable(config);
        setImageDrawable(progressDrawable);
    }

    @Override
    public void onStart(float rate, float percent) {
        if (progressDrawable != null) {
            progressDrawable.start();
        }
    }

    @Override
    public void onPulling(float rate, float percent, float touchViewY) {

    }

    @Override
    public void onFinish() {
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
    }

    @Override
    public void onReleasing(float rate, float percent, float touchViewY) {

    }

    /**
     * Does nothing, so the drawable keeps whatever running state the last onStart or onFinish left
     * it in.
     */
    @Override
    public void reset() {

    }

    /**
     * Returns the view itself, so the host adds this ImageView directly to its hierarchy.
     */
    @Override
    public View getView() {
        return this;
    }
}
