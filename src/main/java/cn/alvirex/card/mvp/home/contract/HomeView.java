/*
 * Declares no methods of its own; it only extends IView.
 */
package cn.alvirex.card.mvp.home.contract;

import me.jessyan.art.mvp.IView;

public interface HomeView extends IView {
}
