package cn.alvirex.card.app.widght.boottombar;

import android.content.Context;
import android.util.AttributeSet;

import cn.alvirex.card.R;

import com.roughike.bottombar.BottomBar;

/**
 * The home screen's bottom bar, with its four tabs (首页, 还款, 贷款超市, 我的) from
 * R.xml.bottombar_tabs.
 */
public class BottomBarView extends BottomBar {

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItems(R.xml.bottombar_tabs);
    }
}
