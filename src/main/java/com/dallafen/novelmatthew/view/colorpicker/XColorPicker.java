/*
 * Draws a rounded hue gradient bar with a vertical pointer line and maps touches to a place on it.
 * Touches set fraction, the pointer's 0–1 position along the bar, and redraw, but only lifting the
 * finger reports to the listener, as a 0–100 index plus the colour interpolated from the same
 * stops that paint the bar. barRect and its gradient are built in onSizeChanged, so touches before
 * the first layout are ignored.
 */
package com.dallafen.novelmatthew.view.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallafen.novelmatthew.R;

/**
 * 横向色条取色器：色条从左到右是全部色相，拖动或点击指针选色，回调指针位置（0~100）和颜色。
 */
public class XColorPicker extends View {

    public interface OnColorSelectListener {
        void onColorSelect(int index, int color);
    }

    /**
     * Evenly spaced hue stops red, yellow, green, cyan, blue, magenta and back to red, shared by
     * the gradient and colorAt.
     */
    private static final int[] COLORS = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final int pointerColor;
    private final float pointerLength;
    private final float pointerWidth;
    private float fraction = 0f;
    private OnColorSelectListener listener;

    public XColorPicker(Context context) {
        this(context, null);
    }

    public XColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XColorPicker);
        pointerColor = a.getColor(R.styleable.XColorPicker_xcp_pointerColor, Color.WHITE);
        pointerLength = a.getDimension(R.styleable.XColorPicker_xcp_pointerLength, 36 * density);
        pointerWidth = a.getDimension(R.styleable.XColorPicker_xcp_pointerWidth, 4 * density);
        a.recycle();
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerWidth);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setShadowLayer(2 * density, 0, 0, 0x66000000);
        // The shadow layer on a drawn line needs software rendering on hardware-accelerated
        // canvases before API 28.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height wraps the pointer plus vertical padding, and width takes whatever the parent
        // offers.
        int height = (int) (pointerLength + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is half the smaller of content height and pointer length: a 72px pointer, no
        // padding and h = 72 give a centred 36px bar.
        float barHeight = Math.min(h - getPaddingTop() - getPaddingBottom(), pointerLength) / 2;
        float cy = h / 2f;
        // Inset by pointerWidth on both sides so the pointer at fraction 0 or 1 stays inside the
        // view.
        barRect.set(getPaddingLeft() + pointerWidth, cy - barHeight / 2, w - getPaddingRight() - pointerWidth, cy + barHeight / 2);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = barRect.height() / 2;
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
        float x = barRect.left + barRect.width() * fraction;
        float cy = getHeight() / 2f;
        // Each end is pulled in by pointerWidth so the round caps stay within pointerLength.
        canvas.drawLine(x, cy - pointerLength / 2 + pointerWidth, x, cy + pointerLength / 2 - pointerWidth, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag; there is no break, so a down
                // event falls through and also moves the pointer.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                update(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                update(event.getX(), true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void update(float x, boolean notify) {
        // Before layout the bar has no width, and dividing by it would give NaN or infinity.
        if (barRect.width() <= 0) return;
        fraction = Math.max(0f, Math.min(1f, (x - barRect.left) / barRect.width()));
        invalidate();
        if (notify && listener != null) {
            listener.onColorSelect(Math.round(fraction * 100), colorAt(fraction));
        }
    }

    private static int colorAt(float f) {
        float pos = f * (COLORS.length - 1);
        // The clamp handles f = 1: pos is 6, i becomes 5 and t = 1, returning COLORS[6] instead of
        // reading past the array.
        int i = Math.min((int) pos, COLORS.length - 2);
        float t = pos - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        // Linear blend per channel: f = 0.25 gives pos 1.5, halfway from yellow to green, so r =
        // round(127.5) = 128, g = 255, b = 0.
        int r = Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t);
        int g = Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t);
        int b = Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t);
        return Color.rgb(r, g, b);
    }
}
