/*
 * Shows loan cancellation items as a list, one item_loan_cancel row per item, and reports taps on
 * a row's cancel control to a listener set from outside. getHolder makes a LoanCancelHolder for
 * each row, and setData fills it from one item. The list passed to the constructor is kept in
 * items, so the last-row check and getItems both see that same list.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.LoanCancel;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class LoanCancelAdapter extends DefaultAdapter<LoanCancel.LoanCancelItem> {


    /**
     * The same list object handed to the base adapter; the holder compares positions against its
     * size.
     */
    private List<LoanCancel.LoanCancelItem> items;
    private Context mContext;
    /**
     * Null until setListener is called, and the row click handler calls it without a check, so it
     * must be set before a cancellable row is tapped.
     */
    private OnCancelClickListener listener;

    public LoanCancelAdapter(Context context, List<LoanCancel.LoanCancelItem> infos) {
        super(infos);
        items = infos;
        mContext = context;
    }

    @Override
    public BaseHolder<LoanCancel.LoanCancelItem> getHolder(View view, int i) {
        return new LoanCancelHolder(view);
    }

    @Override
    public int getLayoutId(int position) {
        // Every row uses the same layout, whatever the position.
        return R.layout.item_loan_cancel;
    }

    class LoanCancelHolder extends BaseHolder<LoanCancel.LoanCancelItem> {

        @BindView(R.id.cancel_loan_type_textView)
        TextView mTypeTextView;

        @BindView(R.id.cancel_loan_amount_textView)
        TextView mAmountTextView;

        @BindView(R.id.cancel_loan_apply_at_textView)
        TextView mApplyAtTextView;

        @BindView(R.id.cancel_loan_period_textView)
        TextView mPeriodTextView;

        @BindView(R.id.cancel_loan_hospital_textView)
        TextView mHospitalTextView;

        @BindView(R.id.cancel_loan_category_textView)
        TextView mCategoryTextView;

        @BindView(R.id.cancel_loan_cancel_layout)
        LinearLayout mCancelLayout;

        @BindView(R.id.cancel_item_textView)
        TextView mCancelTextView;

        @BindView(R.id.line)
        View line;


        public LoanCancelHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(final LoanCancel.LoanCancelItem loanCancel, int position) {
            // isBeaty chooses between the two product labels, medical-beauty instalment or cash
            // instalment.
            if (loanCancel.isBeaty()) {
                mTypeTextView.setText("医美分期");
            } else {
                mTypeTextView.setText("现金分期");
            }
            // Prefixes a yuan sign, so a total of 3000 shows ¥3000; the period count is wrapped as
            // 共12期, meaning 12 instalments in total.
            mAmountTextView.setText("¥" + loanCancel.getTotal_amount());
            mApplyAtTextView.setText(loanCancel.getLoan_ymj_time());
            mPeriodTextView.setText("共" + loanCancel.getPeriod_number() + "期");
            mHospitalTextView.setText(loanCancel.getHospital_name());
            mCategoryTextView.setText(loanCancel.getProduct_name());
            // Both branches set the visibility of both views because holders are reused across
            // items; exactly one of the cancel layout and the pending-refund text ends up visible.
            if (loanCancel.canCancel()) {
                mCancelTextView.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.VISIBLE);
                // A fresh listener is attached on every bind so that it captures this row's item
                // rather than one bound earlier.
                mCancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancelClick(loanCancel);
                    }
                });
            } else {
                mCancelTextView.setVisibility(View.VISIBLE);
                mCancelLayout.setVisibility(View.GONE);
                // Label meaning that a refund request is in progress.
                mCancelTextView.setText("退款申请中");
            }

            // Only the last row hides its divider: with 5 items, position 4 hides it and positions
            // 0–3 show it.
            if (position == items.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }


        }
    }

    public void setListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the item whose cancel layout was tapped.
     */
    public interface OnCancelClickListener {
        void onCancelClick(LoanCancel.LoanCancelItem item);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the rows the adapter
     * shows.
     */
    public List<LoanCancel.LoanCancelItem> getItems() {
        return items;
    }
}
