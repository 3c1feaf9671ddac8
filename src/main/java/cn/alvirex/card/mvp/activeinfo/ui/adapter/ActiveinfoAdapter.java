/*
 * Shows ActiveInfo items as rows of item_activeinfo_list, each with a title, a status label and an
 * icon. The holder takes the title from the adapter's list at the row's position. The item's type
 * code, 0 to 3, then picks the label text, the icon visibility and, when a Context is set, the
 * label color.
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
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ActiveinfoAdapter extends DefaultAdapter<ActiveInfo> {
    /**
     * Read only in updateState, where each color change is skipped while this is null.
     */
    private Context mContext;
    protected ActiveinfoAdapter() {
        // The base adapter starts with a null list. Because the constructor is protected,
        // instances can only be made from this package or from subclasses.
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_activeinfo_list;
    }

    @Override
    public BaseHolder<ActiveInfo> getHolder(View v, int viewType) {
        return new ActiveinfoHolder(v);
    }



     class ActiveinfoHolder extends BaseHolder<ActiveInfo> {

        @BindView(R.id.tv_activwinfo_text)
        TextView mTitlwe;
        @BindView(R.id.tv_activwinfo_state)
        TextView mState;
        @BindView(R.id.iv_activwinfo_icon)
        ImageView mIcon;

            public ActiveinfoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(itemView);
            }
        @Override
        public void setData(ActiveInfo data, int position) {

                updateState(data,position);
        }
        public void updateState(ActiveInfo data, int position){
            // The title is read from mInfos at this position, not from data. Concatenating with an
            // empty string shows a null title as the text "null".
            mTitlwe.setText(""+mInfos.get(position).getTitle());
            // Types 0 and 3 show the icon and orange text. Types 1 and 2 hide the icon with
            // INVISIBLE, so it still takes its space. Any other value sets neither the label nor
            // the icon.
            switch (data.getType()) {
                case 0:
                    if (mContext != null)
                        mState.setTextColor(ContextCompat.getColor(mContext, R.color.orange_theme_text)); // 设置颜色
                    mIcon.setVisibility(View.VISIBLE); // 显示图标
                    mState.setText("去认证"); //设置文本
                    break;
                case 1:
                    if (mContext != null)
                        mState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_F9));
                    mIcon.setVisibility(View.INVISIBLE);
                    mState.setText("认证中");
                    break;
                case 2:
                    if (mContext != null)
                        mState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_F40));
                    mIcon.setVisibility(View.INVISIBLE);
                    mState.setText("已认证");
                    break;
                case 3:
                    if (mContext != null)
                        mState.setTextColor(ContextCompat.getColor(mContext, R.color.orange_theme_text));
                    mIcon.setVisibility(View.VISIBLE);
                    mState.setText("待补充");
                    break;
            }
        }

    }
}
