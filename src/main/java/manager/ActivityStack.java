/*
 * Process-wide holder of live Activity instances that can finish every open page of given classes.
 */
package manager;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 已创建、尚未销毁的页面；列表由依赖图注册的生命周期回调（app.network.ActivityCallbacksProvider）维护
 */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Copy-on-write list, so finishActivities can loop while lifecycle callbacks add or remove
     * entries without a ConcurrentModificationException.
     */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * 关闭这些类的所有页面
     */
    public void finishActivities(Class<?>... classes) {
        for (Activity activity : activities) {
            for (Class<?> cls : classes) {
                // Exact class match: subclasses are not finished, and pages already finishing are
                // skipped.
                if (activity.getClass() == cls && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
