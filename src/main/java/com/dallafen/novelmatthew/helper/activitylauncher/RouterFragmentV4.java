/*
 * An AndroidX headless fragment used by the launcher. It stores each callback under a fresh random
 * request code and starts the activity with that code. When the result comes back, it removes and
 * invokes the matching callback. Retaining the instance preserves pending callbacks across
 * configuration changes.
 */
package com.dallafen.novelmatthew.helper.activitylauncher;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.Random;

public class RouterFragmentV4 extends Fragment {

    private Random random = new Random();
    private SparseArray<ActivityLauncher.ActivityResultCallback> callbacks =
            new SparseArray<ActivityLauncher.ActivityResultCallback>();

    /**
     * nextInt(0xFFFF) yields 0 to 65534, so codes stay within 16 bits. A collision is retried up
     * to ten times, and after that the last draw is used as it is.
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

    public static RouterFragmentV4 newInstance() {
        return new RouterFragmentV4();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose code has no entry is passed to super and otherwise ignored.
        ActivityLauncher.ActivityResultCallback callback = callbacks.get(requestCode);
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
        // The callback is stored before launching, so the code is already mapped when the result
        // arrives.
        startActivityForResult(intent, requestCode);
    }
}
