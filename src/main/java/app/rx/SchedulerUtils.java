/*
 * Resolves the scheduler used by SchedulerTransformer: a null executor gives the shared
 * Schedulers.io(), any other is wrapped with Schedulers.from.
 */
package app.rx;

import com.dallafen.novelmatthew.utils.rxjava.scheduler.SchedulerType;

import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public abstract class SchedulerUtils {
    /**
     * Starts null, so ioToMainTransformer uses Schedulers.io().
     */
    private static Executor defaultExecutor = null;

    public static FlowableTransformer ioToMainTransformer() {
        return new SchedulerTransformer(SchedulerType._io_main);
    }

    public static Executor getDefaultExecutor() {
        return defaultExecutor;
    }

    public static Scheduler getScheduler(Executor executor) {
        return executor != null ? Schedulers.from(executor) : Schedulers.io();
    }
}
