/*
 * Keeps the constructor's input; doInIoThread turns a T input into an R result.
 */
package app.task;

/**
 * 在io线程中执行的任务
 */
public abstract class RxIoTask<T, R> {

    private T input;

    public RxIoTask(T input) {
        this.input = input;
    }

    public T getInput() {
        return input;
    }

    public abstract R doInIoThread(T input);
}
