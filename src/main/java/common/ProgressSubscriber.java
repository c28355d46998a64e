package common;

import app.config.AppConfig;

import me.jessyan.art.mvp.IView;

import subscriber.ErrorHandlerSubscriber;

/**
 * A request observer that shows the view's loading state while the request runs.
 */
public abstract class ProgressSubscriber<T> extends ErrorHandlerSubscriber<T> {

    public ProgressSubscriber(AppConfig appConfig, String domain, String name) {
        super(appConfig, domain, name);
    }

    public ProgressSubscriber(IView view, AppConfig appConfig, String domain, String name) {
        super(view, appConfig, domain, name);
    }
}
