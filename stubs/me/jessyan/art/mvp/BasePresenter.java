// Stand-in for the MVPArt framework's BasePresenter written from its callers.
package me.jessyan.art.mvp;

import android.arch.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel> implements IPresenter, LifecycleObserver {
    protected M mModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model) {
        this.mModel = model;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    /**
     * Empty here; MVPArt's onStart registers the presenter with EventBus when useEventBus() is
     * true.
     */
    @Override
    public void onStart() {
    }

    /** Keeps the request so that onDestroy() cancels it. */
    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
