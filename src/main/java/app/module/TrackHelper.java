/*
 * Each get() builds a new AppConfig from the application and the error handler, both taken from
 * their providers at that moment.
 */
package app.module;

import android.app.Application;

import app.config.AppConfig;

import di.provider.Provider;

import errors.ErrorHandler;

public final class TrackHelper {
    private TrackHelper() {
    }

    public static Provider<AppConfig> create(Provider<Application> context, Provider<ErrorHandler> errorHandler) {
        return () -> new AppConfig(context.get(), errorHandler.get());
    }
}
