/*
 * Lists address entries in rows of item_adress_list. Each entry is a String array whose first
 * element is the name shown. A selectMode fixed in the constructor decides whether the rows show
 * their icon, and setData swaps the whole list and redraws.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 地址选择列表的适配器
 */

public class AdressSelectAdapter extends DefaultAdapter<String[]> {

    private String title;

    /**
     * The constructor takes a raw List, so nothing checks that the elements are String arrays
     * until a row reads index 0.
     */
    public AdressSelectAdapter(List infos, String title, int selectMode) {
        super(infos);
        this.mInfos = infos;
        this.title = title;
        this.selectMode = selectMode;
    }

    // 替换数据并刷新列表
    public void setData(List<String[]> data) {
        mInfos = data;
        notifyDataSetChanged();
    }

    private int selectMode;

    @Override
    public BaseHolder<String[]> getHolder(View v, int viewType) {
        return new ActiveinfoHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_adress_list;
    }

    class ActiveinfoHolder extends BaseHolder<String[]> {

        @BindView(R.id.tv_activwinfo_text)
        TextView mTitlwe;
        @BindView(R.id.tv_activwinfo_state)
        TextView mState;
        @BindView(R.id.iv_activwinfo_icon)
        ImageView mIcon;

        public ActiveinfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(String[] data, int position) {
            bindAddress(data, position);
        }

        public void bindAddress(String[] data, int position) {
            // Only element 0 of each array is shown, read from mInfos at the position, so an empty
            // array throws here. The state text is cleared on every bind, so a recycled row shows
            // none.
            mTitlwe.setText(mInfos.get(position)[0]);
            mState.setText("");
            // Mode 0 shows the icon. Any other value removes it with GONE, so it takes no space.
            if (selectMode == 0) {
                mIcon.setVisibility(View.VISIBLE);
            } else {
                mIcon.setVisibility(View.GONE);
            }
        }
    }
}
