/*
 * Draws a horizontal row of equal-width text segments inside one rounded frame, fills the selected
 * segment, and changes the selection on tap. The constructor reads every color, size and the
 * starting text list from XML attributes, and setTexts replaces the list at runtime. selectedIndex
 * is the shared state. A tap writes it, then calls the listener or, when no listener is set, moves
 * the bound ViewPager. The pager's page listener writes it back when the page changes. onMeasure
 * gives each segment the width of the widest text, so onDraw and onTouchEvent can both split the
 * inner width evenly.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;

/**
 * 分段选择控件：一排带边框的文字分段，选中段填充高亮色；可与 ViewPager 联动。
 */
public class SegmentControlView extends View {

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int index);
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private final int backgroundNormalColor;
    private final int backgroundSelectedColor;
    private final int frameColor;
    private final float frameCornerRadius;
    private final float frameWidth;
    private final boolean gradient;
    private final float paddingHorizontal;
    private final float paddingVertical;
    private final int textNormalColor;
    private final int textSelectedColor;
    /**
     * Starts as an empty array so measure, draw and touch can read its length without null checks;
     * setTexts keeps it non-null.
     */
    private String[] texts = new String[0];
    /**
     * Index of the highlighted segment, written by a tap, by the ViewPager page listener, by
     * setViewPager and by setTexts.
     */
    private int selectedIndex;
    private ViewPager viewPager;
    private OnSegmentChangedListener listener;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density turns the dp defaults into pixels, e.g. 4 * density at density 3 gives a 12px
        // corner radius; text size uses scaledDensity so it follows the user's font scale.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControlView);
        backgroundNormalColor = a.getColor(R.styleable.SegmentControlView_scv_BackgroundNormalColor, 0x00000000);
        backgroundSelectedColor = a.getColor(R.styleable.SegmentControlView_scv_BackgroundSelectedColor, 0xFFF9703D);
        frameColor = a.getColor(R.styleable.SegmentControlView_scv_FrameColor, 0xFFF9703D);
        frameCornerRadius = a.getDimension(R.styleable.SegmentControlView_scv_FrameCornerRadius, 4 * density);
        frameWidth = a.getDimension(R.styleable.SegmentControlView_scv_FrameWidth, density);
        gradient = a.getBoolean(R.styleable.SegmentControlView_scv_Gradient, false);
        paddingHorizontal = a.getDimension(R.styleable.SegmentControlView_scv_SegmentPaddingHorizontal, 12 * density);
        paddingVertical = a.getDimension(R.styleable.SegmentControlView_scv_SegmentPaddingVertical, 5 * density);
        selectedIndex = a.getInt(R.styleable.SegmentControlView_scv_SelectedIndex, 0);
        // Each CharSequence is turned into a String below; when the attribute is absent, texts
        // stays empty.
        CharSequence[] array = a.getTextArray(R.styleable.SegmentControlView_scv_TextArray);
        textNormalColor = a.getColor(R.styleable.SegmentControlView_scv_TextNormalColor, 0xFFF9703D);
        textSelectedColor = a.getColor(R.styleable.SegmentControlView_scv_TextSelectedColor, 0xFFFFFFFF);
        textPaint.setTextSize(a.getDimension(R.styleable.SegmentControlView_scv_TextSize, 13 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
        if (array != null) {
            texts = new String[array.length];
            for (int i = 0; i < array.length; i++) texts[i] = array[i].toString();
        }
        // Center alignment lets onDraw pass each segment's midpoint as the x coordinate.
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(frameWidth);
        framePaint.setColor(frameColor);
    }

    public void setTexts(String[] texts) {
        this.texts = texts == null ? new String[0] : texts;
        // Resets the selection to the first segment when the new list is too short for the current
        // index, e.g. index 3 with two texts becomes 0.
        if (selectedIndex >= this.texts.length) selectedIndex = 0;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Swiping the pager updates the highlight. It redraws only when the index differs, so a
        // tap that already set the index and then moved the pager causes no second redraw.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selectedIndex) {
                    selectedIndex = position;
                    invalidate();
                }
            }
        });
        // Matches the pager's current page when the pager is bound, so the two start out aligned.
        selectedIndex = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String text : texts) maxText = Math.max(maxText, textPaint.measureText(text));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Each segment gets the widest text plus horizontal padding on both sides. For example,
        // widest text 40px, padding 12px and three segments give (40 + 24) * 3 = 192, plus two
        // frame widths and the view padding.
        int width = (int) ((maxText + paddingHorizontal * 2) * texts.length + frameWidth * 2) + getPaddingLeft() + getPaddingRight();
        // Height is one text line from ascent to descent, plus vertical padding and frame width
        // above and below.
        int height = (int) (fm.descent - fm.ascent + paddingVertical * 2 + frameWidth * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the desired size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = texts.length;
        if (count == 0) return;
        // Insets by half the stroke width, because the frame stroke is centered on the rect edge
        // and would otherwise be clipped.
        float half = frameWidth / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float segmentWidth = rect.width() / count;

        // Clears any gradient shader left from the previous draw before painting the unselected
        // background.
        fillPaint.setShader(null);
        fillPaint.setColor(backgroundNormalColor);
        canvas.drawRoundRect(rect, frameCornerRadius, frameCornerRadius, fillPaint);

        // 选中段：首尾两段带外侧圆角
        float left = rect.left + segmentWidth * selectedIndex;
        float right = left + segmentWidth;
        float r = frameCornerRadius;
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // first segment rounds its left corners and only the last rounds its right ones, so inner
        // segments stay square against the dividers; a single segment rounds all four.
        float[] radii = {
                selectedIndex == 0 ? r : 0, selectedIndex == 0 ? r : 0,
                selectedIndex == count - 1 ? r : 0, selectedIndex == count - 1 ? r : 0,
                selectedIndex == count - 1 ? r : 0, selectedIndex == count - 1 ? r : 0,
                selectedIndex == 0 ? r : 0, selectedIndex == 0 ? r : 0};
        path.reset();
        path.addRoundRect(new RectF(left, rect.top, right, rect.bottom), radii, Path.Direction.CW);
        if (gradient) {
            // Fades horizontally from a more transparent copy of the color to the full color. The
            // mask can only lower the alpha byte, e.g. an opaque alpha 0xFF becomes 0x99.
            fillPaint.setShader(new LinearGradient(left, 0, right, 0, backgroundSelectedColor & 0x99FFFFFF, backgroundSelectedColor, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setColor(backgroundSelectedColor);
        }
        canvas.drawPath(path, fillPaint);

        // Frame and dividers are drawn after the fill so the selected segment does not paint over
        // them.
        canvas.drawRoundRect(rect, frameCornerRadius, frameCornerRadius, framePaint);
        for (int i = 1; i < count; i++) {
            float x = rect.left + segmentWidth * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, framePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent puts the glyphs' vertical middle on the rect's
        // center line.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selectedIndex ? textSelectedColor : textNormalColor);
            canvas.drawText(texts[i], rect.left + segmentWidth * (i + 0.5f), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no segments the view does not consume touches.
        if (texts.length == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Uses the same even split as onDraw, without the half-stroke inset. E.g. an inner
            // width of 300 and three texts give 100 per segment, so x = 250 after padding maps to
            // index 2.
            float segmentWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) texts.length;
            int index = (int) ((event.getX() - getPaddingLeft()) / segmentWidth);
            // Clamps taps on the padding, such as a negative x or one past the right edge, to the
            // first or last segment.
            index = Math.max(0, Math.min(texts.length - 1, index));
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                // A listener takes priority; when one is set, the ViewPager is not moved here.
                if (listener != null) {
                    listener.onSegmentChanged(index);
                } else if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
            // Runs on every ACTION_UP, even when the index is unchanged, so click handling and
            // accessibility events still fire.
            performClick();
        }
        // Returns true for all events so the view keeps receiving the gesture through ACTION_UP.
        return true;
    }
}
