/*
 * Dialog around a layout the caller passes in, centred at 80% of the screen width, with its
 * confirm and close views both dismissing it. Everything is wired in the constructor, so
 * setContent may be called before show().
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.DisplayUtils;

/**
 * 带标题的提示框，布局需含 tv_title、tv_content、btn_kown、iv_close
 */
public class TipsDialog2 extends Dialog {
    private TextView titleText;
    private TextView contentText;

    public TipsDialog2(Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (DisplayUtils.getScreenWidth(context) * 0.80);
            window.setAttributes(params);
        }
        titleText = layout.findViewById(R.id.tv_title);
        contentText = layout.findViewById(R.id.tv_content);
        layout.findViewById(R.id.btn_kown).setOnClickListener(v -> dismiss());
        layout.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void setContent(String content, String title) {
        contentText.setText(content);
        titleText.setText(title);
        // TextUtils.isEmpty treats null and the empty string alike, and GONE removes the title's
        // space as well, so the content moves up.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
