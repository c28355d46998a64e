package app.config;

import android.content.Context;

import errors.ErrorHandler;

/**
 * Handed by presenters to their subscribers, which pass the errors of a request on to it.
 */
public final class AppConfig {
    private final Context context;

    private final ErrorHandler errorHandler;

    public AppConfig(Context context, ErrorHandler errorHandler) {
        this.context = context;
        this.errorHandler = errorHandler;
    }

    public void handleError(Throwable throwable) {
        errorHandler.handleError(context, throwable);
    }
}
