/*
 * Shows a centred dialog whose body text is rendered from HTML and whose confirm button opens a
 * link in the device browser. The caller shows the dialog, which creates the views in onCreate.
 * The caller then passes the text, link and button label to showPrivacyContent. The cancel button
 * just closes the dialog.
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
import android.widget.Toast;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.TextLinkMovement;

import app.dialog.ResourceUtils;

import web.view.BrowserUtils;

public class PrivacyDescDialog extends Dialog {

    private Context context;
    private TextView tvContent,agreeView;

    /**
     * context is assigned after the delegating constructor returns; onCreate, which needs it, runs
     * later when the dialog is shown.
     */
    public PrivacyDescDialog(Context context) {
        this(context, R.style.QRWaitDialog);
        this.context = context;
    }

    private PrivacyDescDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        Window window = getWindow();
        // Returning here leaves tvContent null, which makes later showPrivacyContent calls do
        // nothing.
        if (window == null || context== null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        agreeView = findViewById(R.id.agree);
        TextView cancelView = findViewById(R.id.look_first);
        cancelView.setText("取消");
        cancelView.setOnClickListener(view -> onCancelClick(view));
        TextView textView = findViewById(R.id.title_tv);
        textView.setText(ResourceUtils.getString(com.open.hule.library.R.string.down_failed_tip));
        tvContent = findViewById(R.id.tv_content);
        tvContent.setMovementMethod(new TextLinkMovement(context,true));//添加链接点击事件
        ResourceUtils.applyLinkStyle(tvContent);
    }

    private void onCancelClick(View contentView){
        dismiss();
    }

    /**
     * Dismisses first, then shows a short toast and hands the link to BrowserUtils with the stored
     * context.
     */
    private void openInBrowser(String link,View contentView){
        dismiss();
        Toast.makeText(context, "正在使用手机默认浏览器打开", Toast.LENGTH_SHORT).show();
        BrowserUtils.startActivity(context,link);
    }

    /**
     * Must run after show(), because before onCreate tvContent is null and the call returns
     * without effect. Each call replaces the text, the label and the click handler, so the button
     * opens the link from the latest call.
     */
    public void showPrivacyContent(String desc, String link, String btnDesc) {
        if(context == null || tvContent== null){
            return;

        }
        tvContent.setText(Html.fromHtml(desc));
        agreeView.setText(btnDesc);
        agreeView.setOnClickListener(view -> openInBrowser(link,view));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_desc);
        initViews();
    }
}
