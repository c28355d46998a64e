package subscriber;

import app.config.AppConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import log.AppLogger;

import me.jessyan.art.base.convert.ApiException;
import me.jessyan.art.mvp.IView;

/**
 * Observer for a presenter's request. With a view, the view shows loading while the request runs
 * and the backend's message when it fails. Every failure is logged under the request's domain and
 * name and handed to the AppConfig.
 */
public abstract class ErrorHandlerSubscriber<T> implements Observer<T> {
    private final IView view;
    private final AppConfig appConfig;
    private final String domain;
    private final String name;

    public ErrorHandlerSubscriber(AppConfig appConfig) {
        this(null, appConfig, "", "");
    }

    public ErrorHandlerSubscriber(AppConfig appConfig, String domain, String name) {
        this(null, appConfig, domain, name);
    }

    public ErrorHandlerSubscriber(IView view, AppConfig appConfig, String domain, String name) {
        this.view = view;
        this.appConfig = appConfig;
        this.domain = domain;
        this.name = name;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable t) {
        AppLogger.error("ErrorHandlerSubscriber", domain + " " + name + ": " + t);
        if (appConfig != null) {
            appConfig.handleError(t);
        }
        if (view != null) {
            view.hideLoading();
            if (t instanceof ApiException) {
                String msg = ((ApiException) t).getErrorMsg();
                if (msg != null && !msg.isEmpty()) {
                    view.showMessage(msg);
                }
            }
        }
    }
}
