/*
 * A shelf menu popup offering backup, cleanup, book management, refresh and a switch between two
 * shelf view modes. initView inflates the menu, sets the mode label from
 * AppUtils.getShelfViewMode, wires each row to onClick and then applies the window attributes.
 * showAt dims the host Activity and opens below an anchor; dismissal restores full alpha. Each tap
 * calls the matching MenuListener method and closes the menu.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.lanmelor.ShelfSettings;

public class ShelfMenuPopWindow extends PopupWindow implements View.OnClickListener {
    public Context context;
    public MenuListener listener;
    public TextView switchText;
    public ImageView switchIcon;

    public interface MenuListener {
        void onBackup();

        void onBookClean();

        void onBookManager();

        void onRefresh();

        void onSwitchModel(int fmView);
    }

    public ShelfMenuPopWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The width is 40% of the screen width, so a 1080-pixel screen gives int(432.0) = 432. The
     * height of -2 is LayoutParams.WRAP_CONTENT. The dismiss listener undoes the dimming from
     * showAt.
     */
    public final void setAttr() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        setWidth((int) (dm.widthPixels * 0.4d));
        setHeight(-2);
        setFocusable(true);
        setAnimationStyle(R.style.pop_add);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> restoreAlpha());
    }

    /**
     * The context given to the constructor must be an Activity, because both restoreAlpha and
     * showAt cast it.
     */
    public void setActivityAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public final void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.shelf_popwindow, (ViewGroup) null);
        LinearLayout switchModel = (LinearLayout) view.findViewById(R.id.ll_switchModel);
        LinearLayout bookManager = (LinearLayout) view.findViewById(R.id.ll_bookManager);
        LinearLayout refresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
        LinearLayout backup = (LinearLayout) view.findViewById(R.id.ll_backup);
        LinearLayout bookClean = view.findViewById(R.id.ll_book_clean);
        this.switchText = (TextView) view.findViewById(R.id.tv_switchText);
        this.switchIcon = (ImageView) view.findViewById(R.id.iv_switchImg);
        // Mode 1 gets the list label and icon, and any other value gets the cover label and icon.
        // onClick uses the same pairing for the mode it switches to.
        if (AppUtils.getShelfViewMode() == 1) {
            this.switchText.setText("列表模式");
            this.switchIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_pop_list));
        } else {
            this.switchText.setText("封面模式");
            this.switchIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_pop_fm));
        }
        // The manager row is hidden when ShelfSettings says so; its click listener is still set
        // but cannot be tapped while hidden.
        bookManager.setVisibility(!ShelfSettings.isBookManagerHidden() ? View.VISIBLE : View.GONE);
        switchModel.setOnClickListener(this);
        bookManager.setOnClickListener(this);
        backup.setOnClickListener(this);
        bookClean.setOnClickListener(this);
        refresh.setOnClickListener(this);
        // The content view is set before setAttr, so the final update applies to the inflated
        // menu.
        setContentView(view);
        setAttr();
    }

    public final void restoreAlpha() {
        setActivityAlpha((Activity) this.context, 1.0f);
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void showAt(View anchor) {
        setActivityAlpha((Activity) this.context, 0.8f);
        // The x offset is the absolute half-difference of the two widths. For an anchor 100 wide
        // and a popup 432 wide, that is |(100 - 432) / 2| = 166 pixels, with the popup placed 10
        // pixels below the anchor.
        showAsDropDown(anchor, Math.abs((anchor.getWidth() - getWidth()) / 2), 10);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_backup) {
            this.listener.onBackup();
            dismiss();
        } else if (id == R.id.ll_book_clean) {
            this.listener.onBookClean();
            dismiss();
        } else if (id == R.id.ll_bookManager) {
            this.listener.onBookManager();
            dismiss();
        } else if (id == R.id.ll_refresh) {
            this.listener.onRefresh();
            dismiss();
        } else if (id == R.id.ll_switchModel) {
            // From mode 1 the listener receives 0, and from any other mode it receives 1. The
            // label changes to match the new mode, and this method writes no setting itself.
            int viewType = AppUtils.getShelfViewMode();
            if (viewType == 1) {
                this.switchText.setText("封面模式");
                this.switchIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_pop_fm));
                this.listener.onSwitchModel(0);
            } else {
                this.switchText.setText("列表模式");
                this.switchIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_pop_list));
                this.listener.onSwitchModel(1);
            }
            dismiss();
        }
    }
}
