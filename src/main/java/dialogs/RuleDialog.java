/*
 * Shows a rule layout supplied by the caller in a centred dialog 80% of the screen wide. The
 * constructor sets the content and binds the clicks at once. The background text opens the
 * keep-alive settings and closes the dialog, and the close icon only closes it. setRuleText fills
 * in the rule text.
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
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.DisplayUtils;

/**
 * @des 规则Dialog
 */
public class RuleDialog extends Dialog {
    private TextView ruleText;
    private static int defaultWidth = 160;
    private static int defaultHeight = 120;

    /**
     * 带style的构造方法
     *
     * @param style   theme
     */
    public RuleDialog(Context context, View layout, int style) {
        this(context, defaultWidth, defaultHeight, layout, style);
    }

    /**
     * Views are looked up on the given layout, so it must contain the background, rule and close
     * views. This all runs before show.
     */
    public RuleDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (DisplayUtils.getScreenWidth(context) * 0.80);
            window.setAttributes(params);
        }
        TextView backroun = layout.findViewById(R.id.tv_backroun);
        ruleText = layout.findViewById(R.id.tv_rule);
        ImageView ivClose = layout.findViewById(R.id.iv_close);
        // The lambda captures the constructor's context, and the settings screen is opened from
        // it.
        backroun.setOnClickListener(v -> onBackgroundClick(context, v));
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onBackgroundClick(Context context, View view) {
        // Settings open before the dialog is dismissed.
        ActivityUtils.openKeepAliveSettings(context);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 设置规则文案
     */
    public void setRuleText(String text) {
        // ruleText is null only when the layout has no rule view.
        if (ruleText != null) {
            ruleText.setText(text);
        }
    }
}
