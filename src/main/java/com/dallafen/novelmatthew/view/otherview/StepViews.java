/*
 * Draws a horizontal progress track with one circle per task step, reward points above each circle
 * and minutes below it. setSteps copies the list and triggers layout and redraw. onMeasure sets
 * the height to two text lines, two paddings and one circle diameter, and onDraw spreads the
 * circles evenly across the width. A step counts as done when is_complete is 1, which colors its
 * circle, its labels and the line leading into it.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ReadTaskListsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读任务进度条：每个阶段一个圆点，圆点上方是奖励积分，下方是阅读时长，已完成的阶段和连线高亮。
 */
public class StepViews extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int circleColor;
    private final int selectedColor;
    private final int textColor;
    private final float fillRadius;
    private final float strokeWidth;
    private final float lineWidth;
    private final float drawablePadding;
    /**
     * Holds its own list, so adding or removing items in the caller's list later does not change
     * the drawing until setSteps is called again.
     */
    private final List<ReadTaskListsBean> steps = new ArrayList<>();

    public StepViews(Context context) {
        this(context, null);
    }

    public StepViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepViews);
        circleColor = a.getColor(R.styleable.StepViews_svCircleColor, 0xFFDDDDDD);
        selectedColor = a.getColor(R.styleable.StepViews_svSelectedColor, 0xFFF9703D);
        textColor = a.getColor(R.styleable.StepViews_svTextColor, 0xFF999999);
        fillRadius = a.getDimension(R.styleable.StepViews_svFillRadius, 6 * density);
        strokeWidth = a.getDimension(R.styleable.StepViews_svStrokeWidth, 2 * density);
        lineWidth = a.getDimension(R.styleable.StepViews_svLineWidth, 2 * density);
        drawablePadding = a.getDimension(R.styleable.StepViews_svDrawablePadding, 6 * density);
        textPaint.setTextSize(a.getDimension(R.styleable.StepViews_svTextSize, 12 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the stroke width is fixed here; onDraw picks the line color for each segment.
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setSteps(List<ReadTaskListsBean> taskLists) {
        steps.clear();
        if (taskLists != null) steps.addAll(taskLists);
        requestLayout();
        invalidate();
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * (textHeight() + drawablePadding) + 2 * (fillRadius + strokeWidth));
        // Width follows the parent's spec or the suggested minimum; only the height comes from the
        // content.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) return;
        // The outer radius includes the stroke so the first and last circles stay inside the
        // padding.
        float radius = fillRadius + strokeWidth;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() / 2f;
        // Spacing between circle centers, e.g. 300px between the first and last centers with four
        // steps gives 100px; a single step gets spacing 0 and is centered by startX.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        float startX = count > 1 ? left : getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        for (int i = 0; i < count - 1; i++) {
            // A connecting line takes the color of the step it leads to, so the line into step i+1
            // is highlighted once that step is done.
            boolean done = steps.get(i + 1).getIs_complete() == 1;
            linePaint.setColor(done ? selectedColor : circleColor);
            // Each line is shortened by the outer radius at both ends so it runs from circle edge
            // to circle edge.
            canvas.drawLine(startX + step * i + radius, cy, startX + step * (i + 1) - radius, cy, linePaint);
        }
        for (int i = 0; i < count; i++) {
            ReadTaskListsBean bean = steps.get(i);
            boolean done = bean.getIs_complete() == 1;
            float cx = startX + step * i;
            // Style and width are set on every pass because a done step switches the shared paint
            // to FILL.
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setColor(done ? selectedColor : circleColor);
            canvas.drawCircle(cx, cy, fillRadius, circlePaint);
            if (done) {
                circlePaint.setStyle(Paint.Style.FILL);
                // A done step is drawn a second time, filled, giving a solid dot inside the same
                // outline.
                canvas.drawCircle(cx, cy, fillRadius, circlePaint);
            }
            textPaint.setColor(done ? selectedColor : textColor);
            // Subtracting descent puts the bottom of the glyphs drawablePadding above the circle;
            // the next line subtracts ascent so the tops of its glyphs sit drawablePadding below
            // the circle.
            canvas.drawText("+" + bean.getIntegral(), cx, cy - radius - drawablePadding - fm.descent, textPaint);
            canvas.drawText(bean.getMinute() + "分钟", cx, cy + radius + drawablePadding - fm.ascent, textPaint);
        }
    }
}
