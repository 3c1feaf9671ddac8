/*
 * Shows the user's messages as a list that grows one page at a time, marks a tapped message as
 * read and opens a screen chosen by the message's kind. initData connects the recycler view,
 * adapter and listeners, then calls requestMessages for page 1. requestMessages tags the request
 * with the page number, and for page 1 it also shows a loading dialog. The presenter replies
 * through handleMessage, which appends items, advances mPage and may set mNoMoreData or show the
 * empty layout. mPage and mNoMoreData are shared by the request path and the reply path.
 */
package cn.alvirex.card.mvp.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveResultActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.MessageEntity;
import cn.alvirex.card.mvp.common.model.api.entity.Messages;
import cn.alvirex.card.mvp.message.presenter.MessagePresenter;
import cn.alvirex.card.mvp.message.ui.adapter.MessageAdapter;
import cn.alvirex.card.mvp.message.ui.view.LoadMoreRecyclerView;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * Paged message list. Each request asks for 20 items. Later pages are requested from onLoadMore,
 * and every response comes back through handleMessage(Message).
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements LoadMoreRecyclerView.OnLoadMoreListener, DefaultAdapter.OnRecyclerViewItemClickListener, IView {

    @BindView(R.id.rl_message_list)
    LoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView mTitleView;
    @BindView(R.id.no_message_layout)
    RelativeLayout mNoMessageLayout;
    private MessageAdapter mMessageAdapter;
    /**
     * Next page to ask for. It starts at 1 and only handleMessage advances it, after a successful
     * reply, so a page that failed is asked for again on the next load-more.
     */
    private int mPage = 1;//加载页数
    /**
     * Set once a page comes back with fewer than 20 items or with none. Nothing in this class
     * clears it again, so from then on onLoadMore only changes the footer text.
     */
    private boolean mNoMoreData = false;//没有更多数据了

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Nullable
    @Override
    public MessagePresenter obtainPresenter() {
        return newPresenter();
    }

    /**
     * 新的业务层对象
     *
     */
    @Nullable
    public MessagePresenter newPresenter() {
        // The 20 given to the adapter is the same page size that requestMessages asks for and that
        // handleMessage tests against.
        mMessageAdapter = new MessageAdapter(new ArrayList<MessageEntity>(), 20);
        return new MessagePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleView.setText("消息");
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.initLayoutManager();
        mRecyclerView.setLoadMoreAdapter(mMessageAdapter);
        mRecyclerView.setOnLoadMoreListener(this);
        mMessageAdapter.setOnItemClickListener(this);
        requestMessages();
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, final int position) {
        // The message is looked up in the adapter by position; the data argument is not used.
        MessageEntity messageEntity = this.mMessageAdapter.getMessage(position);
        // Read state is sent to the server and also set locally at once, so the row redraws as
        // read without waiting for a reply. notifyDataSetChanged redraws every row.
        presenter.updateMessageRead(this, messageEntity.getId() + "", messageEntity.isSystem_message());
        mMessageAdapter.getMessage(position).setRead(true);
        mMessageAdapter.notifyDataSetChanged();
        // Non-system type 1 opens the further-information list for the message's installment, and
        // non-system type 4 opens the activation result page. Everything else, including every
        // system message, opens MessageDetailActivity.
        if (!messageEntity.isSystem_message() && messageEntity.getMessage_type() == 1) {
            FurtherInformationListActivity.launch(this, messageEntity.getMessage_detail().getInstallment_id());
        } else if (!messageEntity.isSystem_message() && messageEntity.getMessage_type() == 4) {
            String text, title;
            // A non-empty reason means activation failed; an empty or null reason is taken as
            // success.
            if (!TextUtils.isEmpty(messageEntity.getMessage_detail().getReason())) {
                text = getString(R.string.message_active_fail);
                title = "激活失败";
            } else {
                text = getString(R.string.message_active_success);
                title = "激活成功";
            }
            ActiveResultActivity.start(this, messageEntity.getMessage_detail().getApply_time(), title, text);
        } else {
            MessageDetailActivity.start(this, messageEntity);
        }
    }

    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only replies tagged with the list-request key are handled; a message with any other str
        // is ignored.
        switch (message.str) {
            case "MessageActivity_request_message_list":
                // A page already appended (asked twice while the list's end stayed in view) is
                // dropped.
                if (message.what != mPage) {
                    break;
                }
                // Only a page-1 request shows the dialog, so only its reply hides it.
                if (mPage == 1) {
                    hideLoading();
                }
                BaseJson<Messages> response = (BaseJson<Messages>) message.obj;
                if (response.isSuccess()) {
                    // Example: page 3 returns 12 items. They are appended, and because 12 < 20,
                    // mNoMoreData becomes true. A full page of 20 leaves the flag false.
                    if (response.getData().getMessages().size() > 0) {
                        mMessageAdapter.appendMessages(response.getData().getMessages());
                        if (response.getData().getMessages().size() < 20) {
                            mNoMoreData = true;
                        }
                    } else {
                        // An empty page 1 means there are no messages at all. An empty later page
                        // means the previous page held exactly 20 items and the list has ended.
                        if (mPage == 1) {
                            //没有消息
                            mNoMessageLayout.setVisibility(View.VISIBLE);
                        } else {
                            //没有更多数据了
                            mNoMoreData = true;
                        }

                    }
                    // mPage advances on every success, even an empty one, so a late reply that
                    // still carries the old page number fails the what check above.
                    mPage++;
                } else {
                    // On failure mPage stays the same, so the next load-more asks for the same
                    // page again. For page 1 the dialog has already been hidden above.
                    ToastUtils.showToast(this, response.getStatus_text());
                }
                break;
        }
    }

    private void requestMessages() {
        Message message = Message.obtain(this);
        // what carries the page number, so handleMessage can match the reply to the page it asked
        // for.
        message.what = mPage;
        presenter.requestMessageList(message, mPage, 20);
        if (mPage == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void onLoadMore() {
        // Once the end is known, no request is sent; only the adapter's footer text changes.
        if (!mNoMoreData) {
            requestMessages();
        } else {
            mMessageAdapter.setLoadMoreText("没有更多消息了");
        }
    }

    /**
     * 通用启动该 Activity 方法
     *
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }
}
