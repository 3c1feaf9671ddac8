/*
 * Lists the items of a project and draws the name of any item that is already in selectedItems in
 * light grey. Matching is by name equality, not by object identity. selectedItems is held by
 * reference, so changes the caller makes show on the next bind or redraw. updateItems swaps only
 * the displayed list.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ChooseItemAdapter extends DefaultAdapter<Installment.ProjectsBean.ProjectItemsBean> {
    private String tag;
    /**
     * This may be null, and then no item is greyed. Each entry's getName() must be non-null for
     * the comparison below.
     */
    private final List<Installment.ProjectsBean.ProjectItemsBean> selectedItems;

    public ChooseItemAdapter(List<Installment.ProjectsBean.ProjectItemsBean> infos,String tag, List<Installment.ProjectsBean.ProjectItemsBean>selectedItems) {
        super(infos);
        this.mInfos = infos;
        this.tag=tag;
        this.selectedItems = selectedItems;
    }


    @Override
    public BaseHolder<Installment.ProjectsBean.ProjectItemsBean> getHolder(View v, int ViewType) {
        return new ActiveinfoHolder(v);
    }

    /**
     * Swaps mInfos for the given list and redraws all rows. selectedItems is left as it is.
     */
    public void updateItems(List<Installment.ProjectsBean.ProjectItemsBean> mBean) {
        this.mInfos=mBean;
        notifyDataSetChanged();
    }

    class ActiveinfoHolder extends BaseHolder<Installment.ProjectsBean.ProjectItemsBean> {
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
        public void setData(Installment.ProjectsBean.ProjectItemsBean item, int position) {
            // This layout's icon is always hidden for project items.
            mIcon.setVisibility(View.GONE);
            // The layout's colour (#333333) first, so a recycled grey row does not show an
            // unselected item as selected.
            mTitlwe.setTextColor(Color.rgb(51, 51, 51));
            if(selectedItems!=null){
                for(int i=0;i< selectedItems.size();i++){
                    // The loop does not stop at the first match, so duplicate names just set the
                    // same grey again. For example, with selected names "A" and "B", item "B"
                    // turns grey (171,171,171) and item "C" stays dark.
                    if(selectedItems.get(i).getName().equals(item.getName())){
                       mTitlwe.setTextColor(Color.rgb(171, 171, 171));
                    }

                }
            }
            // Unlike setData in ChooseAdapter, this uses the item argument rather than
            // mInfos.get(position).
            mTitlwe.setText(item.getName());
            mState.setText("");
        }
    }


    @Override
    public int getLayoutId(int ViewType) {
        return R.layout.item_activeinfo_list;
    }
}
