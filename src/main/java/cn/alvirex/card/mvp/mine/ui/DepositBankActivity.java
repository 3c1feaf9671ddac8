/*
 * Shows the user's deposit bank cards and runs the set-default, change-mobile and bind-card
 * requests for them through DepositPresenter. Each request carries a string tag, and its reply
 * comes back to handleMessage, which uses message.str to pick a handler. Every handler follows one
 * pattern: a waiting reply stores its processor id and schedules a retry; a polling reply
 * schedules a retry with the id already held; a final reply clears the id and updates the list or
 * opens a web page; a failure shows the status text. onDelayedRetry resends the request for that
 * tag, reading processor_id or list_processor_id and, for card requests, selectedCard, so those
 * fields must still hold the request's values when the retry fires.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.app.widght.dialog.NormalCustomDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.DepositBankCard;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;
import cn.alvirex.card.mvp.mine.ui.adapter.DepositBankAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 存管银行卡
 */
public class DepositBankActivity extends BaseActivity
        implements DepositBankAdapter.OnDefaultClickListener,
        DepositBankAdapter.OnChangeClickListener, DefaultAdapter.OnRecyclerViewItemClickListener, IView {

    /**
     * Assigned by DepositBankActivity_ViewBinding from the layout returned by getLayoutId; these
     * fields are nulled again when the binding is unbound.
     */
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.rl_deposit_bank_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_deposit_bank_layout)
    RelativeLayout mEmptyLayout;

    /**
     * Built in createPresenter, which obtainPresenter calls, and attached to the RecyclerView on
     * every onResume.
     */
    private DepositBankAdapter adapter;
    /**
     * The card from the last default or change click; retries of set-default and change-mobile
     * read its id, bank number and phone from here, not from the reply.
     */
    private DepositBankCard selectedCard;

    /**
     * Holds the processor id from a waiting response and is sent with every retry of that request.
     * It is cleared to an empty string once a request ends, and a first request always sends an
     * empty string. The list reload, which polls with no dialog up, keeps its own in
     * list_processor_id.
     */
    private String processor_id;
    private String list_processor_id;

    private boolean hasLoaded = false;

    /**
     * Creating the presenter also builds the adapter and registers its listeners, so this call is
     * where the list wiring is set up.
     */
    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, DepositBankActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deposit_bank;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("存管银行卡");
    }

    /**
     * Starts the adapter with an empty list and this activity as its default, change and
     * item-click listener; real rows arrive only with a list reply.
     */
    @Nullable
    public DepositPresenter createPresenter() {
        adapter = new DepositBankAdapter(new ArrayList<DepositBankCard>(), this);
        adapter.setDefaultListener(this);
        adapter.setChangeListener(this);
        adapter.setOnItemClickListener(this);
        return new DepositPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Uses the shared LoadingDialog instance, so hideLoading dismisses whatever loading dialog is
     * showing, whichever request opened it.
     */
    public void showLoading() {
        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * A bound card sends set-default with an empty processor id and the numeric id as text (id 15
     * becomes "15"); an unbound card first goes through the completion dialog.
     */
    @Override
    public void onDefaultClick(DepositBankCard card) {
        selectedCard = card;
        if (card.isBind()) {
            showLoading();
            ((DepositPresenter) presenter).setDefault(Message.obtain(this), "", card.getId() + "", card.getBank_no(), card.getCard_phone_no());
        } else {
            showCompletionDialog(card.getId() + "");
        }
    }

    /**
     * A bound card whose isNeedPage is true opens the change-mobile screen; other bound cards
     * request change-mobile here, passing the tag that handleMessage routes on; an unbound card
     * goes straight to the completion screen.
     */
    @Override
    public void onChangeClick(DepositBankCard card) {

        selectedCard = card;
        if (card.isBind()) {
            if (card.isNeedPage()) {
                DepositChangeBankMobileActivity.start(this, card);
            } else {
                showLoading();
                ((DepositPresenter) presenter).changeBankCardMobile(Message.obtain(this), "", card.getId() + "", "", "DepositBankActivity_request_change_bank_card_mobile");
            }
        } else {
            DepositCompletionActivity.start(this, card.getId() + "");
        }
    }

    /**
     * Runs on every return to this screen, so the list reloads after the completion, change-mobile
     * or web pages close; without a token the screen closes instead.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(AppPrefs.getToken(this))) {
            ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

            showLoading();
            ((DepositPresenter) presenter).requestBankCardList(Message.obtain(this), "");
        } else {
            finish();
        }
    }

    /**
     * Only the list reply hides the loading dialog before its handler runs, so list polling goes
     * on with no dialog. The other handlers hide it themselves, and unknown tags are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        String what = message.str;
        switch (what) {
            case "DepositChangeActivity_request_bank_card_list":

                hideLoading();
                handleBankListResponse(message);
                break;
            case "DepositChangeActivity_request_bank_card_default":
                handleDefaultResponse(message);
                break;
            case "DepositChangeActivity_request_bank_card_bind":
                handleBindResponse(message);
                break;
            case "DepositBankActivity_request_change_bank_card_mobile":
                handleChangeMobileResponse(message);
                break;
            default:
                break;
        }
    }

    /**
     * The filter is passed to scheduleRetry and comes back as the flag onDelayedRetry switches on,
     * so the two strings must match.
     */
    private void handleBankListResponse(Message message) {
        String filter = "DepositChangeActivity_request_bank_card_list";

        BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;

        // isWaiting is tested before needPolling: a waiting reply brings a new processor id, while
        // a polling reply reuses the id already stored.
        if (json.isSuccess()) {
            if (json.isWaiting()) {
                list_processor_id = json.getData().getProcessor_id();
                scheduleRetry(filter);
            } else if (json.needPolling()) {
                scheduleRetry(filter);
            } else {
                list_processor_id = "";

                mEmptyLayout.setVisibility(View.GONE);

                // A footer entry is added after the server's cards, so two cards become three
                // rows. It is the row onItemClick turns into a bind request, and it is still added
                // when the server sends no cards.
                DepositBankCard card = new DepositBankCard();
                card.setFooter(true);
                json.getData().getBankList().add(card);

                adapter.replaceData(json.getData().getBankList());

                hideLoading();
            }
        } else {
            hideLoading();
            list_processor_id = "";
            ToastUtils.show(getApplicationContext(), json.getStatus_text());
        }
    }

    /**
     * A final reply does not hide the loading dialog; it starts a list reload, and the dialog is
     * dismissed when that list reply arrives.
     */
    private void handleDefaultResponse(Message message) {
        String filter = "DepositChangeActivity_request_bank_card_default";

        BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;

        if (json.isSuccess()) {
            if (json.isWaiting()) {
                processor_id = json.getData().getProcessor_id();
                scheduleRetry(filter);
            } else if (json.needPolling()) {
                scheduleRetry(filter);
            } else {
                processor_id = "";

                if (json.isSuccess()) {
                    ((DepositPresenter) presenter).requestBankCardList(Message.obtain(this), "");
                }
            }
        } else {
            hideLoading();
            processor_id = "";
            ToastUtils.show(getApplicationContext(), json.getStatus_text());
        }
    }

    /**
     * A final reply opens the bank-card web page at the URL in the reply data.
     */
    private void handleBindResponse(Message message) {
        String filter = "DepositChangeActivity_request_bank_card_bind";

        BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;

        if (json.isSuccess()) {
            if (json.isWaiting()) {
                processor_id = json.getData().getProcessor_id();
                scheduleRetry(filter);
            } else if (json.needPolling()) {
                scheduleRetry(filter);
            } else {
                processor_id = "";
                hideLoading();

                DepositH5Activity.start(this, "银行卡管理", json.getData().getUrl());
            }
        } else {
            hideLoading();
            processor_id = "";
            ToastUtils.show(getApplicationContext(), json.getStatus_text());
        }
    }

    /**
     * Same reply pattern as the bind handler; a final reply opens the account-management web page
     * at the returned URL.
     */
    private void handleChangeMobileResponse(Message message) {
        String filter = "DepositBankActivity_request_change_bank_card_mobile";

        BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;

        if (json.isSuccess()) {
            if (json.isWaiting()) {
                processor_id = json.getData().getProcessor_id();
                scheduleRetry(filter);
            } else if (json.needPolling()) {
                scheduleRetry(filter);
            } else {
                processor_id = "";
                hideLoading();

                DepositH5Activity.start(this, "存管账户管理", json.getData().getUrl());
            }
        } else {
            hideLoading();
            processor_id = "";
            ToastUtils.show(getApplicationContext(), json.getStatus_text());
        }
    }

    /**
     * The card is taken from the adapter by position, not from data; only the footer row acts, and
     * a click on any other row does nothing.
     */
    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        DepositBankCard card = adapter.getItem(position);
        if(card!=null && card.isFooter()){
            // 底部添加，点击事件只能是进行银行卡绑定
            showLoading();
            ((DepositPresenter) presenter).bindCard(Message.obtain(this), "");
        }
    }

    /**
     * Each case resends its request with the stored processor id; a flag that matches no case is
     * ignored.
     */
    @Override
    protected void onDelayedRetry(String flag) {
        super.onDelayedRetry(flag);

        switch (flag) {
            case "DepositChangeActivity_request_bank_card_list":
                ((DepositPresenter) presenter).requestBankCardList(Message.obtain(this), list_processor_id);
                break;
            case "DepositChangeActivity_request_bank_card_default":
                ((DepositPresenter) presenter).setDefault(Message.obtain(this), processor_id,
                        selectedCard.getId() + "", selectedCard.getBank_no(),
                        selectedCard.getCard_phone_no());
                break;
            case "DepositChangeActivity_request_bank_card_bind":
                ((DepositPresenter) presenter).bindCard(Message.obtain(this), processor_id);
                break;
            case "DepositBankActivity_request_change_bank_card_mobile":
                ((DepositPresenter) presenter).changeBankCardMobile(Message.obtain(this), processor_id,
                        selectedCard.getId() + "", "", "DepositBankActivity_request_change_bank_card_mobile");
                break;
        }
    }

    /**
     * Confirming closes the dialog and opens the completion screen for the card id; cancelling
     * only closes it.
     */
    public void showCompletionDialog(final String cardId) {
        final NormalCustomDialog dialog = new NormalCustomDialog(this,
                "信息补全", "您需要补全信息才可以设置为存管默认银行卡。", "去补全");

        dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
            @Override
            public void onAuthClicked() {
                dialog.dismiss();
                DepositCompletionActivity.start(DepositBankActivity.this, cardId);
            }
        });

        dialog.setCancelListener(new NormalCustomDialog.CancelClickListener() {
            @Override
            public void onCancelClicked() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
