package app.lifecycle;

import android.app.Application;

/**
 * Implemented by the Application, whose own method registers the callbacks.
 */
public interface LifecycleTarget {
    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);
}
