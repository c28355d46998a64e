/*
 * Makes a TextView's glyphs heavier by drawing each one both filled and outlined, so the text
 * looks thicker than regular weight without switching to a bold typeface.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗体的 TextView：用描边加粗文字，比 bold 细，用于标题。
 */
public class CustomTextView extends AppCompatTextView {
    private static final float STROKE_WIDTH = 0.8f;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style attribute, so themed TextView defaults still apply
        // when the view is inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = getPaint();
        // FILL_AND_STROKE adds a 0.8 px outline around each glyph's fill. Stroke width is in
        // pixels, so the added weight does not scale with screen density.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
    }
}
