/*
 * Extends RecyclerView to report when a scroll leaves the last adapter row fully in view. Callers
 * must call initLayoutManager and setLoadMoreAdapter before any scroll, since onScrolled reads
 * both fields. They may also register an OnLoadMoreListener to be told.
 */
package cn.alvirex.card.mvp.message.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.alvirex.card.mvp.message.ui.adapter.MessageAdapter;

public class LoadMoreRecyclerView extends RecyclerView {
    private LinearLayoutManager layoutManager;
    private MessageAdapter adapter;
    private OnLoadMoreListener loadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Fires on every scroll callback while the final row is completely visible, which is the
        // footer when one exists. The listener can therefore be called several times in one
        // gesture.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }


    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Returns the field set by initLayoutManager, which is null before that call.
        return layoutManager;
    }

    public void setLoadMoreAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
