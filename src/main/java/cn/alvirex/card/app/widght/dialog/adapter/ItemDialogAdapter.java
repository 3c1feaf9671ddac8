/*
 * Adapter over MapData options, built on the art library's DefaultAdapter. Every row is inflated
 * from item_dialog_list, whatever its viewType, and is wrapped in an ItemHolder. The holder looks
 * up its TextView once when it is created and writes only the option's key on each bind, so the
 * date value is never shown.
 */
package cn.alvirex.card.app.widght.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.MapData;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * Rows of ItemListDialog: one text per option (the option's key).
 */
public class ItemDialogAdapter extends DefaultAdapter<MapData> {

    public ItemDialogAdapter(List<MapData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<MapData> getHolder(View v, int viewType) {
        return new ItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dialog_list;
    }

    static class ItemHolder extends BaseHolder<MapData> {
        private final TextView mTextView;

        ItemHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.item_dialog_textView);
        }

        @Override
        public void setData(MapData data, int position) {
            mTextView.setText(data.getKey());
        }
    }
}
