/*
 * Returns action bar and status bar heights in pixels. The action bar height is read from the live
 * bar of an AppCompatActivity, a plain Activity, or the current activity of an ActivityGroup,
 * tried in that order. If none gives a nonzero value, the themed actionBarSize attribute is
 * resolved instead. The status bar height comes from the system dimension resource named
 * status_bar_height.
 */
package screen;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ActionBarUtils {
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        if (context instanceof AppCompatActivity
                && ((AppCompatActivity) context).getSupportActionBar() != null) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            actionBarHeight = appCompatActivity.getSupportActionBar().getHeight();
        } else if (context instanceof Activity && ((Activity) context).getActionBar() != null) {
            Activity activity = (Activity) context;
            actionBarHeight = activity.getActionBar().getHeight();
        } else if (context instanceof ActivityGroup) {
            ActivityGroup activityGroup = (ActivityGroup) context;
            if (activityGroup.getCurrentActivity() instanceof AppCompatActivity
                    && ((AppCompatActivity) activityGroup.getCurrentActivity()).getSupportActionBar() != null) {
                actionBarHeight = ((AppCompatActivity) activityGroup.getCurrentActivity()).getSupportActionBar().getHeight();
            } else if (activityGroup.getCurrentActivity() != null && activityGroup.getCurrentActivity().getActionBar() != null)
                actionBarHeight = activityGroup.getCurrentActivity().getActionBar().getHeight();
        }
        // A bar that exists but has not been laid out reports height 0, so that case also falls
        // back to the theme.
        if (actionBarHeight != 0)
            return actionBarHeight;
        final TypedValue tv = new TypedValue();
        // The AppCompat attribute is tried first; the platform attribute is used only when the
        // AppCompat one does not resolve.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
        } else if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // Stays 0 when neither a bar nor the theme gives a size.
        return actionBarHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier yields 0 when the resource is absent, which leaves the result at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
