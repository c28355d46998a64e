package dialog;

import android.app.Activity;

import log.Logger;
import recycle.RecycleCallback;
import com.dallafen.novelmatthew.utils.ActivityUtils;

public class DialogRecycler implements RecycleCallback {
    @Override
    public void recycle(Activity activity) {
        Logger.log("start recycling dialog of activity: " + ActivityUtils.describe(activity));
        // Only dialogs whose recycle call returns true are dropped from the shared list.
        DialogRecycleManager.recycle(activity);
        Logger.log("complete recycling dialog of activity: " + ActivityUtils.describe(activity));
    }
}
