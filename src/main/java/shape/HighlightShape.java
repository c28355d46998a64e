/*
 * Rounded-rectangle highlight sized to the target plus padding, with corners a quarter of the
 * shorter side.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 圆角矩形高亮，大小与目标一致。
 */
public class HighlightShape implements Shape {
    private final RectF rect = new RectF();
    private int width;
    private int height;

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        // Nothing is drawn before updateTarget has supplied a non-empty size.
        if (width <= 0 || height <= 0) return;
        // E.g. a 100x40 target at (200, 300) with padding 8 spans 142..258 by 272..328, so 116x56
        // with corner radius 14.
        rect.set(x - width / 2f - padding, y - height / 2f - padding, x + width / 2f + padding, y + height / 2f + padding);
        float radius = Math.min(rect.width(), rect.height()) / 4f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void updateTarget(Rect bounds) {
        width = bounds.width();
        height = bounds.height();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
