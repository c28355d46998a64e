/*
 * Keeps all gesture and refresh behaviour of PullToRefreshView and replaces only the indicator
 * with a face: an arc for the mouth and two dots for eyes. The face tilts with pull progress and
 * spins while refreshing. The constructor replaces the default colour with the app's primary
 * colour.
 */
package com.dallafen.novelmatthew.smilerefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.dallafen.novelmatthew.R;

/**
 * 应用内使用的下拉刷新：默认主题色，指示器是一个笑脸，刷新时笑脸转动。
 */
public class ArtPullToRefresh extends PullToRefreshView {
    private final Paint eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArtPullToRefresh(Context context) {
        this(context, null);
    }

    public ArtPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void drawIndicator(Canvas canvas, float cx, float cy, float progress, long elapsed, int color) {
        float r = circleRadius * 0.5f;
        canvas.save();
        if (elapsed >= 0) {
            // 0.36 degrees per millisecond is one turn per second; for example, 1500 ms gives 540
            // % 360 = 180 degrees.
            canvas.rotate((elapsed * 0.36f) % 360, cx, cy);
        } else {
            // While pulling, the rotation goes from -180 degrees at progress 0 to 0 at progress 1,
            // so the face turns upright as the trigger distance is reached.
            canvas.rotate(-180 * (1 - progress), cx, cy);
        }
        arcPaint.setColor(color);
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        // The sweep is 140 degrees at full progress; the 0.2 floor keeps at least 28 degrees of
        // mouth visible.
        canvas.drawArc(arcRect, 20, 140 * Math.max(0.2f, progress), false, arcPaint);
        eyePaint.setColor(color);
        float eyeRadius = 1.8f * density;
        canvas.drawCircle(cx - r * 0.45f, cy - r * 0.35f, eyeRadius, eyePaint);
        canvas.drawCircle(cx + r * 0.45f, cy - r * 0.35f, eyeRadius, eyePaint);
        // Undoes the rotation so nothing drawn afterwards on the shared canvas is turned.
        canvas.restore();
    }
}
