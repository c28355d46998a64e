/*
 * A platform-fragment router that starts activities for a result and hands each result to the
 * callback registered under its request code. Callbacks are kept in a SparseArray keyed by random
 * codes. setRetainInstance keeps this instance, and so pending callbacks, across configuration
 * changes.
 */
package com.dallafen.novelmatthew.helper.activitylauncher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

public class LegacyRouterFragment extends Fragment {

    private Random random = new Random();
    private SparseArray<ActivityLauncher.ActivityResultCallback> callbacks =
            new SparseArray<ActivityLauncher.ActivityResultCallback>();

    /**
     * Draws codes from 0 to 65534 until one is free, giving up after ten draws. In that case the
     * last draw is returned even if taken, and the following put replaces that earlier callback.
     */
    private int generateRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            requestCode = random.nextInt(0x0000FFFF);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
        return requestCode;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.ActivityResultCallback callback = callbacks.get(requestCode);
        // Removing before the call means each callback fires at most once for its code.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void startActivityForResult(Intent intent, ActivityLauncher.ActivityResultCallback resultCallback) {
        int requestCode = generateRequestCode();
        callbacks.put(requestCode, resultCallback);
        startActivityForResult(intent, requestCode);
    }
}
