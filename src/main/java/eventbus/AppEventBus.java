/*
 * Single shared wrapper that forwards tagged events to the simple-eventbus default bus, where
 * subscribers registered under the same tag receive them.
 */
package eventbus;

import org.simple.eventbus.EventBus;

/**
 * 应用内事件总线：按 tag 把事件投递给 @Subscriber 方法。
 */
public final class AppEventBus {

    private static final AppEventBus INSTANCE = new AppEventBus();

    private AppEventBus() {
    }

    public static AppEventBus getDefault() {
        return INSTANCE;
    }

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
