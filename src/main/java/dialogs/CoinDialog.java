/*
 * Alert dialog with a fixed tips layout at 80% of the screen width, closed by its confirm button,
 * its close icon or a touch outside. Its text views are found only in onCreate, which the platform
 * runs on the first show(), so showExplain must be called after show().
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.DisplayUtils;

/**
 * 金币说明框：show() 之后再用 showExplain 填标题和说明
 */
public class CoinDialog extends AlertDialog {
    private TextView titleText;
    private TextView contentText;

    public CoinDialog(Context context) {
        super(context, com.torterix.lib_widget.R.style.style_permission_dialog);
        setCanceledOnTouchOutside(true);
    }

    public void showExplain(String title, String content) {
        // Before onCreate the views are null and the text is dropped, not kept for later.
        if (titleText == null) {
            return;
        }
        titleText.setText(title);
        contentText.setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fission_tips_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The int cast truncates, e.g. a 1080 px wide screen gives 864 px.
            params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.8);
            window.setAttributes(params);
        }
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        findViewById(R.id.btn_kown).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
