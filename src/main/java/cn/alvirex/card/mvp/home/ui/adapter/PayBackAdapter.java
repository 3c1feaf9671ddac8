/*
 * Lists repayment-plan installments, one item_bill row per Bill.InstallmentsBean. The adapter
 * keeps its own bills reference aliased to the base field mInfos. setBills replaces both
 * references together before refreshing, so getItem and mInfos always point at the same list. Each
 * row is a BillHolder whose setData forwards to bindBill. bindBill fills in the name, loan time
 * and totals, then shows either the paid marker or the detailed installment block.
 */
package cn.alvirex.card.mvp.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.Bill;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 还款计划列表适配器
 */
public class PayBackAdapter extends DefaultAdapter<Bill.InstallmentsBean>{

    /**
     * Points at the same list as the base field mInfos. getItem reads from this field.
     */
    private List<Bill.InstallmentsBean> bills;

    public PayBackAdapter(List<Bill.InstallmentsBean> infos) {
        super(infos);
        // The list is aliased, not copied, so later changes made through the caller's list show up
        // here.
        bills = infos;
    }

    /**
     * Each row the base adapter creates gets a new BillHolder wrapping that row's view.
     */
    @Override
    public BaseHolder<Bill.InstallmentsBean> getHolder(View v, int viewType) {
        return new BillHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bill;
    }

    public void setBills(List<Bill.InstallmentsBean> bills) {
        this.mInfos = bills;
        // Both fields are assigned to keep the alias; setting only mInfos would leave getItem
        // reading the old list.
        this.bills = this.mInfos;
        // Every row is redrawn, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    public Bill.InstallmentsBean getBill(int position){
        // The only bounds check is the one in List.get, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return bills.get(position);
    }

    @Override
    public Bill.InstallmentsBean getItem(int position) {
        return getBill(position);
    }

    class BillHolder extends BaseHolder<Bill.InstallmentsBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date_first)
        TextView tvDateF;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.linearlauout)
        LinearLayout linearlauout;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_bill_status)
        TextView tvBillStatus;
        @BindView(R.id.tv_over)
        TextView tvBOver;
        @BindView(R.id.rl_bottom)
        RelativeLayout rlBottom;

        public BillHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(Bill.InstallmentsBean data, int position) {
            bindBill(data, position);
        }

        public void bindBill(Bill.InstallmentsBean bill, int position){
            //设置数据
            tvName.setText(bill.getProduct_name());
            tvDateF.setText(bill.getLoan_time());
            // Example: an amount of 5000 and a need_payed_amount of 3200 give "借款总额5000 |
            // 总剩余应还3200".
            tvDesc.setText("借款总额"+bill.getAmount()+" | "+"总剩余应还"+bill.getNeed_payed_amount());

            // Both branches set the visibility of tvBOver and rlBottom, because a recycled holder
            // may still carry the opposite state from its previous item.
            if (bill.isCurrent_bill_payed_flag()){
                tvBOver.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
            }else{
                tvBOver.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                // 逾期处理
                tvStatus.setText(bill.getAfter_loan_status_desc());
                // Example: period 2 of 6 with 300 left to repay gives "第2/6期 剩余应还 300".
                tvNum.setText("第"+bill.getCurrent_period()+"/"+bill.getTotal_period()+"期"+" 剩余应还 "+bill.getBill_repay_amount());
                tvDate.setText("最后还款日"+bill.getRepay_date());

                // Each nonzero part among interest, service fee and overdue fee is appended, in
                // that order, and each is compared with "0" as text. Example: principal "100",
                // interest "0", service fee "5", overdue "3" gives "本期实际应还 本金100+服务费5+逾期费3".
                String billStr = "本期实际应还"+" 本金"+bill.getBill_principal();
                if(!"0".equals(bill.getBill_interest())){
                    billStr+="+利息"+bill.getBill_interest();
                }
                if(!"0".equals(bill.getBill_service_fee())){
                    billStr+="+服务费"+bill.getBill_service_fee();
                }
                if (!"0".equals(bill.getBill_overdue_amount())){
                    billStr+="+逾期费"+bill.getBill_overdue_amount();
                }
                tvMoney.setText(billStr);

                // Only status codes 2 and 8 show tvBillStatus; for example, status 8 makes it
                // visible and status 3 hides it.
                tvBillStatus.setVisibility((bill.getBill_status() == 2 || bill.getBill_status() == 8) ? View.VISIBLE : View.GONE);

            }
        }

    }
}
