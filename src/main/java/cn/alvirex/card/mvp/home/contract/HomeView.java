package cn.alvirex.card.mvp.home.contract;

import me.jessyan.art.mvp.d;

/**
 * Adds no methods of its own.
 */
public interface HomeView extends d {
}
