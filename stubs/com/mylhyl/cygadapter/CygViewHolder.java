// Stand-in for CygAdapter (com.mylhyl) view holder: finds (and remembers) the views of one list
// item and sets texts on them.
package com.mylhyl.cygadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CygViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CygViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
    }
}
