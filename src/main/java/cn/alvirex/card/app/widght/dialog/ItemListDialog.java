/*
 * Shows a titled list of MapData entries in a RecyclerView, pinned to the bottom of the screen at
 * full width, and reports which row was tapped. The constructor copies the entries; onCreate
 * builds the views and adapter, binds the row click, and then resizes the window. A tap calls the
 * listener with the adapter's item and its position without closing the dialog.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.dialog.adapter.ItemDialogAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.MapData;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;

/***
 * item type dialog
 */
public class ItemListDialog extends Dialog {
    private OnItemSelectListener itemClickListener;

    private TextView mTitleTextView;
    private RecyclerView mRecyclerView;
    private ItemDialogAdapter adapter;

    private List<MapData> items = new ArrayList<>();
    private Context context;
    private String title;

    public ItemListDialog(@NonNull Context context, String title, List<MapData> list) {
        super(context, R.style.Dialog);
        this.title = title;
        this.context = context;
        // The entries are copied into the dialog's own list, so later changes to the caller's list
        // do not reach the adapter; list must not be null, since addAll throws on null.
        items.clear();
        items.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item_custom);
        setCanceledOnTouchOutside(false);
        initViews();
        bindListeners();
        // Gravity and width are set on the window's attributes after setContentView, giving a
        // sheet anchored to the bottom edge and spanning the screen width.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }


    private void initViews() {
        mTitleTextView = findViewById(R.id.dialog_title_textView);
        mRecyclerView = findViewById(R.id.dialog_recyclerView);
        // A null or empty title keeps the layout's text.
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
        }
        adapter = new ItemDialogAdapter(items);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                // There is no null check here, so setOnItemClickListener must be called before the
                // user can tap a row.
                itemClickListener.onItemSelected(adapter.getItem(position), position);
            }
        });
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * item select
     */
    public interface OnItemSelectListener {
        void onItemSelected(MapData item, int position);
    }

}
