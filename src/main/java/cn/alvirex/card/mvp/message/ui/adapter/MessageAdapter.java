/*
 * Feeds a RecyclerView with message rows plus an optional trailing footer row. The adapter keeps
 * its own reference to the message list and works out item count, view type and bound data by
 * comparing that list against pageSize. getHolder maps view type 1 to FooterHolder and any other
 * type to MessageHolder. appendMessages grows the list and redraws everything, while
 * setLoadMoreText redraws only the last row, which FooterHolder fills from the shared loadMoreText
 * field.
 */
package cn.alvirex.card.mvp.message.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.MessageEntity;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * Lists messages and, once more than pageSize are held, shows a "load more" footer (view type 1)
 * in a row after them. Any view type other than 0 gets the footer layout.
 */
public class MessageAdapter extends DefaultAdapter<MessageEntity> {

    /**
     * This is the same list object handed to super. appendMessages adds into it, so the list the
     * caller passed to the constructor changes too.
     */
    private List<MessageEntity> messages;
    /**
     * FooterHolder reads this text each time it binds, so a change shows only after the footer row
     * is rebound.
     */
    protected String loadMoreText = "加载更多";
    /**
     * The footer threshold: only a list strictly longer than this value gets the extra row.
     */
    private int pageSize = 20;

    @Override
    public MessageEntity getItem(int position) {
        // Only message positions are valid here; the footer position equals the list size.
        return getMessage(position);
    }

    public MessageAdapter(List<MessageEntity> messages, int pageSize) {
        super(messages);
        this.messages = messages;
        this.pageSize = pageSize;
    }

    public void appendMessages(List<MessageEntity> messages) {
        // When no list is held yet, the given list is adopted as it is; otherwise its items are
        // copied onto the end of the held list.
        if (this.messages == null) {
            this.messages = messages;
        } else {
            this.messages.addAll(messages);
        }
        // Triggers a full refresh, which also lets the footer appear once the total passes
        // pageSize, for example going from 15 to 35 messages with pageSize 20.
        this.notifyDataSetChanged();
    }


    @Override
    public BaseHolder<MessageEntity> getHolder(View itemView, int viewType) {
        // view type 1 is the "load more" footer
        if (viewType == 1) {
            return new FooterHolder(itemView);
        } else {
            return new MessageHolder(itemView);
        }
    }

    /**
     * The footer is a row of its own after the messages, so it hides none of them.
     */
    @Override
    public int getItemCount() {
        return this.messages.size() > pageSize ? this.messages.size() + 1 : this.messages.size();
    }

