// Stand-in for the MVPArt framework's BaseHolder written from its callers.
package me.jessyan.art.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        // Fills the holder's @BindView fields (its Outer$Holder_ViewBinding class).
        ButterKnife.bind(this, itemView);
    }

    /** Shows one row. */
    public abstract void setData(T data, int position);
}
