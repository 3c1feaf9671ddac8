/*
 * Shows a list of strings, one per row of item_banksupport_list, each in a single text view.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 支持银行卡列表的适配器
 */

public class CardSupportAdapter extends DefaultAdapter<String> {
    private Context mContext;
    /**
     * This is the same list given to super. The holder reads it at each row's position.
     */
    private List<String> mList;

    public CardSupportAdapter(Context context, List list) {
        super(list);
        mList = list;
        mContext = context;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new ActiveinfoHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banksupport_list;
    }

    class ActiveinfoHolder extends BaseHolder<String> {

        @BindView(R.id.tv_activwinfo_text)
        TextView mTitlwe;

        public ActiveinfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(String data, int position) {
            bindText(data, position);
        }

        public void bindText(String data, int position) {
            // The text is read from mList at the position rather than from data. The empty-string
            // concatenation shows a null entry as the text "null".
            mTitlwe.setText("" + mList.get(position));
        }
    }
}
