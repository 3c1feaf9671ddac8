/*
 * Shows the details of a loan application as rows of two labels: the name on the left and a grey
 * value on the right. An empty value is replaced by a fixed instalment label. Each row reads its
 * bean from mInfos by position, so mInfos must be the same list that the positions count through.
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

public class ApplyLoanSecAdapter extends DefaultAdapter<ApplyLoanEntity.DataBean.DetailsBean> {

    public ApplyLoanSecAdapter(List<ApplyLoanEntity.DataBean.DetailsBean> infos) {
        super(infos);
        // This assigns the list that setData indexes by position.
        this.mInfos = infos;
    }



    @Override
    public BaseHolder<ApplyLoanEntity.DataBean.DetailsBean> getHolder(View v, int ViewType) {
        return new ActiveinfoHolder(v);
    }

    class ActiveinfoHolder extends BaseHolder<ApplyLoanEntity.DataBean.DetailsBean> {
        @BindView(R.id.tv_left)
        TextView tvLeft;

        @BindView(R.id.tv_right)
        TextView tvRight;

        public ActiveinfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        /**
         * Reads the row from mInfos at position rather than from the passed bean, so mInfos must be the
         * list the positions index.
         */
        @Override
        public void setData(ApplyLoanEntity.DataBean.DetailsBean item, int position) {
            tvLeft.setText(mInfos.get(position).getName());
            // The grey colour is set on every bind, so a recycled row always starts from the same
            // colour.
            tvRight.setTextColor(Color.parseColor("#808080"));
            // getValue() must not be null here. If it returns "", the placeholder text is shown;
            // otherwise the value itself is shown.
            if(mInfos.get(position).getValue().isEmpty())
                tvRight.setText("分期支付");
            else
                tvRight.setText(mInfos.get(position).getValue());

        }
    }

    @Override
    public int getLayoutId(int ViewType) {
        // Every view type uses this single row layout.
        return R.layout.item_apply_loan;
    }
}
