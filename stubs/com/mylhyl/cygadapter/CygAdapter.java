// Stand-in for CygAdapter (com.mylhyl): a BaseAdapter over a list that inflates one layout per item,
// keeps a CygViewHolder in each item view and lets the subclass fill it (onBindData).
package com.mylhyl.cygadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CygAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int layoutRes;
    private final List<T> list;

    public CygAdapter(Context context, int layoutRes, List<T> list) {
        this.mContext = context;
        this.layoutRes = layoutRes;
        this.list = list;
    }

    public abstract void onBindData(CygViewHolder holder, T value, int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CygViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
            holder = new CygViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CygViewHolder) convertView.getTag();
        }
        onBindData(holder, getItem(position), position);
        return convertView;
    }
}
