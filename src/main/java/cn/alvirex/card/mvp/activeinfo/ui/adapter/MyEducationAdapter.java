/*
 * Lists selectable entries by name in a single layout and shows a check icon on each row whose
 * name equals the name given at construction. Holders read names from mInfos by position.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.PersonInfoSelete;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class MyEducationAdapter extends DefaultAdapter<PersonInfoSelete.PersonInfoList> {
    /**
     * Fixed at construction: replaceData changes the rows but not which name is marked. Null means
     * no row is marked.
     */
    private String selectedName;
    public MyEducationAdapter(List infos, String selectedName) {
        super(infos);
        this.mInfos= infos;
        this.selectedName = selectedName;
    }

    @Override
    public BaseHolder<PersonInfoSelete.PersonInfoList> getHolder(View view, int viewType) {
        return new ActiveinfoHolder(view);
    }

    /**
     * Swaps the list reference and rebinds all rows; the new rows are matched against the same
     * selectedName.
     */
    public void replaceData(List<PersonInfoSelete.PersonInfoList> data) {
        this.mInfos = data;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_activeinfo_list;
    }

    class ActiveinfoHolder extends BaseHolder<PersonInfoSelete.PersonInfoList> {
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
        public void setData(PersonInfoSelete.PersonInfoList data, int position) {
            bindData(data,position);
        }

        public void bindData(PersonInfoSelete.PersonInfoList data, int position) {
            mTitlwe.setText(""+ mInfos.get(position).getName());
            // State text is cleared on every bind, so this list shows none.
            mState.setText("");
            // The match is exact and case sensitive, so "A" does not match "a", and duplicate
            // names each get the icon. The else branch hides an icon that a recycled row may still
            // show.
            if(selectedName!=null && selectedName.equals(mInfos.get(position).getName())){
                mIcon.setVisibility(View.VISIBLE);
                mIcon.setImageResource(R.drawable.details_choose_icon);
            }else{
                mIcon.setVisibility(View.GONE);
            }

        }
    }
}
