// Stand-in for the MVPArt framework's IModel (obfuscated name a_2), written from its callers.
package me.jessyan.art.mvp;

public interface a_2 {
    void onDestroy();
}