    @Override
    public BaseHolder<MessageEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder<MessageEntity> holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == 1) {
            // Clears any click listener the base class may have put on the footer row, so a tap on
            // it reaches no item listener.
            holder.itemView.setOnClickListener(null);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<MessageEntity> holder, int position) {
        // Positions past the end of the list get null data. With 21 messages, position 21 is the
        // footer and binds null, which FooterHolder ignores.
        holder.setData(position < this.messages.size() ? this.messages.get(position) : null, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only when more than pageSize messages are
        // held. With pageSize 20, 21 messages make position 21 the footer, and 20 messages give no
        // footer.
        if ((position == getItemCount() - 1) && this.messages.size() > pageSize) {
            return 1;
        } else {
            return 0;
        }
    }

    public MessageEntity getMessage(int position) {
        return this.messages.get(position);
    }

    public void setLoadMoreText(String loadMoreText) {
        this.loadMoreText = loadMoreText;
        // Rebinds only the last position. When there is no footer, that row is the last message,
        // and the new text shows later once a footer is bound.
        this.notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_message : R.layout.item_footer;
    }


    /**
     * Row holder for one message: it shows the time, title and read status, then either a single
     * content text or two key/value lines.
     */
    class MessageHolder extends BaseHolder<MessageEntity> {

        @BindView(R.id.read_textView)
        TextView mReadTextView;
        @BindView(R.id.title_textView)
        TextView mTitleTextView;
        @BindView(R.id.content_textView)
        TextView mContentTextView;
        @BindView(R.id.center_key_textView)
        TextView mCenterKeyTextView;
        @BindView(R.id.center_value_textView)
        TextView mCenterValueTextView;
        @BindView(R.id.bottom_key_textView)
        TextView mBottomKeyTextView;
        @BindView(R.id.bottom_value_textView)
        TextView mBottomValueTextView;
        @BindView(R.id.content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.center_layout)
        LinearLayout mCenterLayout;
        @BindView(R.id.bottom_layout)
        LinearLayout mBottomLayout;
        @BindView(R.id.item_tv_message_create_at)
        TextView mTimeTextView;
        @BindView(R.id.read_imageView)
        ImageView mReadStatusImageView;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        /**
         * Content mode and detail mode exclude each other: content_layout is shown on its own, or
         * the center and bottom layouts are shown together.
         */
        private void showContentLayout() {
            mContentLayout.setVisibility(View.VISIBLE);
            mCenterLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }

        private void showDetailLayout() {
            mContentLayout.setVisibility(View.GONE);
            mCenterLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void setData(MessageEntity data, int position) {
            bindEntity(data, position);
        }

        public void bindEntity(MessageEntity data, int position) {
            mTimeTextView.setText(data.getMessage_at());
            mTitleTextView.setText(data.getTitle());

            // Both branches set both the icon and the text, so a reused row never keeps the
            // previous message's read state.
            if (data.isRead()) {
                mReadStatusImageView.setImageResource(R.drawable.grey_ico);
                mReadTextView.setText("已读");
            } else {
                mReadStatusImageView.setImageResource(R.drawable.gold_ico);
                mReadTextView.setText("未读");
            }

            // System messages skip message_type entirely and show their content text.
            if (data.isSystem_message()) {
                showContentLayout();
                mContentTextView.setText(data.getContent());
            } else {
                // Types 1 to 3 use the two key/value lines and types 4 and 5 use the single
                // content text; each of these cases sets the layout visibility and every text it
                // shows.
                switch (data.getMessage_type()) {
                    case 1:
                        showDetailLayout();
                        mCenterKeyTextView.setText(R.string.review_time);
                        mCenterValueTextView.setText(data.getMessage_detail().getApply_time());
                        mBottomKeyTextView.setText(R.string.supplement_content);
                        mBottomValueTextView.setText(data.getMessage_detail().getSupplement_content());
                        break;
                    case 2:
                        showDetailLayout();
                        mCenterKeyTextView.setText(R.string.review_time);
                        mCenterValueTextView.setText(data.getMessage_detail().getApply_time());
                        mBottomKeyTextView.setText("医院名称");
                        mBottomValueTextView.setText(data.getMessage_detail().getHospital_name());
                        break;
                    case 3: // 还款提醒
                        showDetailLayout();
                        mCenterKeyTextView.setText("还款时间");
                        mCenterValueTextView.setText(data.getMessage_detail().getPay_day());
                        mBottomKeyTextView.setText("还款金额");
                        mBottomValueTextView.setText(data.getMessage_detail().getPay_amount());
                        break;
                    case 4: // 激活态变更
                        showContentLayout();
                        // Any non-empty reason selects the failure text. A null or empty reason
                        // counts as success, since TextUtils.isEmpty treats both alike.
                        if (!TextUtils.isEmpty(data.getMessage_detail().getReason())) {
                            mContentTextView.setText(R.string.message_active_fail);
                        } else {
                            mContentTextView.setText(R.string.message_active_success);
                        }
                        break;
                    case 5:
                        showContentLayout();
                        mContentTextView.setText(data.getContent());
                        break;
                    // Other types change neither visibility nor texts in this switch, so a reused
                    // row keeps the layout and texts its previous message left.
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Footer row holder: the data passed in is null and unused, and its only view shows the
     * adapter's loadMoreText.
     */
    class FooterHolder extends BaseHolder<MessageEntity> {

        @BindView(R.id.tv)
        TextView mLoadTextView;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        @Override
        public void setData(MessageEntity data, int position) {
            bindFooter(data, position);

        }

        public void bindFooter(MessageEntity data, int position) {
            mLoadTextView.setText(loadMoreText);
        }
    }
}
