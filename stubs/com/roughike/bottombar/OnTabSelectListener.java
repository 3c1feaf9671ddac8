// Stand-in for BottomBar 2 (com.roughike.bottombar) OnTabSelectListener: told the id of the tab
// that became selected.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {

    void onTabSelected(@IdRes int tabId);
}
