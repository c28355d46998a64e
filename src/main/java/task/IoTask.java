/*
 * Background task holding one input fixed at construction; execute passes it to run, which by
 * default calls doInBackground, returning null unless overridden.
 */
package task;

/**
 * 带一个输入值的后台任务
 */
public abstract class IoTask<T> extends BackgroundTask {
    private final T input;

    public IoTask(T input) {
        this.input = input;
    }

    @Override
    public Object execute() {
        return run(input);
    }

    public Object run(T input) {
        return doInBackground(input);
    }

    public Void doInBackground(T input) {
        return null;
    }
}
