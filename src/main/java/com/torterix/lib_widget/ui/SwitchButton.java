/*
 * Draws a toggle switch: a rounded track, a checked color that fades in, a state indicator, and a
 * round knob that slides from left to right. A boolean holds the state and a fraction from 0 to 1
 * drives the drawing; the fraction is animated when effects are enabled and the view is attached.
 * Clicks toggle through performClick, and every actual state change, including one made in code,
 * is reported to one optional listener.
 */
package com.torterix.lib_widget.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.torterix.lib_widget.R;

/**
 * iOS 风格的开关：点击切换，滑块带动画移动，选中时背景变为选中色。
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton switchButton, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int uncheckColor;
    private int checkedColor;
    private int backgroundColor;
    private int buttonColor;
    private int borderWidth;
    private int checkLineColor;
    private int checkLineWidth;
    private int uncheckCircleColor;
    private int uncheckCircleWidth;
    private float uncheckCircleRadius;
    private int shadowColor;
    private int shadowRadius;
    private int shadowOffset;
    private boolean shadowEffect;
    private boolean showIndicator;
    private boolean enableEffect;
    private int effectDuration;
    private boolean checked;
    /**
     * Drawing position from 0 (off) to 1 (on); the knob position, the fill alpha and the indicator
     * all follow it.
     */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        uncheckColor = a.getColor(R.styleable.SwitchButton_sb_uncheck_color, 0xFFDDDDDD);
        checkedColor = a.getColor(R.styleable.SwitchButton_sb_checked_color, 0xFF51D367);
        backgroundColor = a.getColor(R.styleable.SwitchButton_sb_background, 0xFFFFFFFF);
        buttonColor = a.getColor(R.styleable.SwitchButton_sb_button_color, 0xFFFFFFFF);
        borderWidth = a.getDimensionPixelSize(R.styleable.SwitchButton_sb_border_width, (int) density);
        checkLineColor = a.getColor(R.styleable.SwitchButton_sb_checkline_color, 0xFFFFFFFF);
        checkLineWidth = a.getDimensionPixelSize(R.styleable.SwitchButton_sb_checkline_width, (int) density);
        uncheckCircleColor = a.getColor(R.styleable.SwitchButton_sb_uncheckcircle_color, 0xFFAAAAAA);
        uncheckCircleWidth = a.getDimensionPixelSize(R.styleable.SwitchButton_sb_uncheckcircle_width, (int) density);
        uncheckCircleRadius = a.getDimension(R.styleable.SwitchButton_sb_uncheckcircle_radius, 4 * density);
        shadowColor = a.getColor(R.styleable.SwitchButton_sb_shadow_color, 0x33000000);
        shadowRadius = a.getDimensionPixelSize(R.styleable.SwitchButton_sb_shadow_radius, (int) (2.5f * density));
        shadowOffset = a.getDimensionPixelSize(R.styleable.SwitchButton_sb_shadow_offset, (int) (1.5f * density));
        shadowEffect = a.getBoolean(R.styleable.SwitchButton_sb_shadow_effect, true);
        showIndicator = a.getBoolean(R.styleable.SwitchButton_sb_show_indicator, true);
        enableEffect = a.getBoolean(R.styleable.SwitchButton_sb_enable_effect, true);
        effectDuration = a.getInt(R.styleable.SwitchButton_sb_effect_duration, 300);
        checked = a.getBoolean(R.styleable.SwitchButton_sb_checked, false);
        a.recycle();
        // Matches the attribute state, so the first frame needs no animation.
        fraction = checked ? 1f : 0f;
        // Clickable, so the base touch handling turns taps into performClick calls.
        setClickable(true);
        if (shadowEffect) {
            // Older Android versions do not draw shadow layers on non-text shapes under hardware
            // acceleration, so the view uses a software layer when shadows are on.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch consumes no touches, so no click and no toggle happen.
        return isEnabled() && super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // Canceling and starting from the current fraction makes a reversal mid-animation continue
        // smoothly.
        if (animator != null) animator.cancel();
        if (enableEffect && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(effectDuration);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
        // Called on every change, whether programmatic or by click, right after the animation
        // starts, with the new state.
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 58 by 36 dp, resolved against each spec.
        setMeasuredDimension(resolveSize((int) (58 * density), widthMeasureSpec), resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Leaves room for the knob's shadow or the border, whichever is larger. At density 2 the
        // shadow needs 5 + 3 = 8 and the border 2, so the inset is 8.
        float inset = Math.max(shadowRadius + shadowOffset, borderWidth);
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float right = getWidth() - getPaddingRight() - inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        float height = bottom - top;
        // A radius of half the height makes the track a pill shape.
        float radius = height / 2;
        rect.set(left, top, right, bottom);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(uncheckColor);
        // The unchecked border is drawn over the background, and the checked fill covers it as the
        // fraction grows.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 选中色从左向右铺满
        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            // The checked fill spans the whole track, and its alpha follows the fraction, so 0.5
            // gives 127.
            paint.setAlpha((int) (255 * fraction));
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setAlpha(255);
        }

        float buttonRadius = radius - borderWidth;
        // The knob center moves from left + radius to right - radius. In a 116 by 72 px view with
        // an inset of 8, the track runs from 8 to 108 and is 56 high, so cx moves from 36 to 36 +
        // 44 = 80.
        float cx = left + radius + (right - left - height) * fraction;
        float cy = top + radius;
        if (showIndicator) {
            paint.setStyle(Paint.Style.STROKE);
            // Past half-way, the indicator is a short vertical line near the left end; otherwise
            // it is a small ring near the right end.
            if (fraction > 0.5f) {
                paint.setColor(checkLineColor);
                paint.setStrokeWidth(checkLineWidth);
                canvas.drawLine(left + radius * 0.7f, cy - radius * 0.3f, left + radius * 0.7f, cy + radius * 0.3f, paint);
            } else {
                paint.setColor(uncheckCircleColor);
                paint.setStrokeWidth(uncheckCircleWidth);
                canvas.drawCircle(right - radius * 0.8f, cy, uncheckCircleRadius, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(buttonColor);
        if (shadowEffect) {
            paint.setShadowLayer(shadowRadius, 0, shadowOffset, shadowColor);
        }
        canvas.drawCircle(cx, cy, buttonRadius, paint);
        // Cleared so the shadow applies only to the knob and not to the next frame's track.
        paint.clearShadowLayer();
    }
}
