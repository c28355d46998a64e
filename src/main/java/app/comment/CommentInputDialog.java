/*
 * A bottom dialog with one text field and a send button. Send trims the text, then either shows a
 * toast prompt when nothing is left or passes the trimmed text to the listener. submit itself does
 * not dismiss the dialog.
 */
package app.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

import app.dialog.ResourceUtils;

/**
 * 底部的评论输入框：输入内容后点发送交给 OnSubmitListener，空内容不提交
 */
public class CommentInputDialog extends Dialog {

    private final EditText contentEdit;
    private OnSubmitListener onSubmitListener;

    public CommentInputDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        setContentView(R.layout.comment_dialog_layout);
        contentEdit = findViewById(R.id.dialog_comment_content);
        TextView sendView = findViewById(R.id.dialog_comment_send);
        // The views are looked up only after setContentView; before it, findViewById would return
        // null.
        sendView.setOnClickListener(v -> submit());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Opens with the soft keyboard shown, aligned to the bottom and full width.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public CommentInputDialog setHint(String hint) {
        contentEdit.setHint(hint);
        return this;
    }

    public CommentInputDialog setOnSubmitListener(OnSubmitListener listener) {
        this.onSubmitListener = listener;
        return this;
    }

    private void submit() {
        // The text is trimmed first, so text of only spaces counts as empty; for example, "  hi "
        // is sent as "hi".
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ResourceUtils.showToast("请输入评论内容");
            return;
        }
        if (onSubmitListener != null) {
            onSubmitListener.onSubmit(content);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
