// Stand-in for the MVPArt framework's IPresenter (obfuscated name b_2), written from its callers.
package me.jessyan.art.mvp;

public interface b_2 {
    void onStart();

    void onDestroy();
}
