/*
 * Builds in code and shows a single-choice dialog: an optional icon and title, an optional
 * message, one radio button per item, a don't-ask-again checkbox and a confirm text. Setters only
 * record values and return the builder for chaining, and show() creates a new view tree and dialog
 * on each call. show() reads items.length, so setMultiChoiceItems must be called before it. On
 * confirm, the flag is stored first, then the listener runs, then the dialog closes.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dallafen.novelmatthew.utils.SpHelper;

import display.DensityUtils;

/**
 * 从几项里选一项的对话框，带“不再询问”：勾上后把 1 存到指定的 key 下
 */
public class ChoiceDialogBuilder {

    public interface OnChoiceListener {
        /**
         * which 为 -1 时什么都没选
         */
        void onChoice(int which, Object item);
    }

    private final Context context;
    private final int themeResId;
    /**
     * A resolved color value, not a resource id; 0 means unset, and then the radio buttons,
     * checkbox and confirm text keep their default colours.
     */
    private int accentColor;
    private Drawable background;
    /**
     * Resource id; 0 leaves the header without a title view.
     */
    private int titleRes;
    /**
     * Resource id; 0 leaves the header without an icon view.
     */
    private int iconRes;
    private String dontAskKey;
    private String message;
    private String[] items;
    /**
     * May be null or shorter than items; entries past its end count as unchecked.
     */
    private boolean[] checked;
    private OnChoiceListener listener;
    private int positiveRes;

    public ChoiceDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    /**
     * Takes a color resource id and stores the resolved color value.
     */
    public ChoiceDialogBuilder setAccentColor(int colorRes) {
        this.accentColor = context.getResources().getColor(colorRes);
        return this;
    }

    public ChoiceDialogBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public ChoiceDialogBuilder setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public ChoiceDialogBuilder setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /**
     * checked 里第一个为 true 的项预先选中
     */
    public ChoiceDialogBuilder setMultiChoiceItems(String dontAskKey, String message, String[] items, boolean[] checked, OnChoiceListener listener) {
        this.dontAskKey = dontAskKey;
        this.message = message;
        this.items = items;
        this.checked = checked;
        this.listener = listener;
        return this;
    }

    public ChoiceDialogBuilder setPositiveButton(int textRes) {
        this.positiveRes = textRes;
        return this;
    }

    public Dialog show() {
        AppCompatDialog dialog = new AppCompatDialog(context, themeResId);
        // 16 dp in pixels is the base unit: outer padding, half of it for title and message
        // spacing, twice it for the icon size; e.g. at density 3 it is 48 px and the icon 96 px.
        int padding = DensityUtils.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (background != null) root.setBackground(background);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            header.addView(icon, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        }
        if (titleRes != 0) {
            TextView title = new TextView(context);
            title.setText(titleRes);
            title.setTextSize(18);
            title.setPadding(padding / 2, 0, 0, 0);
            header.addView(title);
        }
        root.addView(header);

        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(text);
        }

        ColorStateList tint = accentColor != 0 ? ColorStateList.valueOf(accentColor) : null;
        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 because RadioGroup reports -1 when nothing is checked; the confirm
            // handler subtracts 1, so no choice becomes -1 and the second item, id 2, becomes
            // index 1.
            button.setId(i + 1);
            button.setText(items[i]);
            if (tint != null) button.setButtonTintList(tint);
            group.addView(button);
            // Runs after addView so the group can find the button by id; the -1 test keeps only
            // the first true entry, e.g. checked {false, true, true} preselects item 1 only.
            if (checked != null && i < checked.length && checked[i] && group.getCheckedRadioButtonId() == -1) {
                group.check(i + 1);
            }
        }
        root.addView(group);

        CheckBox dontAsk = new CheckBox(context);
        dontAsk.setText("不再询问");
        if (tint != null) dontAsk.setButtonTintList(tint);
        root.addView(dontAsk);

        TextView positive = new TextView(context);
        // With no text set, the platform's OK string is used.
        positive.setText(positiveRes != 0 ? positiveRes : android.R.string.ok);
        positive.setGravity(Gravity.END);
        positive.setPadding(padding, padding, 0, 0);
        if (accentColor != 0) positive.setTextColor(accentColor);
        positive.setOnClickListener(v -> {
            // With a null key the checkbox is still shown, but ticking it stores nothing.
            if (dontAsk.isChecked() && dontAskKey != null) {
                SpHelper.getInstance().putInt(dontAskKey, 1);
            }
            int which = group.getCheckedRadioButtonId() - 1;
            if (listener != null) {
                // items[which] is read only when which >= 0, so with nothing chosen the item
                // passed is null.
                listener.onChoice(which, which >= 0 ? items[which] : null);
            }
            dialog.dismiss();
        });
        root.addView(positive);

        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
