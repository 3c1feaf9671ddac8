/*
 * Shows profile entries with a separate layout for the first row and the list layout for the rest.
 * Both kinds of row are handled by the same holder, which fills the title and state text from
 * mInfos by position.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 个人资料
 */
public class PersonInfoAdapter extends DefaultAdapter<ActiveInfo> {
    /**
     * Never assigned; holders read title and state from the adapter's list (mInfos) by position, not
     * from the item passed to setData.
     */
    private List<ActiveInfo> mList;

    @Override
    public BaseHolder<ActiveInfo> getHolder(View view, int viewType) {

            return new ActiveinfoHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 returns type 0; every later position returns 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than 0 falls to the list layout, so this method never returns 0.
        // getHolder ignores viewType, so the head layout also gets an ActiveinfoHolder and needs
        // the ids that holder's fields are bound to.
        if (viewType == 0) {
            return R.layout.item_activeinfo_head;
        } else return R.layout.item_activeinfo_list;
    }


    /**
     * Passes null as the list to the superclass. The constructor is protected, so only subclasses
     * or classes in this package can create an instance.
     */
    protected PersonInfoAdapter() {
        super(null);
    }

    class ActiveinfoHolder extends BaseHolder<ActiveInfo> {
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
        public void setData(ActiveInfo data, int position) {
            bindData(data,position);
        }

        public void bindData(ActiveInfo data, int position) {
            // A null title or state shows as "null" because of the string concatenation.
            mTitlwe.setText(""+ mInfos.get(position).getTitle());
            mState.setText(""+ mInfos.get(position).getState());

        }
    }
}
