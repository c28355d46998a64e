// Stand-in for the MVPArt framework (me.jessyan.art): base presenter holding the model and the subscriptions it started.
package me.jessyan.art.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel> implements b_2, LifecycleObserver {
    protected final String TAG = getClass().getSimpleName();
    protected M mModel;
    // The model under its obfuscated name, as some presenters use it.
    protected M u;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model) {
        mModel = u = model;
    }

    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    public void a(Disposable disposable) {
        addDispose(disposable);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.clear();
        if (mModel != null) {
            mModel.onDestroy();
        }
        if (u != null && u != mModel) {
            u.onDestroy();
        }
        mModel = u = null;
    }
}
