package task;

/**
 * 在后台线程执行的任务，RxUtils.subscribeIo 先调 execute，再把结果交给 onResult
 */
public abstract class BackgroundTask {

    public abstract Object execute();

    public void onResult(Object result) {
    }
}
