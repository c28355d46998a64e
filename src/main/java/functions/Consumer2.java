/*
 * Untyped single-argument callback that accepts any Object and returns nothing.
 */
package functions;

/**
 * 接收一个值
 */
public interface Consumer2 {

    void invoke(Object value);
}
