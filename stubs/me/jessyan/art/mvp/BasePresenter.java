// Stand-in for the MVPArt framework's BasePresenter (members partly obfuscated), written from its callers.
package me.jessyan.art.mvp;

import android.arch.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends a_2> implements IPresenter, LifecycleObserver {
    protected M amf;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model) {
        this.amf = model;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
    }

    /** Keeps the request so that onDestroy() cancels it. */
    public void aj(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addDispose(Disposable disposable) {
        aj(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        if (amf != null) {
            amf.onDestroy();
        }
    }
}
