/*
 * Shows a list of records, each with a title, a creation time and a status label. Every row uses
 * the image row layout and its holder, whatever the item holds. The status number sets the label
 * and decides whether the label is highlighted and the image shown. replaceData swaps the list and
 * redraws all rows.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherList;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 完善资料
 */
public class FuetherInfoListAdapter extends DefaultAdapter<FurtherList.FurtherListData> {
    private Context mContext;

    public enum ITEM_TYPE{
        ITEM_TYPE_PIC,
        ITEM_TYPE_TEXT,
        ITEM_TYPE_DAVIDING
    }

    /**
     * Replaces the list reference, not its contents, and asks for every row to be rebound.
     */
    public void replaceData(ArrayList<FurtherList.FurtherListData> data) {

        this.mInfos = data;
        notifyDataSetChanged();
    }

    public FuetherInfoListAdapter(Context context, List infos) {
        super(infos);
        this.mInfos = infos;
        this.mContext = context;
    }


    @Override
    public BaseHolder<FurtherList.FurtherListData> getHolder(View view, int viewType) {
        // Ordinal 0 yields the record holder, 1 yields a holder whose bind does nothing, and other
        // types return null.
        if(viewType == ITEM_TYPE.ITEM_TYPE_PIC.ordinal()){
            return new FuetherinfoPicHolder(view);
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal()){
            return new EmptyHolder(view);
        }
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        if(viewType == ITEM_TYPE.ITEM_TYPE_PIC.ordinal()){
            return R.layout.item_further_list;
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal()){
            return R.layout.item_further_list_des;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so getHolder and getLayoutId always take their first
        // branch.
        return ITEM_TYPE.ITEM_TYPE_PIC.ordinal();
    }

    class FuetherinfoPicHolder extends BaseHolder<FurtherList.FurtherListData>{

        @BindView(R.id.further_list_title)
        TextView mTitle;
        @BindView(R.id.further_list_time)
        TextView mTime;
        @BindView(R.id.further_list_iv)
        ImageView mImg;
        @BindView(R.id.further_list_state)
        TextView mState;

        public FuetherinfoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(FurtherList.FurtherListData data, int position) {
            bindData(data,position);
        }

        /**
         * Title and time come from item itself; a null title or time shows as "null".
         */
        public void bindData(final FurtherList.FurtherListData item, final int position){
            mTitle.setText(""+ item.getTitle());
            mTime.setText(""+item.getCreated_at());
            // Only statuses 1 to 4 set a label. Any other value leaves the text the recycled view
            // showed before; for example, a status of 5 keeps the previous row's label.
            switch (item.getStatus()){
                case 1:
                    mState.setText("去补充");
                    break;
                case 2:
                    mState.setText("待确认");
                    break;
                case 3:
                    mState.setText("已补充");
                    break;
                case 4:
                    mState.setText("未通过");
                    break;
            }
            // Only status 1 shows in orange with the image visible; status 3, for example, shows
            // grey with the image gone. The colour change is skipped when mContext is null, but
            // the visibility is still set.
            if(item.getStatus()==1){
                if(mContext!=null)
                   mState.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
                mImg.setVisibility(View.VISIBLE);
            }else{
                if(mContext!=null)
                mState.setTextColor(ContextCompat.getColor(mContext,R.color.gray_text_F40));
                mImg.setVisibility(View.GONE);
            }

        }
    }

    class EmptyHolder extends BaseHolder<FurtherList.FurtherListData>{

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(FurtherList.FurtherListData data, int position) {
            bindData(data,position);
        }

        public void bindData(final FurtherList.FurtherListData item, final int position){


        }
    }

}
