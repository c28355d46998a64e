/*
 * Runs RxAsyncTask and RxIoTask objects on background threads. An RxAsyncTask computes its output
 * through doInIoThread on the IO scheduler, stores it with setOutput, and is then handed back on
 * the main thread to doInUiThread; an RxIoTask only runs doInIoThread. Errors go to the given
 * Consumer, or to an ErrorConsumer tagged "RxJavaUtils".
 */
package app.rx;

import com.dallafen.novelmatthew.utils.ErrorConsumer;

import app.task.RxAsyncTask;
import app.task.RxIoTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class RxUtils {
    private static ValueOnSubscribe createSource(final RxAsyncTask task) {
        return new ValueOnSubscribe(task) {
            @Override
            public void subscribe(FlowableEmitter flowableEmitter) {
                RxAsyncTask current = (RxAsyncTask) getValue();
                // The output must be stored before emitting, since the main-thread consumer reads
                // it back with getOutput; an exception thrown here is routed by Flowable.create to
                // the error consumer.
                current.setOutput(current.doInIoThread(current.getInput()));
                flowableEmitter.onNext(current);
                flowableEmitter.onComplete();
            }
        };
    }

    public static Flowable intervalOnMainThread(long j, long j2, TimeUnit timeUnit) {
        // First tick after j units, then one every j2 units, each delivered on the main thread.
        return Flowable.interval(j, j2, timeUnit).observeOn(AndroidSchedulers.mainThread());
    }

    public static Disposable runFlowable(final RxAsyncTask task) {
        return runFlowableWithErrorHandler(task, new ErrorConsumer("RxJavaUtils"));
    }

    public static Disposable runFlowableWithErrorHandler(RxAsyncTask task, Consumer consumer) {
        return Flowable.create(createSource(task), BackpressureStrategy.LATEST).compose(SchedulerUtils.ioToMainTransformer()).subscribe(new Consumer<RxAsyncTask>() {
            @Override
            public void accept(RxAsyncTask current) {
                current.doInUiThread(current.getOutput());
            }
        }, consumer);
    }

    public static Disposable runTask(final RxIoTask task) {
        return runTaskWithErrorHandler(task, new ErrorConsumer("RxJavaUtils"));
    }

    public static Disposable runTaskWithErrorHandler(RxIoTask task, Consumer consumer) {
        // The task is emitted once, and its doInIoThread result is discarded.
        return Flowable.just(task).observeOn(Schedulers.io()).subscribe(new Consumer<RxIoTask>() {
            @Override
            public void accept(RxIoTask current) {
                current.doInIoThread(current.getInput());
            }
        }, consumer);
    }
}
