// Stand-in for the MVPArt framework's IView under its plain name; the work is done by d.
package me.jessyan.art.mvp;

public interface IView extends d {
}
