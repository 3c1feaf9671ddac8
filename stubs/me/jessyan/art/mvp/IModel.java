// Stand-in for the MVPArt framework's IModel under its plain name; the work is done by a_2.
package me.jessyan.art.mvp;

public interface IModel extends a_2 {
}
