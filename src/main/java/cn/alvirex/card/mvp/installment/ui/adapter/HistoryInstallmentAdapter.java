/*
 * Shows past installment records in a list. The base adapter inflates item_history_installment for
 * each row and asks getHolder for a HistoryHolder, whose setData fills the row from one
 * Installment. The adapter keeps the same list it passes to the base class. The holder reads that
 * list's size to decide whether its row is the last one, so items and the count the base adapter
 * uses come from one source.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class HistoryInstallmentAdapter extends DefaultAdapter{
    /**
     * The same list reference given to super; getItem and the last-row test both read from it.
     */
    private List<Installment> installments;

    @Override
    public Object getItem(int position) {
        return  getInstallment(position);
    }

    /**
     * Expects a list of Installment; the raw List is stored without a check, so element types are
     * only tested when read.
     */
    public HistoryInstallmentAdapter(List infos) {
        super(infos);
        this.installments = infos;
    }
    @Override
    public BaseHolder<Installment> getHolder(View v, int viewType) {
        return new HistoryHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history_installment;
    }

    public List<Installment> getInstallments() {
        return installments;
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0..size-1.
     */
    public Installment getInstallment(int position){
        return installments.get(position);
    }

    class HistoryHolder extends BaseHolder<Installment> {
        @BindView(R.id.history_type_textView)
        TextView mTypeTextView;
        @BindView(R.id.history_amount_textView)
        TextView mAmountTextView;
        @BindView(R.id.history_apply_at_textView)
        TextView mApplyAtTextView;
        @BindView(R.id.history_period_textView)
        TextView mPeriodTextView;
        @BindView(R.id.history_hospital_info_layout)
        LinearLayout mHospitalLayout;
        @BindView(R.id.history_hospital_textView)
        TextView mHospitalTextView;
        @BindView(R.id.history_category_textView)
        TextView mCategoryTextView;
        @BindView(R.id.history_status_textView)
        TextView mStatusTextView;
        @BindView(R.id.line)
        View line;
        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(Installment data, int position) {
            bindInstallment(data, position);
        }

        public void bindInstallment(Installment installment, int position) {
            // Beauty loans show the hospital block with the hospital and product names; other
            // loans hide it. The type text is set in both branches.
            if (installment.isBeauty()){
                mTypeTextView.setText(installment.getLoan_type());
                mHospitalLayout.setVisibility(View.VISIBLE);
                mHospitalTextView.setText(installment.getHospital_name());
                mCategoryTextView.setText(installment.getProduct_name());
            } else {
                mTypeTextView.setText(installment.getLoan_type());
                mHospitalLayout.setVisibility(View.GONE);
            }
            // Prefixes the amount with a yuan sign, e.g. 1200 shows as ¥1200. The next lines show
            // the period count in Chinese wording, e.g. 12 becomes 共12期.
            mAmountTextView.setText("¥" + installment.getAmount());
            mApplyAtTextView.setText(installment.getLoan_time());
            mPeriodTextView.setText("共" + installment.getPeriod_number() + "期");
            mStatusTextView.setText(installment.getAfter_loan_status_desc());
            // Hides the divider only on the last row; with 5 items, only position 4 has no line.
            // The else branch is needed because a reused holder keeps the visibility it had
            // before.
            if (position==installments.size()-1){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
