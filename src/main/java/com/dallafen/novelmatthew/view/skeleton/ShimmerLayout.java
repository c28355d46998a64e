/*
 * Draws the children into an offscreen layer and, while the animator runs, paints a tilted
 * gradient band over them with SRC_ATOP so it lights only pixels the children drew. The animator
 * moves maskOffset from 0 to 1, or 1 to 0 when reversed, forever, and dispatchDraw maps that
 * offset to the band's position; updateShader rebuilds the gradient when width, colour or angle
 * change. Attaching starts the sweep if auto start is set, and detaching stops it.
 */
package com.dallafen.novelmatthew.view.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dallafen.novelmatthew.R;

/**
 * 骨架屏的闪光效果：一条倾斜的高光带从左到右扫过子 View（只作用在子 View 有内容的像素上）。
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int shimmerColor;
    private int shimmerAngle;
    private int animationDuration;
    /**
     * Band width as a fraction of the view width; gradientCenterColorWidth is the fraction of the
     * band drawn in full colour.
     */
    private float maskWidth;
    private float gradientCenterColorWidth;
    private boolean reverseAnimation;
    private boolean autoStart;
    private float maskOffset;
    private ValueAnimator animator;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerLayout);
        shimmerAngle = a.getInt(R.styleable.ShimmerLayout_shimmer_angle, 20);
        animationDuration = a.getInt(R.styleable.ShimmerLayout_shimmer_animation_duration, 1500);
        shimmerColor = a.getColor(R.styleable.ShimmerLayout_shimmer_color, ContextCompat.getColor(context, R.color.shimmer_color));
        autoStart = a.getBoolean(R.styleable.ShimmerLayout_shimmer_auto_start, false);
        maskWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_mask_width, 0.5f);
        gradientCenterColorWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_gradient_center_color_width, 0.1f);
        reverseAnimation = a.getBoolean(R.styleable.ShimmerLayout_shimmer_reverse_animation, false);
        a.recycle();
        // SRC_ATOP keeps the destination's alpha, so inside the saved layer the band shows only
        // over drawn child pixels.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
        updateShader();
    }

    public void setShimmerAngle(int shimmerAngle) {
        // Clamped, so 60 becomes 45 and -90 becomes -45.
        this.shimmerAngle = Math.max(-45, Math.min(45, shimmerAngle));
        updateShader();
    }

    public void setShimmerAnimationDuration(int duration) {
        this.animationDuration = duration;
        // Only a running sweep restarts with the new duration; otherwise it applies at the next
        // start.
        if (animator != null) {
            stopShimmerAnimation();
            startShimmerAnimation();
        }
    }

    public void startShimmerAnimation() {
        // Does nothing while running, so repeated calls never stack animators.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(reverseAnimation ? 1f : 0f, reverseAnimation ? 0f : 1f);
        animator.setDuration(animationDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            maskOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) startShimmerAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped when the view leaves the window.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        int width = getWidth();
        // With no width there is nothing to size, and the band has no shader until onSizeChanged
        // calls this again.
        if (width <= 0) return;
        float bandWidth = width * maskWidth;
        // Same colour with zero alpha, so the band fades to transparent at both ends.
        int edge = shimmerColor & 0x00FFFFFF;
        // With 0.1 the full colour fills 0.45 to 0.55 of the band.
        float centerStart = 0.5f - gradientCenterColorWidth / 2;
        float centerEnd = 0.5f + gradientCenterColorWidth / 2;
        maskPaint.setShader(new LinearGradient(0, 0, bandWidth, 0,
                new int[]{edge, shimmerColor, shimmerColor, edge},
                new float[]{0f, centerStart, centerEnd, 1f}, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Not running or not yet sized: children draw normally with no band.
        if (animator == null || maskPaint.getShader() == null || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float bandWidth = getWidth() * maskWidth;
        // Width 1080 and mask 0.5 give a 540 band and 2160 travel; offset 0 puts the band at -810,
        // fully left of the view, and offset 1 at 1350, past the right edge.
        float travel = getWidth() + bandWidth * 2;
        matrix.reset();
        matrix.setRotate(shimmerAngle, bandWidth / 2, getHeight() / 2f);
        matrix.postTranslate(-bandWidth * 1.5f + travel * maskOffset, 0);
        maskPaint.getShader().setLocalMatrix(matrix);
        // CLAMP extends the transparent edge colour beyond the band, so filling the whole rect
        // paints only the band.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }
}
