/*
 * A horizontal ProgressBar drawn as a 2 dp bar in colorPrimary whose width eases toward the real
 * progress. setProgress makes the bar opaque and visible again for any value below 100 and asks
 * for a redraw. onDraw then keeps scheduling frames until the drawn width catches up. Once at max,
 * it fades the bar out over 300 ms and, when hidden, resets shownProgress to 0.
 */
package com.dallafen.novelmatthew.view.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dallafen.novelmatthew.R;

/**
 * 网页加载进度条：顶部一条细线，宽度随进度平滑增长，到 100 后淡出。
 */
public class ArtWebProgress extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shownProgress;

    public ArtWebProgress(Context context) {
        this(context, null);
    }

    public ArtWebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        setMax(100);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (progress < 100) {
            // Stops a running fade-out, so a new page load shows the bar again.
            animate().cancel();
            setAlpha(1f);
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int progress = getProgress();
        // Moves a fifth of the remaining gap each frame, e.g. real 80 and shown 50 gives 50 + 30 *
        // 0.2 = 56; within 0.5 it snaps to the real value.
        shownProgress += (progress - shownProgress) * 0.2f;
        if (Math.abs(progress - shownProgress) < 0.5f) shownProgress = progress;
        canvas.drawRect(0, 0, getWidth() * shownProgress / getMax(), getHeight(), paint);
        if (shownProgress != progress) {
            postInvalidateOnAnimation();
        } else if (progress >= getMax() && getAlpha() == 1f) {
            animate().alpha(0f).setDuration(300).withEndAction(() -> {
                setVisibility(GONE);
                shownProgress = 0;
            }).start();
        }
    }
}
