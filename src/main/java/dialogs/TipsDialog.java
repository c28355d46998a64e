/*
 * Shows a modal tips dialog at 80% of the display width, with a confirm button and a close icon.
 * Its body is plain text or text with an inline icon. Views are found and clicks bound in
 * onCreate, so the view setters do nothing until then, while the two listener setters only store
 * fields. Confirm runs the confirm listener, then the agree callback, then dismisses; close
 * dismisses first and then reports the cancel. The dialog starts out unable to be cancelled, and
 * setConfirmTextLocked and hideCloseIcon keep it that way by hiding the close icon.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public class TipsDialog extends AlertDialog {

    private TextView contentText;

    private ClickListener confirmListener;
    private DialogCallback cancelListener;

    private CommonShapeButton confirmButton;
    private ImageView closeIcon;

    public TipsDialog(Context context) {
        super(context, com.torterix.lib_widget.R.style.style_permission_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindConfirmClick() {
        confirmButton.setOnClickListener(TipsDialog.this::onConfirmClick);
    }

    private void findViews() {
        confirmButton = findViewById(R.id.btn_kown);
        contentText = findViewById(R.id.tv_content);
        closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(TipsDialog.this::onCloseClick);
    }

    /**
     * Confirm listener, then agree callback, then dismiss.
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
     * Dismisses before reporting the cancel.
     */
    private void onCloseClick(View v) {
        dismiss();
        if (null != cancelListener) {
            cancelListener.cancel();
        }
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
     * 设置确认按钮文案，并且无法被取消
     */
    public void setConfirmTextLocked(String text) {
        // Only confirmButton is checked. closeIcon is found in the same onCreate step, so it is
        // set as well.
        if (confirmButton != null) {
            confirmButton.setText(text);
            closeIcon.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }


    /**
     * 设置 contentText 内容，并在指定区间显示图标
     *
     * @param content 原始文本
     * @param start   图标区间的开始索引
     * @param end     图标区间的结束索引
     */
    public void setHighlightedContent(CharSequence content, int start, int end) {
        if (contentText == null) return;

        // The icon replaces the characters from start up to but not including end, so start and
        // end must lie inside content.
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.circle_renzheng);
        // Shows the drawable at half its intrinsic size, so 48 by 48 px becomes 24 by 24.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        CenterImageSpan centerImageSpan = new CenterImageSpan(drawable);
        spannableString.setSpan(centerImageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentText.setText(spannableString);
        // Line height becomes 1.2 times normal plus 20 px.
        contentText.setLineSpacing(20f, 1.2f);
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
     * hide close icon
     */
    public void hideCloseIcon() {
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
     * 设置取消按钮的逻辑
     */
    public void setCancelListener(DialogCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_dialog);
        Window mWindow = getWindow();
        if (mWindow != null) {
            Display d = this.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = mWindow.getAttributes();
            // Width is 80% of the display width in pixels, so 1080 px gives 864.
            p.width = (int) (d.getWidth() * 0.8);
            mWindow.setAttributes(p);
        }
        // Views exist only after setContentView, so lookup and click binding must come after it.
        findViews();
        bindConfirmClick();
    }
}
