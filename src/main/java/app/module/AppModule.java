package app.module;

import errors.ErrorHandler;

import okhttp3.HttpUrl;

/**
 * The application's settings for the component: Retrofit's own base URL, used by requests without a
 * "Domain-Name" header, and where request errors go.
 */
public final class AppModule {
    private final HttpUrl baseUrl;

    private final ErrorHandler errorHandler;

    public AppModule(String baseUrl, ErrorHandler errorHandler) {
        this.baseUrl = HttpUrl.get(baseUrl);
        this.errorHandler = errorHandler;
    }

    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
