/*
 * Runs BackgroundTask work on RxJava's io scheduler: the task is emitted once, and after observeOn
 * switches threads, execute and then onResult run on the same io thread. Errors thrown by either
 * call go to the given error consumer, or to an ErrorConsumer that prints them.
 */
package com.dallafen.novelmatthew.utils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import task.BackgroundTask;

/**
 * rxjava线程切换
 */
public abstract class RxUtils {

    public static Disposable subscribeIo(BackgroundTask task) {
        Consumer<Throwable> errorConsumer = new ErrorConsumer("ArtRxJavaUtils");
        return subscribeIoWithConsumer(task, errorConsumer);
    }

    public static Disposable subscribeIoWithConsumer(BackgroundTask task, Consumer<Throwable> errorConsumer) {
        Flowable<BackgroundTask> subscribe = Flowable.just(task);
        subscribe = subscribe.observeOn(Schedulers.io());

        Consumer<BackgroundTask> taskConsumer = new Consumer<BackgroundTask>() {
            public void handle(BackgroundTask task) {
                task.onResult(task.execute());
            }

            @Override
            public void accept(BackgroundTask task) {
                handle(task);
            }
        };
        return subscribe.subscribe(taskConsumer, errorConsumer);
    }

    /**
     * Emits 0, 1, 2 and so on, the first after initialDelay and then one every period; no
     * scheduler is given, so RxJava's default computation scheduler is used.
     */
    public static Flowable interval(long initialDelay, long period, TimeUnit timeUnit) {
        return Flowable.interval(initialDelay, period, timeUnit);
    }
}
