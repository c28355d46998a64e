/*
 * Supplies the module's error handler, which is read from the module again on every get().
 */
package app.module;

import di.provider.Provider;

import errors.ErrorHandler;

public final class TrackConfigProvider {
    private TrackConfigProvider() {
    }

    public static Provider<ErrorHandler> create(AppModule module) {
        return module::getErrorHandler;
    }
}
