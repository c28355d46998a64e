/*
 * An ErrorHandler whose handleError ignores both the context and the throwable.
 */
package app.startup;

import android.content.Context;

import errors.ErrorHandler;

public class NoOpErrorHandler implements ErrorHandler {
    @Override
    public void handleError(Context context, Throwable throwable) {
        // 空实现：不做任何错误上报
    }
}
