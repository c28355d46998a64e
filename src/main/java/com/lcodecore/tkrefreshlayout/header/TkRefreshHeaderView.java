/*
 * FrameLayout used as a refresh header that wraps an inflated layout holding a root LinearLayout
 * and a loading image. onStart and onReleasing show the image, and only onStart begins its
 * animation. onFinish first notifies the given state, then hides the image and stops the
 * animation. The image's drawable must be a SpinnerDrawable supplied by the layout; any other
 * drawable makes the casts in onStart and onFinish throw.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.lcodecore.tkrefreshlayout.R;

import refresh.RefreshHeader;
import refresh.RefreshState;

import drawable.SpinnerDrawable;

/**
 * 头部刷新布局
 */

public class TkRefreshHeaderView extends FrameLayout implements RefreshHeader {

    private LinearLayout rootLayout;
    private ImageView loadingImage;

    public TkRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TkRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TkRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The view is inflated with no parent, so its XML layout_ attributes are not applied. addView
     * then gives it FrameLayout's default params.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.xml_tkrefreshheaderview, null, false);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        addView(view);
    }

    @Override
    public void onStart(float rate, float percent) {
        loadingImage.setVisibility(VISIBLE);
        SpinnerDrawable progressDrawable = (SpinnerDrawable) loadingImage.getDrawable();
        progressDrawable.start();
    }

    @Override
    public void onPulling(float rate, float percent, float touchViewY) {
    }

    /**
     * state must be non-null. Its onEnd runs before the image is hidden and stopped.
     */
    @Override
    public void onFinish(RefreshState state) {
        state.onEnd();
        loadingImage.setVisibility(GONE);
        SpinnerDrawable progressDrawable = (SpinnerDrawable) loadingImage.getDrawable();
        progressDrawable.stop();
    }

    /**
     * Shows the image but does not start it spinning; the animation begins only in onStart.
     */
    @Override
    public void onReleasing(float rate, float percent, float touchViewY) {
        loadingImage.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Colours the inflated root layout, not this FrameLayout. initView runs in the constructor, so
     * rootLayout is already set.
     */
    public void setHeadViewBgColor(@ColorInt int color) {
        rootLayout.setBackgroundColor(color);
    }
}
