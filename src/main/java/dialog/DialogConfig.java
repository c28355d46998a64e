/*
 * Configures an AppCompatDialog built by createDialog. Subclasses supply the theme, layout and
 * content width. The layout is inflated and handed to onViewCreated, then applyAll pushes every
 * stored option onto the dialog before the content view is set. The public setters store a value
 * and apply it at once; when no dialog exists yet the apply methods do nothing, and the stored
 * value reaches the dialog later through applyAll.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.coder.zzq.smartshow.toast.R;

import com.dallafen.novelmatthew.utils.ActivityUtils;

public abstract class DialogConfig extends BaseDialog {
    /**
     * A resource of 0 makes applyBackground leave the window background unchanged.
     */
    protected int backgroundRes = R.drawable.smart_show_round_dialog_bg;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;
    protected boolean dimBehind = true;

    protected DialogInterface.OnDismissListener onDismissListener;
    protected DialogInterface.OnShowListener onShowListener;
    protected DialogInterface.OnCancelListener onCancelListener;

    protected View contentView;

    protected void applyCancelable(AppCompatDialog dialog) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    protected void applyCanceledOnTouchOutside(AppCompatDialog dialog) {
        if (dialog != null) {
            // Touch-outside cancelling is forced off whenever the dialog is not cancelable,
            // whatever canceledOnTouchOutside holds.
            dialog.setCanceledOnTouchOutside(cancelable ? canceledOnTouchOutside : false);
        }
    }

    protected void applyDimBehind(AppCompatDialog dialog) {
        if (dialog == null)
            return;
        if (dimBehind) {
            // Assumes the dialog already has a window, since getWindow() is used without a check.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected void applyOnCancelListener(AppCompatDialog dialog) {
        if (dialog != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
    }

    protected void applyOnDismissListener(AppCompatDialog dialog) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    protected void applyOnShowListener(AppCompatDialog dialog) {
        if (dialog != null) {
            dialog.setOnShowListener(onShowListener);
        }
    }

    protected void applyAll(AppCompatDialog dialog) {
        applyDimBehind(dialog);
        applyBackground(dialog);
        applyCanceledOnTouchOutside(dialog);
        applyCancelable(dialog);
        applyOnShowListener(dialog);
        applyOnDismissListener(dialog);
        applyOnCancelListener(dialog);
    }

    protected void applyBackground(AppCompatDialog dialog) {
        if (dialog != null && backgroundRes != 0)
            dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
    }

    public DialogConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Turning cancelable off also clears canceledOnTouchOutside. A later setCancelable(true)
        // therefore leaves touch-outside cancelling off until setCanceledOnTouchOutside(true) is
        // called again.
        if (!cancelable)
            canceledOnTouchOutside = false;
        // Only the cancelable flag is pushed here; the touch-outside state is reapplied by
        // applyAll or setCanceledOnTouchOutside.
        applyCancelable((AppCompatDialog) dialog);
        return this;
    }

    public DialogConfig setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        applyCanceledOnTouchOutside((AppCompatDialog) dialog);
        return this;
    }

    @Override
    protected AppCompatDialog createDialog(Activity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity, getThemeId());
        contentView = ActivityUtils.inflate(getLayoutId(), null);
        // onViewCreated runs before applyAll, so a subclass can bind views and change stored
        // options such as backgroundRes or the listeners and still have them applied.
        onViewCreated(dialog, contentView);
        applyAll(dialog);
        // The content is getContentWidth() pixels wide and wraps its height.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(getContentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, lp);
        return dialog;
    }

    protected void onViewCreated(AppCompatDialog dialog, View contentView) {

    }

    protected abstract int getContentWidth();

    protected abstract int getLayoutId();

    protected abstract int getThemeId();
}
