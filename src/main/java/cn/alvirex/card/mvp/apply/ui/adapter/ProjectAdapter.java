/*
 * Shows project items as single text rows. The row whose name is exactly "添加项目" gets an add icon
 * drawn at the right end of its text. The stored context supplies that drawable. updateItems swaps
 * the list by reference and redraws every row. Each bind sets the compound drawable both ways, so
 * a recycled row cannot keep an icon that belongs to another item.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ProjectAdapter extends DefaultAdapter<Installment.ProjectsBean.ProjectItemsBean> {
    /**
     * This is used only to reach resources for the add icon.
     */
    private Context context;

    public ProjectAdapter(Context context, List<Installment.ProjectsBean.ProjectItemsBean> infos) {
        super(infos);
        this.mInfos = infos;
        this.context=context;
    }

    @Override
    public BaseHolder<Installment.ProjectsBean.ProjectItemsBean> getHolder(View v, int ViewType) {
        return new ActiveinfoHolder(v);
    }

    /**
     * Replaces mInfos with the given list by reference and redraws every row.
     */
    public void updateItems(List<Installment.ProjectsBean.ProjectItemsBean> mBean)
    {
        this.mInfos=mBean;
        notifyDataSetChanged();
    }

    class ActiveinfoHolder extends BaseHolder<Installment.ProjectsBean.ProjectItemsBean> {
        @BindView(R.id.tv_installment_project)
       TextView mTitlwe;

        public ActiveinfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(Installment.ProjectsBean.ProjectItemsBean item, int position) {
            // getName() must be non-null. Only an exact string match gets the icon.
            if(item.getName().equals("添加项目")){
                Drawable drawable = context.getResources().getDrawable(R.drawable.add_ico);
               // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The drawable goes in the right-hand slot, after the text, and the other slots
                // are left empty.
                mTitlwe.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Without this reset, a holder that once showed the add row would keep the icon
                // when reused for another item.
                mTitlwe.setCompoundDrawables(null, null, null, null);
            }

            // The text is set after the drawable decision, whichever branch ran.
            mTitlwe.setText(item.getName());
        }
    }

    @Override
    public int getLayoutId(int ViewType) {
        return R.layout.item_installment_project;
    }
}
