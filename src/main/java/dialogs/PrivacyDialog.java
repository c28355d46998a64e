/*
 * Shows a privacy consent dialog that the user cannot dismiss by tapping outside or pressing back,
 * so only its two buttons close it. onCreate sets the layout and then calls initViews, which
 * centers the window, sets the title and builds a body text with HTML links to the privacy policy
 * and user agreement URLs. The two buttons report to the DialogCallback given through setListener.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.TextLinkMovement;

import app.dialog.ResourceUtils;

public class PrivacyDialog extends Dialog {

    private TextView contentText;

    private DialogCallback listener;


    private TextView lookFirstText;
    private TextView titleText;

    private Context context;

    public PrivacyDialog(Context context) {
        this(context, R.style.QRWaitDialog);
        // Context is stored only after the delegating constructor returns; the private constructor
        // leaves it null, and initViews then returns early.
        this.context = context;
    }

    private PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    private void initViews() {
        Window window = getWindow();
        // An early return leaves every view unwired, so neither button would respond.
        if (window == null || context == null) {
            return;
        }
        // The attributes are changed in place and not applied through setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With both flags off, the agree and look-first buttons are the only ways to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView agreeText = findViewById(R.id.agree);

        lookFirstText = findViewById(R.id.look_first);
        lookFirstText.setOnClickListener(this::onCancelClick);

        titleText = findViewById(R.id.title_tv);
        titleText.setText(ResourceUtils.getString(R.string.yinsi_tip));


        contentText = findViewById(R.id.tv_content);
        // Html.fromHtml turns each <a href> into a link span whose target comes from AppUtils.
        contentText.setText(Html.fromHtml(
                "　　欢迎使用" + ResourceUtils.getString(R.string.app_name) + "，为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准更新了<a href='" + AppUtils.getPrivacyPolicyUrl() + "'>《隐私政策》</a>和<a href='" + AppUtils.getUserAgreementUrl() + "'>《用户协议》</a>，请您在使用前仔细阅读并了解。")
        );
        // Without a movement method, the TextView does not pass taps on to the link spans.
        contentText.setMovementMethod(new TextLinkMovement(context, false));
        ResourceUtils.applyLinkStyle(contentText);


        agreeText.setOnClickListener(this::onAgreeClick);
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
        dismiss();

    }

    private void onAgreeClick(View view) {
        // With no listener set, tapping agree does nothing and the dialog stays open, unlike
        // cancel, which always dismisses.
        if (listener != null) {
            listener.onAgree();
            dismiss();
        }
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be in place before initViews, because the dialog's findViewById
        // searches its content view and would return null otherwise.
        setContentView(R.layout.dialog_privacy_desc);

        initViews();
    }

}
