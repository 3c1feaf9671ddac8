// Stand-in for the MVPArt framework's IPresenter under its plain name; the work is done by b_2.
package me.jessyan.art.mvp;

public interface IPresenter extends b_2 {
}
