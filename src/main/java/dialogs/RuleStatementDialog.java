/*
 * Shows a centred dialog with rule text and a statement, built from a layout view the caller
 * passes in. The constructor sets the content, sizes the window and finds the views at once, so
 * setContent works before or after show(). The close icon dismisses the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.DisplayUtils;

import app.dialog.ResourceUtils;

/**
 * <p>规则说明与声明的dialog</p>
 */
public class RuleStatementDialog extends Dialog {
    private static int defaultWidth = 160;
    private static int defaultHeight = 120;
    private TextView statementView;
    private TextView ruleView;

    public RuleStatementDialog(Context context, View layout, int style) {
        this(context, defaultWidth, defaultHeight, layout, style);
    }

    public RuleStatementDialog(Context context, int width, int height, View layout, int cssStyle) {
        super(context, cssStyle);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is 80% of the screen width, truncated to an int: a 1080 px screen gives 864
            // px.
            lp.width = (int) (DisplayUtils.getScreenWidth(context) * 0.8);

            window.setAttributes(lp);
        }
        ruleView = (TextView) layout.findViewById(R.id.tv_rule);
        statementView = (TextView) layout.findViewById(R.id.tv_statement);
        ImageView closeView = (ImageView) layout.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View contentView){
        dismiss();
    }
    public void setContent(String ruleStr, String statmentStr) {
        if (ruleView == null) {
            return;
        }

        ruleView.setText(ruleStr);
        // A fixed sentence naming the app, taken from the app_name string, is added on a new line
        // after the caller's statement.
        statementView.setText(String.format("%s\n本活动最终解释权归%s所有。", statmentStr, ResourceUtils.getString(R.string.app_name)));
    }

}
