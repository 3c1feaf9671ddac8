package cn.alvirex.card.mvp.apply.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.ui.ApplyContractActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * Checkbox list of contracts. The tick state lives in each bean, not in the view, so it survives
 * row recycling.
 */
public class ApplyAdapter extends DefaultAdapter<Installment.MasterContractsBean> {
    private ApplyContractActivity contractActivity;

    public ApplyAdapter(ApplyContractActivity activity, List<Installment.MasterContractsBean> infos) {
        super(infos);
        this.contractActivity = activity;
        // mInfos is the same list passed to super. Holders read and write check state through it by
        // position.
        this.mInfos = infos;
    }

    @Override
    public BaseHolder<Installment.MasterContractsBean> getHolder(View v, int viewType) {
        return new ActiveinfoHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_apply;
    }

    class ActiveinfoHolder extends BaseHolder<Installment.MasterContractsBean> {
        @BindView(R.id.cb_item)
        CheckBox   cbItem;
        @BindView(R.id.tv_text)
        TextView   tvText;

        public ActiveinfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView); //绑定到butterknife
        }

        public void bindItem(Installment.MasterContractsBean item, final int position) {
            // The position is captured at bind time, and the listener below writes back to that
            // index. The listener of the row's previous item is dropped first, so showing this
            // item's tick does not write to that item.
            cbItem.setOnCheckedChangeListener(null);
            cbItem.setChecked(mInfos.get(position).isCbcheck());
            tvText.setText(mInfos.get(position).getName());
            cbItem.setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckChanged(position, compoundButton, isChecked));
        }

        private void onCheckChanged(int position, CompoundButton compoundButton, boolean isChecked) {
            // Reads the box itself rather than isChecked. Inside the listener both already hold the new
            // state.
            if (!cbItem.isChecked()) {
                mInfos.get(position).setCbcheck(false);
                // Unticking calls uncheckAll and ticking calls updateAllChecked; the activity
                // decides what follows.
                contractActivity.uncheckAll();
            } else {
                mInfos.get(position).setCbcheck(true);
                contractActivity.updateAllChecked();
            }
        }

        @Override
        public void setData(Installment.MasterContractsBean data, int position) {
            bindItem(data, position);
        }
    }

}
