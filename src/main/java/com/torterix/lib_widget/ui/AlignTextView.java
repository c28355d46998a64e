/*
 * Justifies text by drawing each laid-out line itself instead of letting TextView draw it. Lines
 * that end a paragraph are drawn plainly. The other lines are spread to the full content width
 * with an equal gap between code points. The normal layout still decides where lines break; only
 * horizontal placement changes.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torterix.lib_widget.R;

/**
 * 两端对齐的 TextView：除段落最后一行外，每行把剩余宽度平均分到字符之间。
 * alignOnlyOneLine 为 true 时只有一行的文字也两端对齐。
 */
public class AlignTextView extends AppCompatTextView {
    private final boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = a.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there are no lines to place, so the default drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Set by hand because this method replaces TextView's own text drawing.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            float x = getCompoundPaddingLeft();
            boolean paragraphEnd = line.endsWith("\n") || i == lineCount - 1;
            line = line.replace("\n", "");
            // A single line is also the last line, so it is justified only when alignOnlyOneLine
            // is set.
            boolean justify = !paragraphEnd || (alignOnlyOneLine && lineCount == 1);
            int count = line.codePointCount(0, line.length());
            // With 0 or 1 code points there is no gap to spread, and the division below would be
            // by zero.
            if (!justify || count <= 1) {
                canvas.drawText(line, x, y, paint);
                continue;
            }
            // Example: width 300px, the line measures 270px and has 4 code points, so gap = 30 / 3
            // = 10px, and the three gaps fill the width. Stepping by code points keeps surrogate
            // pairs together.
            float gap = (width - paint.measureText(line)) / (count - 1);
            for (int c = 0; c < line.length(); ) {
                int next = line.offsetByCodePoints(c, 1);
                String ch = line.substring(c, next);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
                c = next;
            }
        }
    }
}
