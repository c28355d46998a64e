/*
 * Shows a centered dialog that reports points earned, built around a layout view the caller has
 * already inflated. The constructor sets the content, centers the window, looks up the text views
 * and wires two buttons that both just dismiss. After that, setPointsInfo fills in the points line
 * and the tip text.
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
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import java.util.Locale;

public class PointsDialog extends Dialog {
    private ImageView contentImage;
    private TextView tipsText;
    private TextView pointsText;

    private static int defaultWidth = 160;
    private static int defaultHeight = 120;

    public PointsDialog(Context context, View view, int themeResId) {
        // Delegates with the class-wide default width and height.
        this(context, defaultWidth, defaultHeight, view, themeResId);
    }

    public PointsDialog(Context context, int width, int height, View layout, int style) {
        // The style resource id is handed straight to Dialog as its theme.
        super(context, style);
        this.setContentView(layout);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        contentImage = layout.findViewById(R.id.tv_content);
        tipsText = layout.findViewById(R.id.tv_tips);
        pointsText = layout.findViewById(R.id.tv_get);

        CommonShapeButton tvKnow = layout.findViewById(R.id.btn_kown);
        // The "know" button and the close icon both dismiss the dialog and run no other action.
        tvKnow.setOnClickListener(this::onKnownClick);
        ImageView iv_close = layout.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v->this.onCloseClick(v));

    }

    private void onKnownClick(View v) {
        dismiss();
    }

    private void onCloseClick(View v){
        dismiss();
    }
    public void setPointsInfo(int points,String tips) {
        // Both texts are set only when the points view was found in the layout; tipsText is not
        // checked separately.
        if (pointsText != null) {
            // With points 5 the line reads "积分+5"; the default locale decides how the digits are
            // formatted.
            pointsText.setText(String.format(Locale.getDefault(), "积分+%d", points));
            tipsText.setText(tips);
        }
    }
}
