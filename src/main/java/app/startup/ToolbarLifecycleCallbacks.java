/*
 * Application-wide activity callbacks. On each start they apply night or eye mode to
 * BaseTitleBarActivity screens and, once per Intent, install the view with id toolbar as the
 * action bar and wire toolbar_back to the back action. One instance serves every activity, so the
 * done-once flag is kept as an isInitToolbar extra on each activity's own Intent.
 * onActivityDestroyed clears that flag together with the overlay view.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;

public class ToolbarLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The clicked view is ignored; a click only triggers the activity's back handling.
     */
    private static void goBack(Activity activity, View view) {
        activity.onBackPressed();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        activity.getIntent().removeExtra("isInitToolbar");
        // For activities that are not BaseTitleBarActivity the cast throws and the catch swallows
        // it, so only those screens get removeViewImmediate.
        try {
            ((BaseTitleBarActivity) activity).removeViewImmediate();
        } catch (Exception unused) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        // The same pattern applies here: other activity types throw on the cast and go straight to
        // the toolbar step, and any exception from the two mode calls is swallowed too.
        try {
            BaseTitleBarActivity baseTitleBarActivity = (BaseTitleBarActivity) activity;
            if (!baseTitleBarActivity.isNeedNightModel) {
                baseTitleBarActivity.removeViewImmediate();
            } else {
                baseTitleBarActivity.setEyeMode();
            }
        } catch (Exception unused) {
        }
        // The toolbar is set up only once per activity instance.
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            activity.getIntent().putExtra("isInitToolbar", true);
            if (activity.findViewById(R.id.toolbar) != null) {
                // AppCompatActivity needs the androidx Toolbar and setSupportActionBar, while
                // other activities need android.widget.Toolbar. The view with this id must
                // therefore match the activity type, or the cast throws outside any catch.
                if (activity instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    appCompatActivity.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
                    ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayShowTitleEnabled(false);
                    }
                } else {
                    activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            if (activity.findViewById(R.id.toolbar_back) != null) {
                activity.findViewById(R.id.toolbar_back).setOnClickListener(view -> goBack(activity, view));
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
