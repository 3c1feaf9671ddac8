/*
 * Shows a list of Installment records as rows of the item_apply_record layout. The adapter keeps
 * the same list it hands to its base class, and both getItem and the last-row check in
 * RecordHolder read from that one reference, so edits to the data must be made on that list. Each
 * RecordHolder fills in type, amount, date, period count and status. It shows the hospital block
 * only for records flagged as beauty.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.text.TextUtils;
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

public class ApplyRecordAdapter extends DefaultAdapter{

    /**
     * The same list object passed to the base class in the constructor, held here so rows can be
     * read as Installment.
     */
    private List<Installment> installments;

    /**
     * The list is raw, so its elements are cast to Installment only when a row is read. A list
     * holding any other type fails at that point with a ClassCastException.
     */
    public ApplyRecordAdapter(List infos){
        super(infos);
        this.installments = infos;
    }

    public List<Installment> getInstallments(){
        return installments;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the held list.
     */
    public Installment getInstallment(int position){
        return installments.get(position);
    }

    @Override
    public BaseHolder<Installment> getHolder(View view, int viewType) {
        return new RecordHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_apply_record;
    }

    /**
     * Returns the installment at that position, taken from the held list.
     */
    @Override
    public Object getItem(int position) {
        return getInstallment(position);
    }

    /**
     * setData binds one row at a time. On every path each visibility it changes is set explicitly,
     * so a reused row keeps no visibility from the record it showed before.
     */
    class RecordHolder extends BaseHolder{

        @BindView(R.id.apply_record_type_textView)
        TextView mTypeTextView;
        @BindView(R.id.apply_record_amount_textView)
        TextView mAmountTextView;
        @BindView(R.id.apply_record_apply_at_textView)
        TextView mApplyAtTextView;
        @BindView(R.id.apply_top_line_view)
        View mTopLineView;
        @BindView(R.id.apply_line_view)
        View mLineView;
        @BindView(R.id.apply_record_period_textView)
        TextView mPeriodTextView;
        @BindView(R.id.apply_record_hospital_info_layout)
        LinearLayout mHospitalLayout;
        @BindView(R.id.apply_record_hospital_textView)
        TextView mHospitalTextView;
        @BindView(R.id.apply_record_category_textView)
        TextView mCategoryTextView;
        @BindView(R.id.apply_record_status_textView)
        TextView mStatusTextView;
        @BindView(R.id.line)
        View line;

        public RecordHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(Object data, int position) {
            bindInstallment((Installment) data, position);
        }

        public void bindInstallment(Installment item, int position){
            // Beauty records show the hospital block with the hospital and product names. Other
            // records hide it with GONE so it takes no space; any earlier hospital text stays
            // inside the hidden views.
            if (item.isBeauty()){
                mTypeTextView.setText(item.getLoan_type());
                mHospitalLayout.setVisibility(View.VISIBLE);
                mHospitalTextView.setText(item.getHospital_name());
                mCategoryTextView.setText(item.getProduct_name());
            }else {
                mTypeTextView.setText(item.getLoan_type());
                mHospitalLayout.setVisibility(View.GONE);
            }
            // Values are joined as given, with no number formatting. For example, amount 1200
            // shows "¥1200" and a period number of 6 shows "共6期".
            mAmountTextView.setText("¥"+item.getAmount());
            mApplyAtTextView.setText(item.getApply_time());
            mPeriodTextView.setText("共"+item.getPeriod_number()+"期");
            // The lower line is always visible. The upper line is always invisible but still takes
            // up its space.
            mLineView.setVisibility(View.VISIBLE);
            mTopLineView.setVisibility(View.INVISIBLE);
            // Only the last row hides its divider. With 3 records, position 2 hides it while
            // positions 0 and 1 show it.
            if (position == installments.size()-1){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }

            // The after-loan description is shown when it is neither null nor empty. Otherwise the
            // installment status description is shown, so an after-loan value of "" falls back to
            // it.
            if (TextUtils.isEmpty(item.getAfter_loan_status_desc())){
                mStatusTextView.setText(item.getInstallment_status_desc());
            }else {
                mStatusTextView.setText(item.getAfter_loan_status_desc());
            }

        }
    }

}
