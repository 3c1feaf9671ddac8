// Stand-in for the MVPArt framework's IFragment (obfuscated name h), written from its callers.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.art.mvp.b_2;

public interface h<P extends b_2> {
    me.jessyan.art.integration.a.a_2<String, Object> an();

    /** Registered with EventBus while it lives. */
    boolean ao();

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Called once the fragment's activity is created. */
    void initData(Bundle savedInstanceState);

    P bp();

    void a(P presenter);
}
