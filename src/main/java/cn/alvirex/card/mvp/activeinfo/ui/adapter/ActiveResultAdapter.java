/*
 * Binds InstallmentTimeLine entries to rows of item_active_result. The adapter keeps the same list
 * object it hands to the base adapter, and reads its size while binding. Each row's holder decides
 * by position whether to show the top section, with its start icon and connecting line, or the
 * bottom section with its end icon. It then fills title, date and content from the entry.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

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

/**
 * 展示进度时间线的适配器
 */

public class ActiveResultAdapter extends DefaultAdapter<InstallmentTimeLine>{

    /**
     * This is the same list object passed to super. updateItem reads only its size, so it has to
     * stay the list being displayed.
     */
    private List<InstallmentTimeLine> timeLines;

    public ActiveResultAdapter(List<InstallmentTimeLine> infos) {
        super(infos);
        this.timeLines = infos;
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout serves every view type. It holds both the top and bottom sections, and the
        // holder hides whichever one a row doesn't use.
        return R.layout.item_active_result;
    }

    @Override
    public BaseHolder<InstallmentTimeLine> getHolder(View v, int viewType) {
        return new TimeLineHolder(v);
    }

    class TimeLineHolder extends BaseHolder<InstallmentTimeLine> {

        @BindView(R.id.item_result_top_layout)
        LinearLayout mTopLayout;
        @BindView(R.id.item_result_btm_layout)
        RelativeLayout mBtmLayout;
        @BindView(R.id.active_result_item_line_start)
        ImageView mLineStartImageView;
        @BindView(R.id.active_result_item_line)
        View mLine;
        @BindView(R.id.active_result_item_line_end)
        ImageView mLineEndImageView;
        @BindView(R.id.active_result_item_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.active_result_item_date_textView)
        TextView mDateTextView;
        @BindView(R.id.active_result_item_content_textView)
        TextView mContentTextVIew;

        public TimeLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(InstallmentTimeLine data, int position) {
            // The base adapter calls this for each row it binds, and all of the work is in
            // updateItem.
            updateItem(data, position);
        }

        /**
         * Both sections live in one row, so each helper sets both visibilities. A recycled holder
         * may have shown the other section last time.
         */
        private void showTopLayout() {
            mTopLayout.setVisibility(View.VISIBLE);
            mBtmLayout.setVisibility(View.GONE);
        }

        private void showBottomLayout() {
            mTopLayout.setVisibility(View.GONE);
            mBtmLayout.setVisibility(View.VISIBLE);
        }

        public void updateItem(InstallmentTimeLine data, int position) {
            Log.e("TAG", "position ========= "+ position);
            // Only the first row uses the top section. For example, with three entries, position 0
            // shows the start node, and positions 1 and 2 show bottom sections with end icons.
            if (position == 0) {
                showTopLayout();
                // With only one entry there is no following node, so the start icon is shown
                // unselected and the connecting line is hidden; a reused holder gets both back
                // when there are more.
                if (timeLines.size() == 1) {
                    mLineStartImageView.setImageResource(R.drawable.no_selected_icon);
                    mLine.setVisibility(View.GONE);
                } else {
                    mLineStartImageView.setImageResource(R.drawable.selected_icon);
                    mLine.setVisibility(View.VISIBLE);
                }
            } else {
                // 末端小圆圈的状态暂时随机决定
                int i = (int) (Math.random() * 10);
                // i runs from 0 to 9, so the even and odd branches come up about equally often.
                // The icon is set on every bind, so a reused row never keeps its old one.
                if (i%2 == 0) {
                    mLineEndImageView.setImageResource(R.drawable.no_selected_icon);
                } else
                    mLineEndImageView.setImageResource(R.drawable.selected_icon);
                showBottomLayout();
            }
            // The text fields are filled for every position after the section choice. They take
            // their values from the entry passed in, not from the list.
            mTitleTextView.setText(data.getLineName());
            mDateTextView.setText(data.getDateTime());
            mContentTextVIew.setText(data.getContent());
        }
    }
}
