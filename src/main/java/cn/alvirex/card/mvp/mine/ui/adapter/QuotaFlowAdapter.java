/*
 * Shows quota flow records with title rows mixed in. Each FlowItem's isTitle sets its view type;
 * getHolder builds a TitleHolder for 0 and a FlowHolder otherwise, and getLayoutId picks the
 * matching layout. addItems appends to the list given to the constructor and refreshes the whole
 * list. FlowHolder hides its divider on the last item.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.FlowItem;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class QuotaFlowAdapter extends DefaultAdapter {

    /**
     * The list passed to the constructor; addItems grows it, and the holders read its size.
     */
    private List<FlowItem> items;


    /**
     * Takes a raw List, so its elements are only assumed to be FlowItem when they are read back.
     */
    public QuotaFlowAdapter(List items) {
        super(items);
        this.items = items;
    }

    public void addItems(List<FlowItem> list) {
        // A null list is treated as empty, so nothing is appended, but the refresh below still
        // runs.
        if (list == null) {
            list = new ArrayList<>();
        }
        items.addAll(list);
        // Redraws every row, not just the newly appended range.
        notifyDataSetChanged();
    }


    @Override
    public BaseHolder<FlowItem> getHolder(View view, int i) {
        if (i == 0) {
            return new TitleHolder(view);
        } else {
            return new FlowHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Title items get type 0 and all others get 1. e relies on this numbering.
        if (items.get(position).isTitle()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getLayoutId(int position) {
        // Argument 0 selects the title layout; 0 is the same value that getItemViewType returns
        // for title items and that getHolder treats as a title.
        if (position == 0) {
            return R.layout.item_quota_title;
        } else {
            return R.layout.item_quota_flow;
        }

    }

    /**
     * Throws IndexOutOfBoundsException for positions outside items.
     */
    public FlowItem getFlowItem(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFlowItem(position);
    }

    class TitleHolder extends BaseHolder<FlowItem> {

        @BindView(R.id.quota_flow_title_time_textView)
        TextView mTitleTextView;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(view);

        }

        @Override
        public void setData(FlowItem flowItem, int i) {
            bindItem(flowItem, i);
        }

        /**
         * A title row shows only the item's flow time.
         */
        public void bindItem(FlowItem item, int position) {
            mTitleTextView.setText(item.getFlow_time());
        }
    }

    class FlowHolder extends BaseHolder<FlowItem> {

        @BindView(R.id.quota_flow_project_name_textView)
        TextView mProjectTextView;
        @BindView(R.id.quota_flow_enforce_info_textView)
        TextView mInfoTextView;
        @BindView(R.id.quota_flow_time_textView)
        TextView mTimeTextView;
        @BindView(R.id.quota_flow_desc_textView)
        TextView mDescTextView;
        @BindView(R.id.quota_flow_amount_textView)
        TextView mAmountTextView;
        @BindView(R.id.line)
        View line;


        public FlowHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(FlowItem flowItem, int i) {
            bindItem(flowItem, i);
        }

        public void bindItem(FlowItem item, int position) {
            mProjectTextView.setText(item.getProject_name());
            // Appends the yuan character, so an amount of 150 shows 150元.
            mAmountTextView.setText(item.getEnforce_amount() + "元");
            mDescTextView.setText(item.getDesc());
            mInfoTextView.setText(item.getEnforce_info());
            mTimeTextView.setText(item.getFlow_time());

            // The position counts title rows as well: with 6 items, only position 5 hides its
            // divider.
            if (position == items.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }


}
