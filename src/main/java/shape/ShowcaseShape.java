/*
 * Circular highlight centred on the target, sized from its bounds.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 圆形高亮，半径取目标宽高中较大一边的一半。
 */
public class ShowcaseShape implements Shape {
    private int radius;

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        if (radius > 0) {
            // Padding enlarges only the drawn circle, not the reported width and height.
            canvas.drawCircle(x, y, radius + padding, paint);
        }
    }

    @Override
    public void updateTarget(Rect bounds) {
        // Integer division: a 101x40 target gives radius 50, so getWidth reports 100.
        radius = Math.max(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public int getWidth() {
        return radius * 2;
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }
}
