/*
 * Builds a button's background in code from styled attributes: shape, fill colour or two-colour
 * gradient, stroke, corner radii for chosen corners and a pressed colour. With activeEnable,
 * pressed feedback is a ripple; otherwise a state list swaps in a solid pressed shape. The setters
 * rebuild the background. When drawablePosition picks a compound drawable, onDraw shifts the
 * canvas so icon and text are centred as one block.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.dallafen.novelmatthew.R;

/**
 * 代码设置背景形状的按钮：填充色/渐变、描边、圆角（可指定哪几个角）、按下颜色。
 */
public class CommonShapeButton extends AppCompatButton {
    /**
     * Bit flags for csb_cornerPosition; e.g. 3 (1|2) rounds only the top two corners.
     */
    private static final int TOP_LEFT = 1;
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_RIGHT = 4;
    private static final int BOTTOM_LEFT = 8;

    private int mShapeMode = GradientDrawable.RECTANGLE;
    private int mFillColor = 0xFFFFFFFF;
    private int mPressedColor = 0xFF666666;
    private int mStrokeColor = 0;
    private int mStrokeWidth = 0;
    private float mCornerRadius = 0;
    /**
     * -1 rounds all four corners with mCornerRadius.
     */
    private int mCornerPosition = -1;
    private boolean mActiveEnable = false;
    private int mStartColor = 0xFFFFFFFF;
    private int mEndColor = 0xFFFFFFFF;
    private int mOrientation = 0;
    /**
     * Index into getCompoundDrawables(): 0 left, 1 top, 2 right, 3 bottom; -1 means no special
     * centring.
     */
    private int mDrawablePosition = -1;
    private boolean mUseGradient = false;

    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public CommonShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeButton);
        mShapeMode = a.getInt(R.styleable.CommonShapeButton_csb_shapeMode, GradientDrawable.RECTANGLE);
        mFillColor = a.getColor(R.styleable.CommonShapeButton_csb_fillColor, 0xFFFFFFFF);
        mPressedColor = a.getColor(R.styleable.CommonShapeButton_csb_pressedColor, 0xFF666666);
        mStrokeColor = a.getColor(R.styleable.CommonShapeButton_csb_strokeColor, 0);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.CommonShapeButton_csb_strokeWidth, 0);
        mCornerRadius = a.getDimension(R.styleable.CommonShapeButton_csb_cornerRadius, 0);
        mCornerPosition = a.getInt(R.styleable.CommonShapeButton_csb_cornerPosition, -1);
        mActiveEnable = a.getBoolean(R.styleable.CommonShapeButton_csb_activeEnable, false);
        mDrawablePosition = a.getInt(R.styleable.CommonShapeButton_csb_drawablePosition, -1);
        // A gradient needs both colours in XML; if only one is given, the plain fill colour is
        // used.
        mUseGradient = a.hasValue(R.styleable.CommonShapeButton_csb_startColor) && a.hasValue(R.styleable.CommonShapeButton_csb_endColor);
        mStartColor = a.getColor(R.styleable.CommonShapeButton_csb_startColor, 0xFFFFFFFF);
        mEndColor = a.getColor(R.styleable.CommonShapeButton_csb_endColor, 0xFFFFFFFF);
        mOrientation = a.getInt(R.styleable.CommonShapeButton_csb_orientation, 0);
        a.recycle();
        // Gravity pushes the content toward the drawable's side; onDraw then moves it back by half
        // the free space.
        setGravity(mDrawablePosition == 0 ? Gravity.START | Gravity.CENTER_VERTICAL
                : mDrawablePosition == 1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL
                : mDrawablePosition == 2 ? Gravity.END | Gravity.CENTER_VERTICAL
                : mDrawablePosition == 3 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        setAllCaps(false);
        // Removes the button theme's press animation, so only the background reacts to presses.
        setStateListAnimator(null);
        applyBackground();
    }

    public void setmFillColor(int color) {
        mFillColor = color;
        // A solid fill turns off any gradient set earlier.
        mUseGradient = false;
        applyBackground();
    }

    public void setGradientColors(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mUseGradient = true;
        applyBackground();
    }

    private GradientDrawable createShape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShapeMode);
        // The gradient is chosen by comparing colour values. So the pressed shape gets a gradient
        // too if mPressedColor equals mFillColor.
        if (mUseGradient && color == mFillColor) {
            // Orientation 0 gives top-to-bottom; any other value gives left-to-right.
            drawable.setOrientation(mOrientation == 0 ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{mStartColor, mEndColor});
        } else {
            drawable.setColor(color);
        }
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        if (mShapeMode == GradientDrawable.RECTANGLE) {
            if (mCornerPosition == -1) {
                drawable.setCornerRadius(mCornerRadius);
            } else {
                float tl = (mCornerPosition & TOP_LEFT) != 0 ? mCornerRadius : 0;
                float tr = (mCornerPosition & TOP_RIGHT) != 0 ? mCornerRadius : 0;
                float br = (mCornerPosition & BOTTOM_RIGHT) != 0 ? mCornerRadius : 0;
                float bl = (mCornerPosition & BOTTOM_LEFT) != 0 ? mCornerRadius : 0;
                // Radii go in x/y pairs clockwise from top-left; only rectangles take corners.
                drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
            }
        }
        return drawable;
    }

    private void applyBackground() {
        GradientDrawable normal = createShape(mFillColor);
        if (mActiveEnable) {
            // A null mask bounds the ripple by the content drawable; mPressedColor becomes the
            // ripple colour.
            setBackground(new RippleDrawable(ColorStateList.valueOf(mPressedColor), normal, null));
        } else {
            StateListDrawable states = new StateListDrawable();
            // The pressed state must be added before the empty state set, because the first
            // matching entry wins and an empty set matches every state.
            states.addState(new int[]{android.R.attr.state_pressed}, createShape(mPressedColor));
            states.addState(new int[]{}, normal);
            setBackground(states);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawablePosition: 图标和文字作为一个整体在按钮中居中
        if (mDrawablePosition >= 0) {
            Drawable drawable = getCompoundDrawables()[mDrawablePosition];
            if (drawable != null) {
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                CharSequence text = getText();
                float textWidth = TextUtils.isEmpty(text) ? 0 : getPaint().measureText(text.toString());
                // Height uses the line height times the line count, with at least one line so
                // empty text still counts.
                float textHeight = getLineHeight() * Math.max(1, getLineCount());
                if (mDrawablePosition == 0 || mDrawablePosition == 2) {
                    float contentWidth = drawableWidth + getCompoundDrawablePadding() + textWidth;
                    // Example: width 300, paddings 20+20, icon 24, drawable padding 8, text 100
                    // gives content 132. The offset is (260-132)/2=64, so the canvas moves 64 px
                    // right for a left icon, or 64 px left for a right one.
                    float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
                    canvas.translate(mDrawablePosition == 0 ? offset : -offset, 0);
                } else {
                    float contentHeight = drawableHeight + getCompoundDrawablePadding() + textHeight;
                    float offset = (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2f;
                    // Same centring on the vertical axis: down for a top icon, up for a bottom
                    // one.
                    canvas.translate(0, mDrawablePosition == 1 ? offset : -offset);
                }
            }
        }
        // The translation must come before the superclass draws, so text and compound drawable
        // move together.
        super.onDraw(canvas);
    }
}
