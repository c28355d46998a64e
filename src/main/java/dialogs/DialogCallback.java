/*
 * Has two methods, so it cannot be a lambda; implementers supply both.
 */
package dialogs;

/**
 * 对话框的确认与取消回调。
 */
public interface DialogCallback {
    void onAgree();

    void cancel();
}
