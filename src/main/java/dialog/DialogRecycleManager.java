/*
 * Static registry of BaseDialog objects. addDialog creates the list on first use and ignores null.
 * recycle asks each dialog to recycle for an activity and drops those that report success.
 */
package dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

abstract class DialogRecycleManager {


    private static List dialogs;

    public static boolean isEmpty() {
        return dialogs == null || dialogs.size() == 0;
    }

    public static void recycle(Activity activity) {
        if (isEmpty()) {
            return;
        }
        // Walking from the end keeps the indexes of unvisited entries valid when one is removed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            BaseDialog dialog = (BaseDialog) dialogs.get(i);
            boolean recycled = dialog.recycle(activity);
            if (recycled)
                dialogs.remove(i);
        }
    }

    public static void addDialog(BaseDialog dislog) {
        if (dislog == null) {
            return;
        }
        getDialogs().add(dislog);
    }

    private static List getDialogs() {
        if (dialogs == null) {
            dialogs = new ArrayList();
        }
        return dialogs;
    }
}
