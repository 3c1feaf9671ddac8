// Stand-in for BottomBar 2 (com.roughike.bottombar) BottomBar: a row of tabs read from an xml
// resource (<tabs><tab id="@+id/.." title=".." icon="@drawable/.."/>..</tabs>); a tap or
// selectTabAtPosition selects a tab and tells the OnTabSelectListener its id.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition;
    private int activeColor = 0xFF3F51B5;
    private int inActiveColor = 0x8A000000;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                    setItems(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
    }

    /** Replaces the tabs with the ones listed in the given xml resource; the first is selected. */
    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentPosition = 0;
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tab xml resource " + xmlRes, e);
        }
        updateColors();
    }

    private void addTab(XmlResourceParser parser) {
        final BottomBarTab tab = new BottomBarTab(getContext());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            int res = parser.getAttributeResourceValue(i, 0);
            switch (parser.getAttributeName(i)) {
                case "id":
                    tab.setId(res);
                    break;
                case "title":
                    tab.setTitle(res != 0 ? getResources().getString(res) : parser.getAttributeValue(i));
                    break;
                case "icon":
                    tab.setIcon(getResources().getDrawable(res));
                    break;
            }
        }
        final int position = tabs.size();
        tab.setOnClickListener(v -> {
            // A tap on the tab that is already selected does nothing here, whereas BottomBar 2
            // reports it to an OnTabReselectListener, which this stub does not have.
            if (position != currentPosition) {
                selectTabAtPosition(position);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Sets the listener and, as BottomBar does, tells it the currently selected tab at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentPosition).getId());
        }
    }

    public void setActiveTabColor(int color) {
        activeColor = color;
        updateColors();
    }

    public void setInActiveTabColor(int color) {
        inActiveColor = color;
        updateColors();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }

    /**
     * This stub tells the listener even when the position is already the selected one, whereas
     * BottomBar 2 calls onTabSelected only when the tab changes.
     */
    public void selectTabAtPosition(int position) {
        currentPosition = position;
        updateColors();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    private void updateColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setColor(i == currentPosition ? activeColor : inActiveColor);
            tabs.get(i).setSelected(i == currentPosition);
        }
    }
}
