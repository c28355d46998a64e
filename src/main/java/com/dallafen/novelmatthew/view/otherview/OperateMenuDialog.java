/*
 * Builds a two-item popup menu in code and shows it above an anchor view. Each item dismisses the
 * popup, then calls the matching listener method if a listener is set. The popup is focusable, has
 * a transparent background and accepts outside touches, so tapping elsewhere closes it.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 听书页“更多”菜单：更换颜色、听书帮助，显示在锚点 View 上方。
 */
public class OperateMenuDialog {

    public interface OperateMenuListener {
        void colorSelector();

        void ttsHelp();
    }

    private final PopupWindow popupWindow;
    /**
     * setMenuListener and setListener both write this field.
     */
    private OperateMenuListener listener;

    public OperateMenuDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(createItem(context, "更换颜色", v -> {
            dismiss();
            if (listener != null) listener.colorSelector();
        }));
        content.addView(createItem(context, "听书帮助", v -> {
            dismiss();
            if (listener != null) listener.ttsHelp();
        }));
        // Passing true makes the popup focusable, so it receives touch and back-key events while
        // shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private static TextView createItem(Context context, String text, View.OnClickListener onClick) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER);
        // Padding is 24 dp horizontally and 12 dp vertically, converted to pixels with the screen
        // density.
        item.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
        item.setOnClickListener(onClick);
        return item;
    }

    public void setMenuListener(OperateMenuListener listener) {
        this.listener = listener;
    }

    public void setListener(OperateMenuListener listener) {
        this.listener = listener;
    }

    public void showAt(View anchor) {
        View content = popupWindow.getContentView();
        // Measuring first makes the popup's size known before it is shown. UNSPECIFIED is 0, which
        // is also the full spec for an unbounded size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so shifting it up by anchor height
        // plus popup height puts its bottom edge at the anchor's top. Example: an anchor of 100x40
        // and a popup of 200x120 give offsets -50 and -160, centred above the anchor.
        int yOff = -anchor.getHeight() - content.getMeasuredHeight();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        // The isShowing check lets dismiss be called safely when the popup is already closed.
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }
}
