/*
 * A single-method callback that hands one value of type T to its receiver.
 */
package app.function;

/**
 * 回传一个值
 */
public interface ValueCallback<T> {
    void invoke(T value);
}
