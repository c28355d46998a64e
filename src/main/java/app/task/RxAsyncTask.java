/*
 * Adds to RxIoTask a mutable output field of type R and a doInUiThread step that receives an R.
 */
package app.task;

/**
 * 先在io线程中执行，再把结果交给主线程
 */
public abstract class RxAsyncTask<T, R> extends RxIoTask<T, R> {

    private R output;

    public RxAsyncTask(T input) {
        super(input);
    }

    public R getOutput() {
        return output;
    }

    public void setOutput(R output) {
        this.output = output;
    }

    public abstract void doInUiThread(R output);
}
