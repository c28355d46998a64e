// Stand-in for the SmartShow library's dialog base (no registry serves SmartShow), in the package the code names.
package dialog;

import android.app.Activity;
import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    protected abstract Dialog createDialog(Activity activity);

    /** Dismisses and drops the dialog when the activity owns it; true when it did. */
    public boolean recycle(Activity activity) {
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            return false;
        }
        dialog.dismiss();
        dialog = null;
        return true;
    }
}
