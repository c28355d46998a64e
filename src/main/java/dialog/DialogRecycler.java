/*
 * Recycle callback that logs the activity, runs DialogRecycleManager.recycle for it, then logs
 * again, so the two log lines bracket the dialog cleanup.
 */
package dialog;

import android.app.Activity;

import log.AppLogger;
import recycle.RecycleCallback;
import com.dallafen.novelmatthew.utils.ActivityUtils;

public class DialogRecycler implements RecycleCallback {
    @Override
    public void recycle(Activity activity) {
        AppLogger.log("start recycling dialog of activity: " + ActivityUtils.describe(activity));
        DialogRecycleManager.recycle(activity);
        AppLogger.log("complete recycling dialog of activity: " + ActivityUtils.describe(activity));
    }
}
