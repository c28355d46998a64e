/*
 * Shows a colour picker sheet at the bottom of the screen, without dimming what is behind it, and
 * passes picks to a ColorPickerListener. onCreate inflates the layout into the window and then
 * binds the picker, cancel and reset views. A selection is passed on and the dialog stays open.
 * Reset notifies the listener and closes; cancel closes with no callback. The back key and outside
 * touches also close it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.colorpicker.XColorPicker;

/**
 * 取色器
 */
public class ColorPickerDialog extends Dialog {
    private Context context;
    private ColorPickerListener listener;

    public ColorPickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        XColorPicker rgbView = findViewById(R.id.rgb_view);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView defaultView = findViewById(R.id.tv_default);
        defaultView.setOnClickListener(this::onResetClick);
        cancelView.setOnClickListener(this::onCancelClick);
        rgbView.setOnColorSelectListener(this::onColorSelected);
    }

    /**
     * The listener hears about the reset before the dialog closes.
     */
    private void onResetClick(View v) {
        if (null != listener) {
            listener.onReset();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Does not dismiss, so several colours can be picked while the dialog is open. With no
     * listener set, picks are dropped.
     */
    private void onColorSelected(int index, int color) {
        if (null != listener) {
            listener.onColorSelected(index, color);
        }
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.color_selector_dialog, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // With no window, the content is never set and no views are bound.
        if (null == window) {
            return;
        }


        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        // Zero dim keeps the content behind fully visible while picking.
        window.setDimAmount(0F);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width with content height makes the dialog a sheet along the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_animation);
        initViews();
    }

    /**
     * Callbacks for the reset and selection outcomes. The index is passed on exactly as the picker
     * view reports it.
     */
    public interface ColorPickerListener {
        void onReset();

        void onColorSelected(int index, int color);

    }
}
