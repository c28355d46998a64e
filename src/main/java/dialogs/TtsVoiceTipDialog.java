/*
 * Shows a bottom sheet with steps for changing the speaker voice of the text-to-speech engine
 * whose name is stored in preferences. onCreate styles the window and calls initViews, which
 * builds the instruction text with one clickable link. That link and the tip image both open the
 * system TTS settings. applyTheme recolours the background and text once the views exist.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.otherview.NoUnderlineSpan;

import app.dialog.ResourceUtils;

public class TtsVoiceTipDialog extends Dialog {

    private TextView descView;
    /**
     * Cast to Activity when settings are opened, so it must be an Activity or the taps throw
     * ClassCastException.
     */
    private Context context;
    private LinearLayout rootLayout;


    public TtsVoiceTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        descView = findViewById(R.id.tv_desc);
        rootLayout = findViewById(R.id.ll_root);
        // The engine name is appended after the link text, so its length never moves the link
        // offsets; those depend only on the first two appended pieces.
        String mCurTtsName =  SpHelper.getInstance().getString("phone_tts_name");
        SpannableStringBuilder desc_str = new SpannableStringBuilder();
        desc_str.append("阅读下方指引步骤后再")
                .append("#点击此处#")
                .append("跳转到【文字转语音TTS】设置页面；\n")
                .append("1，先将首选引擎设置成您选择的【")
                .append(mCurTtsName)
                .append("】引擎；如果已经设置请忽略此步骤；\n")
                .append("2，然后点击图示的“设置图标”区域进入到引擎对应的设置页面；\n")
                .append("3，找到含有“发音人”等字样的菜单进行操作即可；\n")
                .append("4，也可根据下方图片指引进入到对应的语音合成引擎设置页面设置；\n")
                .append("温馨提示：\n1，设置成功后将下一段落生效；\n2，部分语音合成引擎可能不支持发音人设置。");
        ClickableSpan click_span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same action as tapping the tip image.
                AppUtils.openTtsSettings((Activity) context);
            }
        };
        ((ImageView)findViewById(R.id.iv_tips)).setOnClickListener(v->onTipClick(v));
        // characters 10..16 are the "#点击此处#" link
        desc_str.setSpan(click_span, 10, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        desc_str.setSpan(new NoUnderlineSpan(), 10, 16, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        desc_str.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorPrimary)), 10, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        descView.setText(desc_str);
    }

    private void onTipClick(View view){
        AppUtils.openTtsSettings((Activity) context);
    }
    /**
     * Does nothing until onCreate has run, because rootLayout and descView are still null then;
     * call it after show().
     */
    public void applyTheme(ReadThemeManager themeManager) {
        if (themeManager == null || rootLayout == null || descView == null) return;
        rootLayout.setBackgroundColor(themeManager.backgroundColor);
        descView.setTextColor(themeManager.fontColor);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain tv_desc, ll_root and iv_tips, which initViews looks up.
        View root_view = this.getLayoutInflater().inflate(R.layout.ttsvoicerfragment, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Returning here skips initViews, which leaves applyTheme with nothing to do.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(root_view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation);
        initViews();
    }
}
