// Stand-in for the MVPArt framework's IPresenter, written from its callers.
package me.jessyan.art.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
