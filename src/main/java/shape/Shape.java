/*
 * Shape of the cut-out highlighting a target on a guide overlay; updateTarget sizes it from the
 * target bounds.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 引导层上挖空高亮区域的形状。
 */
public interface Shape {
    /**
     * 以 (x, y) 为中心画出形状，padding 为形状比目标多出的边距。
     */
    void draw(Canvas canvas, Paint paint, int x, int y, int padding);

    void updateTarget(Rect bounds);

    int getWidth();

    int getHeight();
}
