package common;

import app.config.AppConfig;

import me.jessyan.art.mvp.IView;

import subscriber.ErrorHandlerSubscriber;

/**
 * A request observer that reports failures; the view, when given, shows the backend's message.
 */
public abstract class ResultObserver<T> extends ErrorHandlerSubscriber<T> {

    public ResultObserver(AppConfig reporter) {
        super(reporter);
    }

    public ResultObserver(AppConfig reporter, String domain, String name) {
        super(reporter, domain, name);
    }

    public ResultObserver(IView view, AppConfig reporter, String domain, String name) {
        super(view, reporter, domain, name);
    }
}
