/*
 * Renders a list of DepositBankCard items in which each position is either a bank-card row or a
 * footer row, depending on that item's isFooter flag. getItemViewType, getLayoutId and getHolder
 * must agree on the same two codes, 0 for the footer and 1 for cards. The footer gets
 * item_deposit_bank_bind and a FooterHolder, while cards get item_deposit_bank and a
 * BankCardHolder. Card rows pass taps on their set-default and change areas to the listeners
 * registered through the two setters, handing over the bound card.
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
import cn.alvirex.card.mvp.common.model.api.entity.DepositBankCard;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.http.imageloader.glide.GlideArt;

public class DepositBankAdapter extends DefaultAdapter<DepositBankCard>{

    //数据源
    private List<DepositBankCard> depositBankCards;

    /**
     * Context used for every logo load in card rows.
     */
    private Context mContext;

    /**
     * The two codes returned by getItemViewType. getHolder and getLayoutId compare only against
     * the footer code and treat any other code as a card.
     */
    private final int footerViewType = 0;
    private final int bankCardViewType = 1;

    /**
     * Both listeners are read when a tap happens, not when a row is bound, so a listener set after
     * rows are drawn still receives taps. They must be set before a row can be tapped, since the
     * handlers call them directly.
     */
    private OnDefaultClickListener defaultListener;
    private OnChangeClickListener changeListener;


    /**
     * Receives the card whose set-default area was tapped; only non-default, bound cards show that
     * area.
     */
    public interface OnDefaultClickListener{
        void onDefaultClick(DepositBankCard card);
    }

    /**
     * Receives the card whose change area was tapped; every card row wires this area.
     */
    public interface OnChangeClickListener{
        void onChangeClick(DepositBankCard card);
    }

    public void setDefaultListener(OnDefaultClickListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    public void setChangeListener(OnChangeClickListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * replaceData later clears and refills this exact list, so it must be modifiable. A fixed-size
     * list, such as one from Arrays.asList, would throw UnsupportedOperationException there.
     */
    public DepositBankAdapter(List<DepositBankCard> infos, Context context) {
        super(infos);
        this.mContext = context;
        this.depositBankCards = infos;
    }

    /**
     * The held list is cleared and refilled in place, keeping the same reference the base class
     * reads. When data is null, it is refilled from a fresh empty list, so it is left empty. Either
     * way the whole list is redrawn afterwards.
     */
    public void replaceData(List<DepositBankCard> data){
        if (data == null){
            data = new ArrayList<>();
        }
        this.depositBankCards.clear();
        if (data != null){
            this.depositBankCards.addAll(data);
        }
        // All rows are redrawn, because items may have been removed, added or changed between
        // footer and card.
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<DepositBankCard> getHolder(View view, int viewType) {
        // Any code other than the footer code builds a card holder.
        if (viewType == this.footerViewType){
            return new FooterHolder(view);
        }
        return new BankCardHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item decides its own row kind, so the footer is an ordinary entry in the list at
        // whatever position it sits. The position must be in range for get to succeed.
        if (depositBankCards.get(position).isFooter()){
            return this.footerViewType;
        }
        return bankCardViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType==footerViewType){
            return R.layout.item_deposit_bank_bind;
        }
        return R.layout.item_deposit_bank;
    }

    /**
     * Footer rows receive the list's footer item but write nothing from it into their view.
     */
    class FooterHolder extends BaseHolder{

        public FooterHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(Object data, int position) {
            bindFooter((DepositBankCard) data, position);
        }

        public void bindFooter(DepositBankCard item, int position){

        }
    }

    class BankCardHolder extends BaseHolder{

        @BindView(R.id.bank_card_bg_layout)
        LinearLayout mBgLayout;
        @BindView(R.id.bank_card_icon_imageView)
        CircleImageView mIconImageView;
        @BindView(R.id.bank_card_first_layout)
        RelativeLayout mFirstLayout;
        @BindView(R.id.bank_card_first_textView)
        TextView mFirstTextView;
        @BindView(R.id.bank_card_name_textView)
        TextView mNameTextView;
        @BindView(R.id.bank_card_type_textView)
        TextView mTypeTextView;
        @BindView(R.id.bank_card_default_layout)
        RelativeLayout defaultLayout;
        @BindView(R.id.bank_card_change_layout)
        RelativeLayout changeLayout;

        @BindView(R.id.bank_card_change_textView)
        TextView mChangeTextView;
        @BindView(R.id.bank_card_default_textView)
        TextView mDefaultTextView;

        public BankCardHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }

        @Override
        public void setData(Object data, int position) {
            bindDepositBankCard((DepositBankCard) data, position);
        }

        public void bindDepositBankCard(final DepositBankCard item, int position){

            // Default cards show the label and hide the set-default area. Other cards keep the
            // label's space with INVISIBLE, show the set-default area, and attach a new listener
            // for this item. That listener replaces one left from the row's earlier card.
            if (item.isdefault()){
                mFirstTextView.setText("默认卡");
                mFirstLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);

            }else {
                mFirstLayout.setVisibility(View.INVISIBLE);
                defaultLayout.setVisibility(View.VISIBLE);
                defaultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultListener.onDefaultClick(item);
                    }
                });
            }

            // This check runs after the default branch so that it can override it. An unbound
            // non-default card ends with the set-default area hidden, while a bound one keeps it
            // visible.
            if (item.isBind()){
                mChangeTextView.setText("更改手机号");
            }else {
                mChangeTextView.setText("补全资料");
                defaultLayout.setVisibility(View.GONE);
            }


            // The color must not be null, since equals is called on it. "red", "blue" and "green"
            // choose their drawables, and any other value, including "Red", gets the golden
            // background.
            if (item.getColor().equals("red")){
                mBgLayout.setBackgroundResource(R.drawable.red_background);
            }else  if(item.getColor().equals("blue")){
                mBgLayout.setBackgroundResource(R.drawable.blue_background);
            }else  if(item.getColor().equals("green")){
                mBgLayout.setBackgroundResource(R.drawable.green_background);
            }else {
                mBgLayout.setBackgroundResource(R.drawable.golden_background);
            }
            // For example, bank "ABC" with last4 "5678" shows "ABC(5678)".
            mNameTextView.setText(item.getBank_name()+"("+item.getLast4()+")");

            GlideArt.with(mContext)
                    .load(item.getLogo())
                    .centerCrop()
                    .into(mIconImageView);

            // Set again on every bind so that a reused row reports the card it shows now, not one
            // it showed earlier.
            changeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeListener.onChangeClick(item);
                }
            });

        }
    }

}
