/*
 * Shows the user's deposit account screen in one of three states: not opened, opened but inactive,
 * or opened and active. It also routes taps to follow-up screens. onResume paints a state from
 * cached home info and requests fresh account info; the reply then repaints the state, fills in
 * limit and term, and may prompt for authorization. Password change, password recovery and closing
 * go through the presenter as queued requests. A waiting or polling reply schedules a retry that
 * reissues the request with the stored processor id, and a final reply hides the loading dialog
 * and either toasts or opens a web page.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.DateUtils;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.app.widght.dialog.NormalCustomDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.DepositEntity;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class DepositActivity extends BaseActivity implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.deposit_none_layout)
    LinearLayout mNoneOpenLayout;
    @BindView(R.id.deposit_open_layout)
    RelativeLayout mGoOpenLayout;
    @BindView(R.id.deposit_not_open_title_textView)
    TextView mNoneOpenTitleTextView;
    @BindView(R.id.deposit_not_open_notice_textView)
    TextView mNoneOpenNoticeTextView;
    @BindView(R.id.deposit_open_textView)
    TextView mOpenTextView;

    @BindView(R.id.deposit_opened_layout)
    LinearLayout mOpenedLayout;
    @BindView(R.id.deposit_end_date_textView)
    TextView mDateTextView;
    @BindView(R.id.deposit_limit_textView)
    TextView mAmountTextView;
    @BindView(R.id.deposit_auth_date_layout)
    LinearLayout mAuthDateLayout;
    @BindView(R.id.deposit_auth_limit_layout)
    LinearLayout mAuthLimitLayout;
    @BindView(R.id.deposit_no_auth_text)
    TextView mNoAuthTextView;
    @BindView(R.id.deposit_to_auth_layout)
    RelativeLayout mToAuthLayout;
    @BindView(R.id.deposit_modify_password_layout)
    LinearLayout mModifyPasswordLayout;
    @BindView(R.id.deposit_close_layout)
    LinearLayout mCloseLayout;
    @BindView(R.id.deposit_find_password_layout)
    LinearLayout mFindPasswordLayout;
    @BindView(R.id.deposit_modify_state_layout)
    LinearLayout mModifyStatusLayout;
    @BindView(R.id.deposit_change_mobile_layout)
    LinearLayout mChangeMobileLayout;
    @BindView(R.id.deposit_card_list_layout)
    LinearLayout mCardListLayout;

    /**
     * Created anew on each pass through showAuthDialog's body; both listeners dismiss whichever
     * instance the field holds at click time.
     */
    private NormalCustomDialog authDialog;

    /**
     * Last successful account info. It stays null until the first successful info reply, which is
     * why the change-mobile tap checks it.
     */
    private DepositEntity depositEntity;

    /**
     * Set in onDestroy, and also after the authorization dialog is first shown. As a result,
     * showAuthDialog runs its body at most once per activity instance and never after destruction.
     */
    private boolean destroyed = false;

    /**
     * Decides where the open tap leads. Only the not-opened state sets it false (to the opening
     * flow); the opened and inactive states set it true (to the bank screen).
     */
    private boolean isOpen = true;

    /**
     * Queue ticket taken from a waiting reply, and empty when no request is queued. Taps always
     * send an empty id, retries send the stored one, and a final or failed reply clears it. One
     * field is shared by all three queued actions.
     */
    private String processor_id;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DepositActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deposit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("存管管理");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Without a token the screen closes at once. With one, the info request is sent and the
        // cached home info gives an immediate state, which the info reply later replaces.
        if (!TextUtils.isEmpty(AppPrefs.getToken(this))) {
            ((DepositPresenter) presenter).requestDepositInfo(Message.obtain(this));
            Home homeInfo = AppPrefs.getHomeInfo(this);

            if (homeInfo != null && homeInfo.isDepositOk()) {
                showOpenedState();
            } else if (homeInfo != null && homeInfo.getCunguan_status() == 2) {
                showInactiveState();
            } else {
                showNotOpenState();
            }
        } else {
            finish();
        }
    }

    @Nullable
    public DepositPresenter newPresenter() {
        return new DepositPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return newPresenter();
    }

    public void showLoading() {
        LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @OnClick({R.id.deposit_to_auth_layout,
            R.id.deposit_open_layout,
            R.id.deposit_modify_password_layout,
            R.id.deposit_close_layout,
            R.id.deposit_find_password_layout,
            R.id.deposit_change_mobile_layout,
            R.id.deposit_modify_state_layout,
            R.id.deposit_card_list_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.deposit_open_layout:
                if (!isOpen) {  // 存管是未开通
                    DepositOpenActivity.start(DepositActivity.this);
                } else {
                    DepositBankActivity.start(this);
                }
                break;
            case R.id.deposit_to_auth_layout:
                // Authorize uses mode 0 and modify-status uses mode 1; otherwise both pass the
                // same term and amount, read back from the displayed text and reformatted.
                DepositChangeActivity.start(this, getEndDateText(), getAmountText(), 0);
                break;
            case R.id.deposit_modify_password_layout:
                // The loading dialog stays up through any waiting or polling retries and is hidden
                // only by a final or failed reply in the matching handler.
                showLoading();
                ((DepositPresenter) presenter).changePassword(Message.obtain(this), "");

                break;
            case R.id.deposit_modify_state_layout:
                DepositChangeActivity.start(this, getEndDateText(), getAmountText(), 1);
                break;
            case R.id.deposit_close_layout:
                showLoading();
                ((DepositPresenter) presenter).logout(Message.obtain(this), "");
                break;
            case R.id.deposit_find_password_layout:
                showLoading();
                ((DepositPresenter) presenter).findPassword(Message.obtain(this), "");
                break;
            case R.id.deposit_change_mobile_layout:
                // Needs a successful info reply with both mobile number and user name present;
                // otherwise only a toast is shown.
                if (depositEntity != null
                        && !TextUtils.isEmpty(depositEntity.getMobile_number())
                        && !TextUtils.isEmpty(depositEntity.getUser_name())) {
                    DepositChangeMobileActivity.start(this, depositEntity.getMobile_number(), depositEntity.getUser_name());
                } else {
                    ToastUtils.showTextRes(this, R.string.deposit_error_notice);
                }

                break;
            case R.id.deposit_card_list_layout:
                DepositBankActivity.start(this);
                break;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Replies are routed by their tag string, and a tag with no case here is ignored.
        switch (message.str) {
            case "DepositActivity_request_info":

                handleInfoResponse(message);

                break;
            case "DepositActivity_request_change_password":

                handleChangePasswordResponse(message);

                break;
            case "DepositActivity_request_find_password":

                handleFindPasswordResponse(message);

                break;
            case "DepositActivity_request_logout":

                handleLogoutResponse(message);

                break;
        }
    }

    @Override
    protected void onDelayedRetry(String action) {
        super.onDelayedRetry(action);

        // Only the three queued actions are reissued here; the info request has no case. Each
        // passes the processor_id stored by the last waiting reply, and a polling reply leaves
        // that id unchanged, so repeated polls reuse it.
        switch (action) {
            case "DepositActivity_request_change_password":

                ((DepositPresenter) presenter).changePassword(Message.obtain(this), processor_id);

                break;
            case "DepositActivity_request_find_password":

                ((DepositPresenter) presenter).findPassword(Message.obtain(this), processor_id);

                break;
            case "DepositActivity_request_logout":

                ((DepositPresenter) presenter).logout(Message.obtain(this), processor_id);

                break;
        }
    }

    private void handleInfoResponse(Message message) {
        // message.obj is cast to BaseJson and its data to DepositEntity with no checks, so this
        // tag must carry those types.
        BaseJson baseJson = (BaseJson) message.obj;

        if (baseJson.isSuccess()) {
            depositEntity = (DepositEntity) baseJson.getData();

            // Precedence: not opened gives the not-open state, and opened but inactive gives the
            // inactive state. Active gives the opened state, where authorization then decides
            // between showing limit and term or hiding them and prompting.
            if (depositEntity.isOpen()) {    // 已开户

                if (depositEntity.isActive()) {     // 存管开通

                    showOpenedState();

                    if (depositEntity.isAuth()) {       // 已授权

                        showAuthorizedLayout();

                        mAmountTextView.setText(depositEntity.getEntrust_limit());
                        // getEndDateText later parses this same displayed text back with the
                        // yyyy-MM-dd pattern, so the two formats must agree.
                        mDateTextView.setText(DateUtils.formatDate(depositEntity.getEntrust_term()));
                    } else {    // 未授权

                        showUnauthorizedLayout();

                        // Called on every info reply for an unauthorized account, but
                        // showAuthDialog shows the dialog only the first time.
                        showAuthDialog();
                    }
                } else {    // 存管未开通

                    showInactiveState();

                }

            } else {    // 未开户

                showNotOpenState();

            }

        } else {    // 请求失败

            // A failed info request also falls back to the not-opened state, then shows the
            // server's status text.
            showNotOpenState();

            ToastUtils.showText(getBaseContext(), baseJson.getStatus_text());

        }

    }

    private void handleChangePasswordResponse(Message message) {
        BaseJson baseJson = (BaseJson) message.obj;

        if (baseJson.isSuccess()) {
            // Waiting stores the new ticket and retries; polling retries with the ticket already
            // held. In both cases the loading dialog stays visible.
            if (baseJson.isWaiting()) { // 排队等待

                processor_id = ((OpenDeposit) baseJson.getData()).getProcessor_id();

                scheduleRetry("DepositActivity_request_change_password");

            } else if (baseJson.needPolling()) {    // 轮询状态

                scheduleRetry("DepositActivity_request_change_password");

            } else {    // 排队成功
                // Clearing the ticket ends the queued cycle, so the next tap starts with an empty
                // id again.
                processor_id = "";

                hideLoading();

                // If the reply reports the account as open, only a toast is shown; otherwise the
                // returned URL opens in the web screen.
                if (((OpenDeposit) baseJson.getData()).isOpen()) {
                    ToastUtils.showText(getApplicationContext(), "存管户已开通");
                } else {
                    DepositH5Activity.start(this, "存管账户管理", ((OpenDeposit) baseJson.getData()).getUrl());
                }


            }

        } else {    // 排队失败

            hideLoading();

            processor_id = "";

            ToastUtils.showText(getApplicationContext(), baseJson.getStatus_text());

        }
    }

    private void handleFindPasswordResponse(Message message) {
        BaseJson baseJson = (BaseJson) message.obj;

        if (baseJson.isSuccess()) {
            // Same waiting, polling and final handling as the password change, differing only in
            // the tag passed to the retry.
            if (baseJson.isWaiting()) { // 排队等待

                processor_id = ((OpenDeposit) baseJson.getData()).getProcessor_id();

                scheduleRetry("DepositActivity_request_find_password");

            } else if (baseJson.needPolling()) {    // 轮询状态

                scheduleRetry("DepositActivity_request_find_password");

            } else {    // 排队成功
                processor_id = "";

                hideLoading();

                if (((OpenDeposit) baseJson.getData()).isOpen()) {
                    ToastUtils.showText(getApplicationContext(), "存管户已开通");
                } else {
                    DepositH5Activity.start(this, "存管账户管理", ((OpenDeposit) baseJson.getData()).getUrl());
                }

            }

        } else {    // 排队失败

            hideLoading();

            processor_id = "";

            ToastUtils.showText(getApplicationContext(), baseJson.getStatus_text());

        }
    }

    private void handleLogoutResponse(Message message) {
        BaseJson baseJson = (BaseJson) message.obj;

        if (baseJson.isSuccess()) {
            if (baseJson.isWaiting()) { // 排队等待

                processor_id = ((OpenDeposit) baseJson.getData()).getProcessor_id();

                scheduleRetry("DepositActivity_request_logout");

            } else if (baseJson.needPolling()) {    // 轮询状态

                scheduleRetry("DepositActivity_request_logout");

            } else {    // 排队成功
                processor_id = "";

                hideLoading();

                // Unlike the other two handlers, a final logout reply always opens the returned
                // URL, with no open-account check.
                DepositH5Activity.start(this, "存管账户管理", ((OpenDeposit) baseJson.getData()).getUrl());
            }

        } else {    // 排队失败

            hideLoading();

            processor_id = "";

            ToastUtils.showText(getApplicationContext(), baseJson.getStatus_text());

        }
    }

    private void showOpenedState() {
        // Both the opened and the inactive state set isOpen true; they differ only in which layout
        // and texts are visible.
        isOpen = true;

        mNoneOpenLayout.setVisibility(View.GONE);
        mOpenedLayout.setVisibility(View.VISIBLE);
    }

    private void showNotOpenState() {
        isOpen = false;

        mNoneOpenLayout.setVisibility(View.VISIBLE);
        mOpenedLayout.setVisibility(View.GONE);
        mNoneOpenTitleTextView.setText(R.string.deposit_no_open);
        mNoneOpenNoticeTextView.setText(R.string.deposit_no_open_notice);
        mOpenTextView.setText(R.string.deposit_open);
    }

    /**
     * Reuses the not-opened layout with inactive texts. Because isOpen is true here, the open tap
     * leads to the bank screen rather than the opening flow.
     */
    private void showInactiveState() {
        isOpen = true;

        mNoneOpenLayout.setVisibility(View.VISIBLE);
        mOpenedLayout.setVisibility(View.GONE);
        mNoneOpenTitleTextView.setText(R.string.deposit_no_active);
        mNoneOpenNoticeTextView.setText(R.string.deposit_no_active_notice);
        mOpenTextView.setText(R.string.deposit_complete);
    }

    /**
     * These two methods always toggle all four views together, so the date and limit rows and the
     * authorize prompt are never visible at the same time.
     */
    private void showAuthorizedLayout() {
        mAuthDateLayout.setVisibility(View.VISIBLE);
        mAuthLimitLayout.setVisibility(View.VISIBLE);

        mNoAuthTextView.setVisibility(View.GONE);
        mToAuthLayout.setVisibility(View.GONE);
    }

    private void showUnauthorizedLayout() {
        mAuthDateLayout.setVisibility(View.GONE);
        mAuthLimitLayout.setVisibility(View.GONE);

        mNoAuthTextView.setVisibility(View.VISIBLE);
        mToAuthLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // From this point showAuthDialog returns at once, so a reply handled after destruction
        // builds no dialog.
        destroyed = true;

        super.onDestroy();
    }

    private String getEndDateText() {
        // Reads the displayed term back and reformats it from yyyy-MM-dd to the year, month and
        // day form marked with 年, 月 and 日.
        String endDateText = mDateTextView.getText().toString();
        Calendar calendar = Calendar.getInstance();

        if (endDateText != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(endDateText);
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                endDateText = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure, including an empty field before info has loaded, falls back
                // to the last day of the year thirty years ahead. The int addition happens before
                // string concatenation, so a year value Y yields Y+30, not Y followed by "30".
                endDateText = calendar.get(Calendar.YEAR) + 30 + "年12月31日";
            }
        }

        return endDateText;
    }

    private String getAmountText() {
        String amountText = mAmountTextView.getText().toString();
        // Only exact matches of these two raw strings are mapped, and any other text, including an
        // empty field, becomes the 5,000,000.00 label. For example, "3000000.00" gives
        // "3,000,000.00元" and "1000000.00" gives "5,000,000.00元".
        if (amountText.equals("2000000.00")) {
            amountText = "2,000,000.00元";
        } else if (amountText.equals("3000000.00")) {
            amountText = "3,000,000.00元";
        } else {
            amountText = "5,000,000.00元";
        }

        return amountText;
    }

    private void showAuthDialog() {
        if (destroyed) {
            return;
        }
        authDialog = new NormalCustomDialog(this, getString(R.string.deposit_to_auth), getString(R.string.deposit_dialog_content));

        authDialog.setCancelListener(new NormalCustomDialog.CancelClickListener() {
            @Override
            public void onCancelClicked() {
                authDialog.dismiss();
            }
        });

        authDialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
            @Override
            public void onAuthClicked() {
                authDialog.dismiss();

                // The dialog's authorize button leads to the same change screen as the authorize
                // row, in mode 0.
                DepositChangeActivity.start(DepositActivity.this, getEndDateText(), getAmountText(), 0);
            }
        });

        if (!authDialog.isShowing()) {
            authDialog.show();
        }

        // Setting the flag here makes every later call return at the top, so the prompt appears at
        // most once per activity instance.
        destroyed = true;
    }
}
