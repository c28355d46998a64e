/*
 * Registers activity lifecycle callbacks by passing them straight to the target's own registration
 * method.
 */
package app.lifecycle;

import android.app.Application;

public final class LifecycleRegistrar {
    private LifecycleRegistrar() {
    }

    public static void register(LifecycleTarget target, Application.ActivityLifecycleCallbacks callbacks) {
        target.registerActivityLifecycleCallbacks(callbacks);
    }
}
