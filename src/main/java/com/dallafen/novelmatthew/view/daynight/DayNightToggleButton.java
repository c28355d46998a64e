/*
 * A two-state switch drawn entirely in onDraw: a rounded track and a round knob whose colors and
 * position are interpolated by fraction, from 0 when unchecked to 1 when checked. setChecked
 * drives fraction, either animating it with a ValueAnimator or jumping to the end value. As
 * fraction grows, a disc in the track color is drawn over the knob's upper left, carving it into a
 * crescent.
 */
package com.dallafen.novelmatthew.view.daynight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.dallafen.novelmatthew.R;

/**
 * 日/夜间开关：未选中时滑块是太阳（圆），选中时滑到右侧变成月亮（月牙）。
 */
public class DayNightToggleButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int backgroundCheckedColor;
    private final int backgroundUncheckedColor;
    private final int toggleCheckedColor;
    private final int toggleUncheckedColor;
    private final int duration;
    private final float togglePadding;
    private final boolean withAnimate;
    /**
     * Progress from 0 to 1, read by onDraw for both colors, the knob position and the size of the
     * cutting disc.
     */
    private float fraction;
    private ValueAnimator animator;

    public DayNightToggleButton(Context context) {
        this(context, null);
    }

    public DayNightToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DayNightToggleButton);
        backgroundCheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnBackgroundCheckedColor, 0xFF3A3F58);
        backgroundUncheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnBackgroundUncheckedColor, 0xFF8CCBF2);
        toggleCheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnToggleCheckedColor, 0xFFF2F2F2);
        toggleUncheckedColor = a.getColor(R.styleable.DayNightToggleButton_dnToggleUncheckedColor, 0xFFFFD54F);
        duration = a.getInt(R.styleable.DayNightToggleButton_dnDuration, 300);
        togglePadding = a.getDimension(R.styleable.DayNightToggleButton_dnTogglePadding, 3 * density);
        withAnimate = a.getBoolean(R.styleable.DayNightToggleButton_dnToggleWithAnimate, true);
        a.recycle();
        // Clearing the default button drawable and background leaves onDraw as the only painter.
        setButtonDrawable(null);
        setBackground(null);
        // Sets fraction from whatever checked state the base constructor left, so a view checked
        // from XML starts at the right end without animating.
        fraction = isChecked() ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Desired size is 52 x 28 dp; resolveSize uses an exact spec as given and caps at an
        // at-most limit, e.g. density 2 asks for 104 x 56 px.
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super.setChecked, because afterwards isChecked already reports the new
        // value; an unchanged call stops after the base update.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed) return;
        float target = checked ? 1f : 0f;
        // Cancelling stops an older animator from overwriting fraction; the new one starts from
        // the current fraction, so reversing mid-way continues smoothly.
        if (animator != null) animator.cancel();
        // Without a window, or with animation turned off by attribute, fraction jumps straight to
        // the target.
        if (withAnimate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + w, top + h);
        paint.setColor(blend(backgroundUncheckedColor, backgroundCheckedColor, fraction));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);

        // The knob travels from left + padding + radius to left + w - padding - radius. E.g. w =
        // 104, h = 56, padding 6, left 0: radius 22, and cx moves from 28 to 76 as fraction goes 0
        // to 1.
        float radius = h / 2 - togglePadding;
        float cx = left + togglePadding + radius + (w - 2 * togglePadding - 2 * radius) * fraction;
        float cy = top + h / 2;
        paint.setColor(blend(toggleUncheckedColor, toggleCheckedColor, fraction));
        canvas.drawCircle(cx, cy, radius, paint);
        if (fraction > 0) {
            // 用背景色的圆遮住一部分，得到月牙
            paint.setColor(blend(backgroundUncheckedColor, backgroundCheckedColor, fraction));
            // The cutting disc grows with fraction, so the crescent forms gradually; at fraction 1
            // with radius 22 its radius is 17.6.
            float cut = radius * fraction;
            canvas.drawCircle(cx - radius * 0.55f, cy - radius * 0.35f, cut * 0.8f, paint);
        }
    }

    /**
     * Interpolates each ARGB channel linearly: the channel is masked to 0..255, scaled and
     * truncated by the int cast. E.g. a channel going from 0 to 255 at f = 0.5 gives 127.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * f));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
