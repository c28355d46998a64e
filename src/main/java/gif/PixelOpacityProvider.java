package gif;

import android.graphics.Canvas;

import coil3.gif.PixelOpacity;

/**
 * Supplies the pixel opacity a GIF frame reports for the canvas it draws on.
 */
public interface PixelOpacityProvider {

    // Canvas 是 Android 2D 图形（android.graphics）里的“画布/绘图表面”
    public PixelOpacity getPixelOpacity(Canvas canvas);

}
