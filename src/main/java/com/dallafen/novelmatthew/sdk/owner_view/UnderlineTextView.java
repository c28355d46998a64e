/*
 * TextView that paints a solid bar along its bottom edge after the text. The bar's colour and
 * height come from XML attributes or from later setter calls. setPadding swaps the requested
 * bottom padding for the bar's height, so the text sits above the bar.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallafen.novelmatthew.R;

/**
 * 就是一个带有下划线的textview
 *
 */
public class UnderlineTextView extends AppCompatTextView {
    private final Paint paint = new Paint();

    /**
     * 默认为文本的颜色
     */
    private int underlineColor;
    /**
     * 下滑线的高度 默认为0
     */
    private int underlineHeight = 0;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Attributes are read after delegating to the three-argument constructor, so getTextColors
        // already reflects any XML text colour and can serve as the colour fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        underlineColor = typedArray.getColor(R.styleable.UnderlineTextView_underline_color, getTextColors().getDefaultColor());
        // The fallback height is 2 dp in pixels. For example, at a density of 3.0 that is 6.0,
        // cast to 6 px.
        underlineHeight = (int) typedArray.getDimension(R.styleable.UnderlineTextView_underline_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is set up again on each draw, so a colour changed through the setter shows on
        // the next frame.
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(underlineColor);
        //left,top,right,bottom,paint
        canvas.drawRect(0.0F, getHeight() - underlineHeight, getWidth(), getHeight(), paint);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The caller's bottom value is discarded in favour of underlineHeight, which reserves room
        // for the bar.
        super.setPadding(left, top, right, underlineHeight);
    }

    /**
     * 设置下划线的颜色
     */
    public void setUnderLineColor(int mUnderlineColor) {
        this.underlineColor = mUnderlineColor;
        // postInvalidate only schedules a redraw, and it may be called from threads other than the
        // UI thread.
        postInvalidate();
    }

    /**
     * 设置下划线的高度
     */
    public void setUnderlineHeights(int underlineHeight) {
        // Padding is not recomputed here, so the bottom padding keeps the old height until
        // setPadding runs again.
        this.underlineHeight = underlineHeight;
        postInvalidate();
    }
}
