/*
 * Wraps a lazily created Dialog that shows a loading message over an Activity. Builder-style
 * setters store the cancelable, outside-touch, dim and message settings. attach creates the Dialog
 * for an Activity, resetState copies the stored settings onto it, and show displays it. Settings
 * reach the Dialog only through resetState, and the message also through setMessage once attached,
 * so resetState belongs after attach and after any setting change.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

/**
 * 加载中弹窗：先配置，再 attach 到 Activity 后显示；同一个实例可以反复使用。
 */
public class SmartLoadingDialog {
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    private boolean showShadow = true;
    private String message;
    private Activity activity;
    private Dialog dialog;
    private TextView messageView;

    public SmartLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SmartLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public SmartLoadingDialog setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    public SmartLoadingDialog setMessage(String message) {
        this.message = message;
        // messageView exists only after attach; before that the text is only stored until
        // resetState.
        if (messageView != null) applyMessage();
        return this;
    }

    public void attach(Activity activity) {
        // Attaching again to the same Activity keeps the existing Dialog; a different Activity
        // gets a new one, after any visible old one is dismissed.
        if (this.activity == activity && dialog != null) return;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        this.activity = activity;
        dialog = new Dialog(activity, R.style.dialog);
        // Inflated without a parent, because setContentView attaches the view to the Dialog's
        // window.
        View content = LayoutInflater.from(activity).inflate(R.layout.smart_show_loading_dialog, null);
        messageView = content.findViewById(R.id.smart_show_loading_message_view);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 恢复为配置好的状态（提示文字、可取消、遮罩）。
     */
    public void resetState() {
        // There is nothing to apply before attach has created the Dialog.
        if (dialog == null) return;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            if (showShadow) {
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        applyMessage();
    }

    private void applyMessage() {
        messageView.setText(message);
        // Hides the text view for a null or empty message, so the dialog shows no text line.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void show() {
        // Skips showing when not attached, when already visible, or when the Activity is
        // finishing, since a Dialog shown on a finishing Activity can fail to add its window.
        if (dialog == null || activity == null || activity.isFinishing() || dialog.isShowing()) return;
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
