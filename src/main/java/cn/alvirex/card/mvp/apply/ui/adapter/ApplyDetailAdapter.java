/*
 * Shows an installment's progress as a timeline, one row per InstallmentTimeLine. Each holder
 * picks one of three row layouts by where its position falls in the list (first, last or in
 * between) and sets the pass icons and the connecting line to match. The choice compares position
 * with the current size of the shared list.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentTimeLine;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ApplyDetailAdapter extends DefaultAdapter<InstallmentTimeLine> {

    /**
     * The same list instance the superclass received, kept so that holders can read its size.
     */
    private List<InstallmentTimeLine> timeLines;

    public ApplyDetailAdapter(List<InstallmentTimeLine> infos) {
        super(infos);
        timeLines = infos;
    }

    @Override
    public BaseHolder<InstallmentTimeLine> getHolder(View v, int viewType) {
        return new TimeLineHolder(v);
    }

    /**
     * Returns the list itself, not a copy, so edits made through it change the adapter's data.
     */
    public List<InstallmentTimeLine> getTimeLines() {
        return timeLines;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_apply_detail;
    }

    class TimeLineHolder extends BaseHolder<InstallmentTimeLine> {

        @BindView(R.id.item_detail_top_layout)
        RelativeLayout  mTopLayout;
        @BindView(R.id.item_detail_middle_layout)
        LinearLayout    mMiddleLayout;
        @BindView(R.id.item_detail_btm_layout)
        RelativeLayout  mBtmLayout;
        @BindView(R.id.apply_detail_item_line_start)
        ImageView       mLineStartImageView;
        @BindView(R.id.apply_detail_item_line)
        View            mLine;
        @BindView(R.id.apply_detail_item_line_end)
        ImageView       mLineEndImageView;
        @BindView(R.id.apply_detail_item_title_textView)
        TextView        mTitleTextView;
        @BindView(R.id.apply_detail_item_date_textView)
        TextView        mDateTextView;
        @BindView(R.id.apply_detail_item_content_textView)
        TextView        mContentTextVIew;

        public TimeLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(InstallmentTimeLine data, int position) {
            bindItem(data, position);
        }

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

        public void bindItem(InstallmentTimeLine timeLine, int position) {
            // Reset on every bind because holders are reused. A holder that last showed a one-item
            // list has its line hidden and would otherwise keep it hidden.
            mLine.setVisibility(View.VISIBLE);
            // Position 0 is tested first, so in a one-item list the first-row branch wins and the
            // last-row branch is never reached. With three items, positions 0, 1 and 2 get the
            // top, middle and bottom layouts.
            if (position == 0) {
                showTopLayout();
                // The first row's end icon is always the selected one, whatever isPass returns.
                mLineEndImageView.setImageResource(R.drawable.selected_icon);
                // A single item is both first and last, so its start icon follows isPass and the
                // line between the two icons is hidden.
                if (timeLines.size() == 1) {
                    if (timeLine.isPass()) {
                        mLineStartImageView.setImageResource(R.drawable.selected_icon);
                    } else {
                        mLineStartImageView.setImageResource(R.drawable.no_selected_icon);
                    }
                    Log.e("TAG", "====================only has one item==================");
                    mLine.setVisibility(View.GONE);
                }
            } else if (position == (timeLines.size() - 1)) {
                // Only the last row's end icon follows isPass; middle rows leave both icons
                // unchanged.
                if (timeLine.isPass()) {
                    mLineEndImageView.setImageResource(R.drawable.selected_icon);
                } else {
                    mLineEndImageView.setImageResource(R.drawable.no_selected_icon);
                }
                showBottomLayout();
            } else {
                showMiddleLayout();
            }
            mTitleTextView.setText(timeLine.getLineName());
            mDateTextView.setText(timeLine.getDateTime());
            mContentTextVIew.setText(timeLine.getContent());
        }
    }
}
