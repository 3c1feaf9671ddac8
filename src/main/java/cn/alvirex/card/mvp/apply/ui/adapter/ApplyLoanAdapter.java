/*
 * Lists loan details as name and description pairs, one DisplayInfoBean per row. The description
 * is coloured by the row's name, so three named rows stand out from the rest.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanEntity;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ApplyLoanAdapter extends DefaultAdapter<ApplyLoanEntity.DisplayInfoBean> {

    public ApplyLoanAdapter(List<ApplyLoanEntity.DisplayInfoBean> infos) {
        super(infos);
        // Assigns the same list the superclass received; the holder reads rows from it by
        // position.
        this.mInfos = infos;
    }

    @Override
    public BaseHolder<ApplyLoanEntity.DisplayInfoBean> getHolder(View v, int viewType) {
        return new ActiveinfoHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_apply_loan;
    }

    class ActiveinfoHolder extends BaseHolder<ApplyLoanEntity.DisplayInfoBean> {
        @BindView(R.id.tv_left)   TextView   tvLeft;
        @BindView(R.id.tv_right)  TextView   tvRight;

        public ActiveinfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView); //绑定到butterknife
        }

        public void bindItem(ApplyLoanEntity.DisplayInfoBean item, final int position) {
            // Reads the row from mInfos at position, not from the item argument, so position must
            // index the list the adapter currently shows.
            tvLeft.setText(mInfos.get(position).getName());
            tvRight.setText(mInfos.get(position).getDesc());
            // The colour is set in both branches because holders are reused. Without the else
            // branch, a highlighted colour would carry over to an ordinary row.
            if ("申请状态".equals(mInfos.get(position).getName()) || "资金方".equals(mInfos.get(position).getName())
                    || "合同金额".equals(mInfos.get(position).getName())) {
                tvRight.setTextColor(Color.parseColor("#D0A972"));
            } else {
                tvRight.setTextColor(Color.parseColor("#FF808080"));
            }
        }

        @Override
        public void setData(ApplyLoanEntity.DisplayInfoBean data, int position) {
            bindItem(data, position);
        }
    }

}
