// Stand-in for the MVPArt framework's IActivity, written from its callers.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.jessyan.art.mvp.IPresenter;

public interface IActivity<P extends IPresenter> {
    /** Cache of this screen. */
    @NonNull
    me.jessyan.art.integration.cache.Cache<String, Object> provideCache();

    /** Registered with EventBus while it lives. */
    boolean useEventBus();

    /** Its fragments get the fragment lifecycle callbacks. */
    boolean useFragment();

    int getLayoutId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    P obtainPresenter();

    void setPresenter(P presenter);
}
