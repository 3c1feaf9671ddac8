/*
 * Lists LimitAmountItem entries as item_limit_manage rows. Each row has a name, an amount prefixed
 * with "¥", and a help icon whose visibility depends on the item's type. Each LimitHolder receives
 * its item through setData and sets all three views from it.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.LimitAmountItem;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class LimitAdapter extends DefaultAdapter<LimitAmountItem>{

    private List<LimitAmountItem> limitAmountItems;

    public LimitAdapter(List<LimitAmountItem> infos) {
        super(infos);
        this.limitAmountItems = infos;
    }

    @Override
    public BaseHolder<LimitAmountItem> getHolder(View view, int viewType) {
        return new LimitHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_limit_manage;
    }

    /**
     * Every row uses the same single layout, so one holder type serves all positions.
     */
    class LimitHolder extends BaseHolder{

        @BindView(R.id.limit_item_name_textView)
        TextView mNameTextView;
        @BindView(R.id.limit_item_help_imageView)
        ImageView mHelpImageView;
        @BindView(R.id.limit_item_amount_textView)
        TextView mAmountTextView;

        public LimitHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(Object data, int position) {
            bindItem((LimitAmountItem) data, position);
        }

        public void bindItem(LimitAmountItem item, int position){

            // Type 0 hides the help icon with GONE so it takes no space; any other value, such as
            // 1 or -1, shows it. Both branches set visibility, so a reused row keeps no icon state
            // from its previous item.
            if (item.getType() ==0){
                mHelpImageView.setVisibility(View.GONE);
            }else {
                mHelpImageView.setVisibility(View.VISIBLE);
            }

            mNameTextView.setText(item.getAmount_name());
            // The amount is concatenated without formatting, so 300 shows "¥300".
            mAmountTextView.setText("¥"+item.getAmount());

        }


    }

}
