/*
 * Feeds a list of attachment items to be completed, each shown either as an image row with a
 * button or as a text row with an input field. getItemViewType picks the row kind from the item's
 * attachment type, and getLayoutId and getHolder turn that kind into a layout and a holder. Each
 * holder fills its views from mInfos by position. Button clicks and text edits go to the
 * ItemClickListener given to the constructor, along with the item and its position. replaceData
 * swaps the whole list and redraws every row.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.activeinfo.listener.ItemClickListener;
import cn.alvirex.card.mvp.common.model.api.entity.Furtherinfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 完善资料
 */
public class FuetherInfoAdapter extends DefaultAdapter<Furtherinfo.FurtherinfoList> {
    private Context mContext;
    private ItemClickListener listener;
    /**
     * View types are these ordinals, so reordering the constants changes the ints that
     * getItemViewType returns and that e and w match. ITEM_TYPE_DAVIDING has no
     * holder or layout here.
     */
    public enum ITEM_TYPE{
        ITEM_TYPE_PIC,
        ITEM_TYPE_TEXT,
        ITEM_TYPE_DAVIDING
    }

    /**
     * Swaps the list reference rather than copying into it, so the adapter reads the passed list
     * itself afterwards; notifyDataSetChanged then rebinds every visible row.
     */
    public void replaceData(ArrayList<Furtherinfo.FurtherinfoList> data) {

        this.mInfos = data;
        notifyDataSetChanged();
    }

    /**
     * infos is a raw List, so its element type is not checked here. listener may be null, because
     * both holders check it before each call.
     */
    public FuetherInfoAdapter(Context context, List infos, ItemClickListener listener) {
        super(infos);
        this.mInfos = infos;
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public BaseHolder<Furtherinfo.FurtherinfoList> getHolder(View view, int viewType) {
        // Row kinds map to holders by ordinal: 0 gives the image holder and 1 the text holder; any
        // other value returns null.
        if(viewType == ITEM_TYPE.ITEM_TYPE_PIC.ordinal()){
            return new FuetherinfoPicHolder(view);
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal()){
            return new FuetherinfoTextHolder(view);
        }
        return null;
    }
    @Override
    public int getLayoutId(int viewType) {
        // Must pair with getHolder: ordinal 0 uses the image row layout whose ids the pic holder
        // binds, and 1 uses the text row layout; any other type yields 0.
        if(viewType == ITEM_TYPE.ITEM_TYPE_PIC.ordinal()){
            return R.layout.item_further_list_pic;
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal()){
            return R.layout.item_further_list_des;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only attachment type 1 becomes a text row (ordinal 1). Every other value, for example 0
        // or 2, falls to the image row (ordinal 0).
        if(mInfos.get(position).getAttachment_type()==1){
            return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
        }else{
            return ITEM_TYPE.ITEM_TYPE_PIC.ordinal();
        }
    }

    class FuetherinfoPicHolder extends BaseHolder<Furtherinfo.FurtherinfoList>{

        @BindView(R.id.further_list_title)
        TextView mTitle;
        @BindView(R.id.further_list_des)
        TextView mDes;
        @BindView(R.id.further_list_pic)
        ImageView mIcon;
        @BindView(R.id.further_list_button)
        TextView mButton;

        public FuetherinfoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(Furtherinfo.FurtherinfoList data, int position) {
            bindData(data,position);
        }

        /**
         * Title and hint are read from mInfos at position, not from item; string concatenation
         * turns a null name or hint into the text "null".
         */
        public void bindData(final Furtherinfo.FurtherinfoList item, final int position){
            mTitle.setText(""+ mInfos.get(position).getAttachment_name());
            mDes.setText(""+mInfos.get(position).getAttachment_hint());
            // A missing item or URL hides the image and shows the not-uploaded label in grey.
            // Otherwise Glide loads the URL into mIcon and the button offers replacement in
            // orange. Both branches set visibility, text, colour and background, so a recycled row
            // keeps none of these from its last item.
            if(item == null ||item.getAttachment_url()==null){
                mIcon.setVisibility(View.GONE);
                mButton.setText("未上传");
                mButton.setTextColor(ContextCompat.getColor(mContext,R.color.grey_text));
                mButton.setBackgroundResource(R.drawable.shape_credit_bank_bg);
            }else {
                mIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getAttachment_url()).into(mIcon);
                mButton.setText("更换");
                mButton.setTextColor(ContextCompat.getColor(mContext,R.color.orange_theme_text));
                mButton.setBackgroundResource(R.drawable.shape_credit_bg);
            }
            // A new click listener is set on every bind so that it captures this bind's item and
            // position; the listener field is checked when the click happens, not at bind time.
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onItemButtonClick(view,item,position);
                    }
                }
            });


        }





    }

    class FuetherinfoTextHolder extends BaseHolder<Furtherinfo.FurtherinfoList>{

        @BindView(R.id.further_list_title)
        TextView mTitle;
        @BindView(R.id.further_list_des)
        TextView mDes;
        @BindView(R.id.further_list_edit)
        EditText mEdit;
        private TextWatcher mWatcher;

        public FuetherinfoTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(Furtherinfo.FurtherinfoList data, int position) {
            bindData(data,position);
        }

        public void bindData(final Furtherinfo.FurtherinfoList item, final int position){
            mTitle.setText(""+ mInfos.get(position).getAttachment_name());
            mDes.setText(""+mInfos.get(position).getAttachment_hint());
            // The watcher of the row's previous bind is taken off, so edits reach only this item.
            mEdit.removeTextChangedListener(mWatcher);
            mEdit.addTextChangedListener(mWatcher = new TextWatcher() {
                @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(listener!=null){
                        // The edited text is reported trimmed, so "  abc " arrives as "abc". It
                        // comes with the item and position captured when the row was bound.
                        listener.onItemTextChanged(s.toString().trim(),item,position);
                    }
                }
            });
        }
    }

}
