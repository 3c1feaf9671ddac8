// Stand-in for the MVPArt framework's IFragment, written from its callers.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.art.mvp.IPresenter;

public interface IFragment<P extends IPresenter> {
    me.jessyan.art.integration.cache.Cache<String, Object> provideCache();

    /** Registered with EventBus while it lives. */
    boolean useEventBus();

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Called once the fragment's activity is created. */
    void initData(Bundle savedInstanceState);

    P obtainPresenter();

    void setPresenter(P presenter);
}
