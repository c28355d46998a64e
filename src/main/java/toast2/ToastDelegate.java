package toast2;

import android.app.Application;

/**
 * <p>
 * Toast 代理接口
 * <p>
 * 用于实现 Toast 的具体显示逻辑
 */
public interface ToastDelegate {

    /**
     * 初始化 Toast 代理
     * @param application 应用的 Application 对象
     */
    void init(Application application);

    /**
     * 设置 Toast 的布局
     * @param layout Toast 布局参数和位置等信息
     */
    void setLayout(ToastLayout layout);

    /**
     * 显示文本 Toast
     * @param text 要显示的文本内容
     * @param duration 显示时长
     */
    void showText(CharSequence text, long duration);
}
