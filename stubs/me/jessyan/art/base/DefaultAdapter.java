// Stand-in for the MVPArt framework's DefaultAdapter (members partly obfuscated), written from its callers.
package me.jessyan.art.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> ajv;
    private a_2<T> listener;

    public DefaultAdapter(List<T> infos) {
        this.ajv = infos;
    }

    /** Makes the holder of a row view. */
    public abstract BaseHolder<T> e(View v, int viewType);

    /** Layout id of a row of this view type. */
    public abstract int w(int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(w(viewType), parent, false);
        final BaseHolder<T> holder = e(view, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, viewType, ajv.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.b(ajv.get(position), position);
    }

    @Override
    public int getItemCount() {
        return ajv == null ? 0 : ajv.size();
    }

    public T getItem(int position) {
        return ajv == null ? null : ajv.get(position);
    }

    public T x(int position) {
        return getItem(position);
    }

    /** The adapter's own list; callers add to it and then notify. */
    public List<T> rB() {
        return ajv;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        a(listener);
    }

    public interface a_2<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }

    public interface OnRecyclerViewItemClickListener<T> extends a_2<T> {
    }
}
