/*
 * Applies one thread policy, chosen by a SchedulerType, to any of the five RxJava stream types.
 * _main only moves downstream delivery to the Android main thread; _io moves it to the IO
 * scheduler; _io_main runs subscription and disposal on the IO scheduler and delivers on the main
 * thread; _io_io keeps all three on the IO scheduler. Any other type returns the stream unchanged.
 * The IO scheduler comes from SchedulerUtils.getScheduler, so a null executor means the shared
 * Schedulers.io().
 */
package app.rx;

import com.dallafen.novelmatthew.utils.rxjava.scheduler.SchedulerType;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Executor;

import org.reactivestreams.Publisher;

public class SchedulerTransformer implements ObservableTransformer, FlowableTransformer, SingleTransformer, MaybeTransformer, CompletableTransformer {
    /**
     * May be null; every IO stage resolves it again through SchedulerUtils.getScheduler.
     */
    private Executor executor;
    /**
     * Set only in the constructor and read by every apply method.
     */
    private SchedulerType type;

    public SchedulerTransformer(SchedulerType schedulerType) {
        // Takes the default executor from SchedulerUtils, which starts as null, giving
        // Schedulers.io().
        this(schedulerType, SchedulerUtils.getDefaultExecutor());
    }

    @Override
    public CompletableSource apply(Completable completable) {
        switch (this.type) {
            case _main:
                return completable.observeOn(AndroidSchedulers.mainThread());
            case _io:
                // Only observeOn is applied, so this transformer does not change where the
                // upstream subscribes.
                return completable.observeOn(SchedulerUtils.getScheduler(this.executor));
            case _io_main:
                // unsubscribeOn makes a dispose issued from the main thread run its upstream
                // cleanup on the IO scheduler instead.
                return completable.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(AndroidSchedulers.mainThread());
            case _io_io:
                // Same as _io_main except results also stay on the IO scheduler.
                return completable.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(SchedulerUtils.getScheduler(this.executor));
            default:
                // Any other SchedulerType leaves the stream untouched.
                return completable;
        }
    }

    @Override
    public MaybeSource apply(Maybe maybe) {
        // Same switch as for Completable, applied to a Maybe.
        switch (this.type) {
            case _main:
                return maybe.observeOn(AndroidSchedulers.mainThread());
            case _io:
                return maybe.observeOn(SchedulerUtils.getScheduler(this.executor));
            case _io_main:
                return maybe.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(AndroidSchedulers.mainThread());
            case _io_io:
                return maybe.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(SchedulerUtils.getScheduler(this.executor));
            default:
                return maybe;
        }
    }

    @Override
    public ObservableSource apply(Observable observable) {
        // Same thread policy for Observable.
        switch (this.type) {
            case _main:
                return observable.observeOn(AndroidSchedulers.mainThread());
            case _io:
                return observable.observeOn(SchedulerUtils.getScheduler(this.executor));
            case _io_main:
                return observable.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(AndroidSchedulers.mainThread());
            case _io_io:
                return observable.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(SchedulerUtils.getScheduler(this.executor));
            default:
                return observable;
        }
    }

    @Override
    public Publisher apply(Flowable flowable) {
        // Same policy for Flowable; RxUtils uses this path with _io_main.
        switch (this.type) {
            case _main:
                return flowable.observeOn(AndroidSchedulers.mainThread());
            case _io:
                return flowable.observeOn(SchedulerUtils.getScheduler(this.executor));
            case _io_main:
                // With a non-null executor, each getScheduler call wraps it in a new scheduler, so
                // subscription, disposal and delivery use separate wrappers over the same
                // executor.
                return flowable.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(AndroidSchedulers.mainThread());
            case _io_io:
                return flowable.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(SchedulerUtils.getScheduler(this.executor));
            default:
                return flowable;
        }
    }

    @Override
    public SingleSource apply(Single single) {
        // Same thread policy for Single.
        switch (this.type) {
            case _main:
                return single.observeOn(AndroidSchedulers.mainThread());
            case _io:
                return single.observeOn(SchedulerUtils.getScheduler(this.executor));
            case _io_main:
                return single.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(AndroidSchedulers.mainThread());
            case _io_io:
                return single.subscribeOn(SchedulerUtils.getScheduler(this.executor)).unsubscribeOn(SchedulerUtils.getScheduler(this.executor)).observeOn(SchedulerUtils.getScheduler(this.executor));
            default:
                return single;
        }
    }

    /**
     * A null executor means Schedulers.io() for every IO stage.
     */
    public SchedulerTransformer(SchedulerType schedulerType, Executor executor) {
        // Nothing checks schedulerType here; a null only fails, with NullPointerException, when an
        // apply method switches on it.
        this.type = schedulerType;
        this.executor = executor;
    }
}
