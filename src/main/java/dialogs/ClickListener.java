/*
 * Has a single method, so callers can pass a no-argument lambda.
 */
package dialogs;

/**
 * 对话框确认按钮的点击回调。
 */
public interface ClickListener {
    void onClick();
}
