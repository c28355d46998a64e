/*
 * Two no-argument callbacks that report whether a builder operation failed or succeeded.
 */
package app.builder;

public interface BuilderCallback {
    void onFailure();

    void onSuccess();
}
