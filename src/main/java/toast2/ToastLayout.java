package toast2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * <p>
 * Toast 布局接口
 * </p>
 * 用于创建 Toast 的 View，并设置显示位置和边距
 */
public interface ToastLayout {

    /**
     * 创建 Toast 的 View
     * @param context 上下文
     * @return Toast 的视图
     */
    View createView(Context context);

    /**
     * 获取 Toast 的重力布局（Gravity）
     * 默认在屏幕中心显示
     */
    default int getGravity() {
        // By default the toast is centred with no offset and no margin, so implementations
        // override only what differs.
        return Gravity.CENTER;
    }

    /**
     * Toast 在水平方向上的偏移量
     */
    default int getXOffset() {
        return 0;
    }

    /**
     * Toast 在垂直方向上的偏移量
     */
    default int getYOffset() {
        return 0;
    }

    /**
     * Toast 的水平外边距
     */
    default float getHorizontalMargin() {
        return 0;
    }

    /**
     * Toast 的垂直外边距
     */
    default float getVerticalMargin() {
        return 0;
    }
}
