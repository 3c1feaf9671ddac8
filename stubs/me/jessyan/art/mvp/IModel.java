// Stand-in for the MVPArt framework's IModel, written from its callers.
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
