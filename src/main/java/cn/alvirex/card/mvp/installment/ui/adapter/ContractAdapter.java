/*
 * A list adapter for contracts, one row per contract, showing its type name. Each row has a
 * divider, which is hidden on the last row. The adapter keeps its own reference to the list it was
 * given. addContracts appends to that list, getItem reads from it, and the holder uses its size to
 * find the last row.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.Contracts;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * Describe:分期合同 Adapter <p>
 */

public class ContractAdapter extends DefaultAdapter<Contracts.Contract> {
    private List<Contracts.Contract> contracts;

    public ContractAdapter(List<Contracts.Contract> infos) {
        super(infos);
        // Kept in a field so that the holder and getContract can read the same list that
        // addContracts appends to.
        contracts = infos;
    }

    public void addContracts(List<Contracts.Contract> infos) {
        if (contracts == null) {
            // A null list from the constructor is replaced with an empty one before anything is
            // appended.
            contracts = new ArrayList<>();
        }
        contracts.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<Contracts.Contract> getHolder(View v, int viewType) {
        return new ContractHolder(v);
    }

    class ContractHolder extends BaseHolder<Contracts.Contract> {

        @BindView(R.id.item_contract_name)
        TextView mNameText;
        @BindView(R.id.line)
        View line;

        public ContractHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(Contracts.Contract data, int position) {
            bindContract(data, position);
        }

        public void bindContract(Contracts.Contract contract, int position) {
            mNameText.setText(contract.getType_name());
            // Only the last position hides the divider. With three contracts, row 2 hides it and
            // rows 0 and 1 show it. The else branch is needed because a recycled holder may still
            // have the divider hidden from earlier.
            if (position == contracts.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contracts;
    }

    @Override
    public Contracts.Contract getItem(int position){
        return getContract(position);
    }
    public Contracts.Contract getContract(int position) {
        return contracts.get(position);
    }
}
