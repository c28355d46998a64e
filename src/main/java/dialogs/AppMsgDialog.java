/*
 * Shows a modal message dialog at 80% of the display width, with a confirm button and a close
 * icon. onCreate sets the layout, then looks up the views and wires their clicks. Until then the
 * view setters do nothing, while setConfirmListener only stores a field. showCountdown locks the
 * confirm button for five seconds. When the timer ends it unlocks the button, shows the close icon
 * and allows cancelling. Until then the back key and outside touches cannot close the dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import app.dialog.ResourceUtils;

public class AppMsgDialog extends AlertDialog {

    private TextView contentText;
    private TextView tipsText;

    private ClickListener confirmListener;
    private DialogCallback cancelListener;

    private CommonShapeButton confirmButton;
    private ImageView closeIcon;
    /**
     * Base text for the confirm button during and after the countdown. showCountdown replaces it
     * when it is given a book id.
     */
    private String confirmLabel = "我知道了";

    public AppMsgDialog(Context context) {
        super(context, com.torterix.lib_widget.R.style.style_permission_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindConfirmClick() {
        confirmButton.setOnClickListener(AppMsgDialog.this::onConfirmClick);
    }

    private void findViews() {
        confirmButton = findViewById(R.id.btn_kown);
        contentText = findViewById(R.id.tv_content);
        tipsText = findViewById(R.id.tv_tips);
        closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(AppMsgDialog.this::onCloseClick);
    }

    /**
     * Runs the confirm listener, then the agree callback, and dismisses last, so both callbacks
     * run before the dialog closes.
     */
    private void onConfirmClick(View v) {
        if (null != confirmListener) {
            confirmListener.onClick();
        }
        if (null != cancelListener) {
            cancelListener.onAgree();
        }
        dismiss();
    }

    /**
     * Dismisses first and then reports the cancel, the reverse order of the confirm path.
     */
    private void onCloseClick(View v) {
        dismiss();
        if (null != cancelListener) {
            cancelListener.cancel();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置确认按钮的文案
     */
    public void setConfirmText(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    /**
     * 设置 contentText 使用普通文本
     *
     * @param content 原始文本
     */
    public void setContent(String content) {
        if (null == contentText) {
            return;
        }
        contentText.setText(content);
    }

    /**
     * 设置 contentText 文本，并在 5 秒倒计时结束后才允许点击确认或关闭
     *
     * @param countdownContent 原始文本
     */
    public void showCountdown(String countdownContent, String bookId) {
        // Only contentText is checked. confirmButton and closeIcon are found in the same onCreate
        // step, so they are expected to exist with it.
        if (null == contentText) {
            return;
        }

        contentText.setText(countdownContent);
        confirmButton.setEnabled(false);
        // The label changes only for a non-empty book id. Otherwise the current label, by default
        // the acknowledgement text, stays.
        if (!TextUtils.isEmpty(bookId)) {
            confirmLabel = "查看详情";
        }
        confirmButton.setmFillColor(ResourceUtils.getColor(R.color.lrc_timeline_color));

        // Counts 5000 ms in 1000 ms ticks. Remaining time is cut to whole seconds, so 4980 ms left
        // shows as 4s.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                // The seconds value goes into the trailing %s after the label, for example the
                // label followed by " 3s".
                confirmButton.setText(String.format(confirmLabel + " %ss", String.valueOf(secondsRemaining)));
            }

            @Override
            public void onFinish() {
                // Releases everything the dialog held back: the button, the close icon and both
                // cancel paths.
                confirmButton.setEnabled(true);
                confirmButton.setText(confirmLabel);
                closeIcon.setVisibility(View.VISIBLE);
                confirmButton.setmFillColor(ResourceUtils.getColor(R.color.text_ff500a));
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }
        }.start();
    }

    /**
     * hide close icon
     */
    public void hideCloseIcon() {
        // Hiding the close icon also blocks cancelling, which leaves the confirm button as the
        // only way out. This has no effect before onCreate.
        if (closeIcon != null) {
            closeIcon.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 设置确认按钮的逻辑
     */
    public void setConfirmListener(ClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 设置提示文案
     *
     * @param tipsText 提示文案
     */
    public void setTipsText(String tipsText) {
        if (this.tipsText != null) {
            this.tipsText.setText(tipsText);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appmsg_dialog);
        Window mWindow = getWindow();
        if (mWindow != null) {
            Display d = this.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = mWindow.getAttributes();
            // Width is 80% of the display width in pixels, so 1080 px gives 864. The height stays
            // as the window sets it.
            p.width = (int) (d.getWidth() * 0.8);
            mWindow.setAttributes(p);
        }
        // Views exist only after setContentView, so lookup and click binding must follow it.
        findViews();
        bindConfirmClick();
    }
}
