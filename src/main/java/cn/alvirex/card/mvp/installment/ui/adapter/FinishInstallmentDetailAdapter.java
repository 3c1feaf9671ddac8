/*
 * Shows a finished installment as a list with a title row followed by timeline rows.
 * getItemViewType gives position 0 type 0 and every other position type 1. getLayoutId and
 * getHolder map those types to a layout and a holder. A timeline row chooses its top, middle or
 * bottom layout from its position and from the size of the shared list, so the first list element
 * is used only for the title's date.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentTimeLine;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * <p>描述：完成分期详情adapter</p>
 */
public class FinishInstallmentDetailAdapter extends DefaultAdapter<InstallmentTimeLine> {
    /**
     * The same list the adapter was built with. The timeline holders read its size to decide which
     * rows are first and last.
     */
    private List<InstallmentTimeLine> timeLines;

    public FinishInstallmentDetailAdapter(List<InstallmentTimeLine> timeLines) {
        super(timeLines);
        this.timeLines = timeLines;
    }

    @Override
    public BaseHolder<InstallmentTimeLine> getHolder(View v, int viewType) {
        // Type 0 gets a title holder, and any other type gets a timeline holder.
        if (viewType == 0) {
            return new TitleHolder(v);
        } else {

            return new TimeLineHolder(v);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a title row. Every later position, including the last one, is type 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void addTimeLines(List<InstallmentTimeLine> timeLines) {
        if (this.timeLines == null) {
            // A null list from the constructor is replaced with an empty one before anything is
            // appended.
            this.timeLines = new ArrayList<>();
        }
        this.timeLines.addAll(timeLines);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Type 1 uses the trade row layout; any other type, including 0, uses the title layout.
        if (viewType == 1) {
            return R.layout.item_installment_trade;
        } else {
            return R.layout.item_finish_installment;
        }
    }

    class TimeLineHolder extends BaseHolder<InstallmentTimeLine> {

        @BindView(R.id.apply_detail_item_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.apply_detail_item_date_textView)
        TextView mDateTextView;
        @BindView(R.id.apply_detail_item_content_textView)
        TextView mContentTextVIew;
        @BindView(R.id.apply_detail_item_line_start)
        ImageView mLineStartImageView;
        @BindView(R.id.apply_detail_item_line)
        View mLine;
        @BindView(R.id.apply_detail_item_line_end)
        ImageView mLineEndImageView;
        @BindView(R.id.item_detail_middle_layout)
        LinearLayout mMiddleLayout;
        @BindView(R.id.item_detail_btm_layout)
        RelativeLayout mBtmLayout;
        @BindView(R.id.item_detail_top_layout)
        RelativeLayout mTopLayout;

        public TimeLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(InstallmentTimeLine data, int position) {
            bindTimeLine(data, position);
        }


        /**
         * Each show method sets all three layouts, not just the one it makes visible. A recycled
         * holder may still have a different layout showing from its previous row.
         */
        private void showTopLayout() {
            mTopLayout.setVisibility(View.VISIBLE);
            mMiddleLayout.setVisibility(View.GONE);
            mBtmLayout.setVisibility(View.GONE);
        }

        private void showMiddleLayout() {
            mTopLayout.setVisibility(View.GONE);
            mMiddleLayout.setVisibility(View.VISIBLE);
            mBtmLayout.setVisibility(View.GONE);
        }

        private void showBottomLayout() {
            mTopLayout.setVisibility(View.GONE);
            mMiddleLayout.setVisibility(View.GONE);
            mBtmLayout.setVisibility(View.VISIBLE);
        }

        public void bindTimeLine(InstallmentTimeLine line, int position) {

            // Position 1 is the first timeline row, because position 0 is the title. If the list
            // holds only 2 items, this row is also the last one. In that case the start dot
            // reflects isPass, the connecting line is hidden, and the last-row branch below is
            // never reached. With 4 items, positions 1, 2 and 3 get the top, middle and bottom
            // layouts.
            if (position == 1) {
                showTopLayout();
                mLineEndImageView.setImageResource(R.drawable.selected_icon);
                if (timeLines.size() == 2) {
                    if (line.isPass()) {
                        mLineStartImageView.setImageResource(R.drawable.selected_icon);
                    } else {
                        mLineStartImageView.setImageResource(R.drawable.no_selected_icon);
                    }
                    mLine.setVisibility(View.GONE);
                }
            } else if (position == timeLines.size() - 1) {
                // The last row's end dot shows whether its step has passed; the first row's end
                // dot is always shown as selected.
                if (line.isPass()) {
                    mLineEndImageView.setImageResource(R.drawable.selected_icon);
                } else {
                    mLineEndImageView.setImageResource(R.drawable.no_selected_icon);
                }
                showBottomLayout();
            } else {
                showMiddleLayout();
            }
            // The title, date and content texts are filled in for every row, whichever layout
            // branch was taken.
            mTitleTextView.setText(line.getLineName());
            mDateTextView.setText(line.getDateTime());
            mContentTextVIew.setText(line.getContent());

        }
    }

    class TitleHolder extends BaseHolder<InstallmentTimeLine> {

        @BindView(R.id.finish_installment_time_textView)
        TextView mTimeTextView;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(InstallmentTimeLine data, int position) {
            bindTitle(data, position);
        }

        public void bindTitle(InstallmentTimeLine line, int position) {
            // The title row shows the date of the list's first element.
            mTimeTextView.setText(line.getDateTime());

        }
    }
}
