/*
 * Lists installment projects by name. Each row shows an icon only when its project contains at
 * least one project item. updateItems points the adapter at a new list and redraws every row, and
 * setData reads its bean from that same list by position. The icon's visibility is set in both
 * cases on every bind, so recycled rows are never left out of date.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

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

public class ChooseAdapter extends DefaultAdapter<Installment.ProjectsBean> {
    private String tag;
    public ChooseAdapter(List<Installment.ProjectsBean> infos,String tag) {
        super(infos);
        this.mInfos = infos;
        this.tag=tag;
    }


    @Override
    public BaseHolder<Installment.ProjectsBean> getHolder(View v, int ViewType) {
        return new ActiveinfoHolder(v);
    }

    /**
     * Replaces mInfos with the given list by reference, without copying it, then redraws every row.
     */
    public void updateItems(List<Installment.ProjectsBean> mBean)
    {
        this.mInfos=mBean;
        // This call redraws the visible rows, which are otherwise still drawn from the previous
        // list.
        notifyDataSetChanged();
    }

    class ActiveinfoHolder extends BaseHolder<Installment.ProjectsBean> {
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
        public void setData(Installment.ProjectsBean item, int position) {
            // The row data comes from mInfos at position, not from the bean argument.
            Installment.ProjectsBean project = mInfos.get(position);
            mTitlwe.setText(project.getName());
            // A project whose item list is null or empty hides the icon. For example, a project
            // with 3 items shows it.
            if(project.getProject_items()==null||project.getProject_items().size()==0){
                mIcon.setVisibility(View.GONE);
            }else{
                mIcon.setVisibility(View.VISIBLE);
            }
            // The state text is cleared on each bind, so text left in a recycled row does not
            // remain.
            mState.setText("");
        }
    }


    @Override
    public int getLayoutId(int ViewType) {
        return R.layout.item_activeinfo_list;
    }
}
