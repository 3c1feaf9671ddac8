/*
 * A bottom tab bar that builds its tabs from R.xml.bottombar_tabs and listens on the default
 * EventBus for the HOME_DOWN_ICON tag only while attached to a window. On that event it reads two
 * image files through the downloader helpers and sets them as the selected and default states of
 * the icon for the tab at position 2.
 */
package cn.alvirex.card.app.widght.boottombar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.utils.ImageDownloader;
import cn.alvirex.card.mvp.common.utils.ImageDownloaderAlt;

import com.roughike.bottombar.BottomBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The home screen's bottom bar, with its four tabs (首页, 还款, 贷款超市, 我的) from
 * R.xml.bottombar_tabs. The loan-supermarket tab takes the icons the tab config names once they
 * are downloaded ("HOME_DOWN_ICON").
 */
public class BottomBarView extends BottomBar {

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItems(R.xml.bottombar_tabs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscriber(tag = "HOME_DOWN_ICON")
    private void onIconDownloaded(String event) {
        BitmapDrawable normal = new BitmapDrawable(getResources(), ImageDownloader.getImagePath("alvirex", "appicon"));
        BitmapDrawable pressed = new BitmapDrawable(getResources(), ImageDownloaderAlt.getImagePath("alvirex", "appicon2"));
        StateListDrawable icon = new StateListDrawable();
        if (pressed.getBitmap() != null) {
            // States match in the order they are added, and an empty state set matches anything,
            // so the selected image has to go first. An image whose bitmap is null is left out,
            // and if both are null the tab gets an empty icon.
            icon.addState(new int[]{android.R.attr.state_selected}, pressed);
        }
        if (normal.getBitmap() != null) {
            icon.addState(new int[]{}, normal);
        }
        getTabAtPosition(2).setIcon(icon);
    }
}
