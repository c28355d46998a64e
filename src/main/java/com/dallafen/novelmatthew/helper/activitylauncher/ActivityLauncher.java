/*
 * Starts an activity for a result and passes the result to a callback. Each launcher belongs to a
 * FragmentActivity. It finds or adds a headless router fragment tagged "ActivityLauncher" and
 * forwards every launch to it. The router maps a request code to the callback and calls it when
 * the result returns.
 */
package com.dallafen.novelmatthew.helper.activitylauncher;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityLauncher {

    private Context context;
    private LegacyRouterFragment legacyRouter;
    private RouterFragmentV4 routerFragment;

    public void startActivityForResult(Class<?> clazz, ActivityResultCallback resultCallback) {
        Intent intent = new Intent(context, clazz);
        startActivityForResult(intent, resultCallback);
    }

    /**
     * The AndroidX router is tried first. When neither router is set, the call throws a
     * RuntimeException.
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback resultCallback) {
        if (routerFragment != null) {
            routerFragment.startActivityForResult(intent, resultCallback);
        } else if (legacyRouter != null) {
            legacyRouter.startActivityForResult(intent, resultCallback);
        } else {
            throw new RuntimeException("please do init first!");
        }
    }

    private ActivityLauncher(FragmentActivity activity) {

        this.context = activity;
        this.routerFragment = getOrAddRouterFragment(activity);
    }

    private RouterFragmentV4 findRouterFragment(FragmentActivity activity) {
        return (RouterFragmentV4) activity.getSupportFragmentManager().findFragmentByTag("ActivityLauncher");
    }

    private RouterFragmentV4 getOrAddRouterFragment(FragmentActivity activity) {
        RouterFragmentV4 routerV4 = findRouterFragment(activity);
        if (null == routerV4) {
            routerV4 = RouterFragmentV4.newInstance();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss lets the router be added even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(routerV4, "ActivityLauncher").commitAllowingStateLoss();
            // Runs the add at once. A launch made right after construction then finds the router
            // attached, and a later launcher in the same activity finds it by tag instead of
            // adding another.
            fragmentManager.executePendingTransactions();
        }
        return routerV4;
    }

    /**
     * Routes through the host activity, so results come back to the activity-level router, not to
     * this fragment.
     */
    public static ActivityLauncher fromFragment(Fragment fragment) {
        return fromActivity(fragment.getActivity());
    }

    public static ActivityLauncher fromActivity(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    public interface ActivityResultCallback {

        void onResult(int resultCode, Intent data);
    }
}
