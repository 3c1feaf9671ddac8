// Stand-in for the MVPArt framework's IActivity (obfuscated name g), written from its callers.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.jessyan.art.mvp.b_2;

public interface g<P extends b_2> {
    /** Cache of this screen. */
    @NonNull
    me.jessyan.art.integration.a.a_2<String, Object> an();

    /** Registered with EventBus while it lives. */
    boolean ao();

    /** Its fragments get the fragment lifecycle callbacks. */
    boolean ap();

    int getLayoutId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    P bp();

    void a(P presenter);
}
