/*
 * Renders BankCard entries as rows of the item_bank_card layout. Each row shows a default marker
 * only for the default card and a background chosen from the card's color name. It also shows the
 * bank name with the last four digits, the card type and the per-transaction limit. The logo is
 * loaded through GlideArt using the context given to the constructor.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.CircleImageView;
import cn.alvirex.card.mvp.common.model.api.entity.BankCard;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.http.imageloader.glide.GlideArt;

public class BankCardAdapter extends DefaultAdapter<BankCard>{

    //数据源
    private List<BankCard> bankCards;

    /**
     * Context passed to GlideArt for every logo load; kept for as long as the adapter lives.
     */
    private Context mContext;

    /**
     * The same list is passed to the base class and stored here, so getBankCards hands out the
     * very list the rows are drawn from.
     */
    public BankCardAdapter(List<BankCard> infos, Context context) {
        super(infos);
        this.mContext = context;
        this.bankCards = infos;
    }

    public List<BankCard> getBankCards() {
        return bankCards;
    }

    @Override
    public BaseHolder<BankCard> getHolder(View view, int viewType) {
        return new BankCardHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bank_card;
    }

    class BankCardHolder extends BaseHolder{

        @BindView(R.id.bank_card_bg_layout)
        LinearLayout mBgLayout;
        @BindView(R.id.bank_card_icon_imageView)
        CircleImageView mIconImageView;
        @BindView(R.id.bank_card_first_layout)
        RelativeLayout mFirstLayout;
        @BindView(R.id.bank_card_name_textView)
        TextView mNameTextView;
        @BindView(R.id.bank_card_type_textView)
        TextView mTypeTextView;
        @BindView(R.id.bank_card_limit_textView)
        TextView mLimitTextView;

        public BankCardHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(Object data, int position) {
            bindBankCard((BankCard) data, position);
        }

        public void bindBankCard(BankCard item, int position){
            // Set to GONE before the check so that a reused row that showed a default card does
            // not keep the marker when it shows a non-default one.
            mFirstLayout.setVisibility(View.GONE);
            if (item.isDefault_card()){
                mFirstLayout.setVisibility(View.VISIBLE);
            }
            // The color must not be null, since equals is called on it. "red", "blue" and "green"
            // map to their own drawables. Any other value, such as "black" or "", gets the golden
            // background. Matching is case-sensitive, so "Red" also turns golden.
            if (item.getBank_color().equals("red")){
                mBgLayout.setBackgroundResource(R.drawable.red_background);
            }else  if(item.getBank_color().equals("blue")){
                mBgLayout.setBackgroundResource(R.drawable.blue_background);
            }else  if(item.getBank_color().equals("green")){
                mBgLayout.setBackgroundResource(R.drawable.green_background);
            }else {
                mBgLayout.setBackgroundResource(R.drawable.golden_background);
            }
            // For example, name "ABC" with last four "1234" shows "ABC(1234)".
            mNameTextView.setText(item.getName()+"("+item.getCard_no_last_four()+")");
            mTypeTextView.setText(item.getCard_type());
            // The limit is appended as given, so a limit of 5000 shows "单笔限额/5000".
            mLimitTextView.setText("单笔限额/"+item.getBank_limit());

            // The logo is loaded with mContext and center-cropped to fill the round image view.
            GlideArt.with(mContext)
                    .load(item.getLogo())
                    .centerCrop()
                    .into(mIconImageView);

        }
    }

}
