/*
 * Shows the home credit screen for the logged-in user: the current limit, the activation state,
 * the latest installment and the message icon, or default labels when no token is stored. On
 * refresh, the cached Home from AppPrefs is drawn first. The presenter is then asked for fresh
 * home info and an unread count, and each result comes back to handleMessage under its string tag.
 * A successful info response replaces the home field, caches it and redraws every section from it.
 * Clicks that need a login go to LoginActivity without a token. Otherwise they pick a target
 * activity from the quota status, deposit status (cunguan_status) and installment status in home.
 * A failed info load is retried every two seconds through a one-shot Timer.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseFragment;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.PermissionUtils;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.app.widght.dialog.NormalCustomDialog;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveResultActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyLoanActivity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.FirstNopayBill;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.HomeMessage;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.home.presenter.CreditPresenter;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.login.LoginActivity;
import cn.alvirex.card.mvp.message.ui.MessageActivity;
import cn.alvirex.card.mvp.mine.ui.DepositBankActivity;
import cn.alvirex.card.mvp.mine.ui.DepositChangeActivity;
import cn.alvirex.card.mvp.mine.ui.DepositOpenActivity;
import cn.alvirex.card.mvp.mine.ui.LimitManageActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.ScannerActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * Results reach this class through handleMessage. Every presenter call casts the inherited
 * presenter to CreditPresenter, which matches because obtainPresenter returns createPresenter().
 */
public class CreditFragment extends BaseFragment implements IView {

    @BindView(R.id.home_message_imageView)
    ImageView mMessageImageView;
    @BindView(R.id.home_top_bg_imageView)
    ImageView mHomeTopBgImageView;
    @BindView(R.id.home_most_amount_textView)
    TextView mMostAmountTextView;
    @BindView(R.id.home_money_textView)
    TextView mMoneyTextView;
    @BindView(R.id.home_active_textView)
    TextView mActiveTextView;
    @BindView(R.id.home_limit_manage_textView)
    TextView mLimitManageTextView;
    @BindView(R.id.home_share_textView)
    TextView mShareTextView;
    @BindView(R.id.home_yimei_active_label_imageView)
    ImageView mYMActiveLableImageView;
    @BindView(R.id.home_yimei_amount_title_textView)
    TextView mYimeiAmountTitleTextView;
    @BindView(R.id.home_can_use_amount_textView)
    TextView mYimeiCanUseAmountTextView;
    @BindView(R.id.home_apply_status_textView)
    TextView mApplyStatusTextView;
    @BindView(R.id.home_apply_amount_textView)
    TextView mApplyAmountTextView;
    @BindView(R.id.home_apply_status_layout)
    LinearLayout mApplyStatusLayout;
    @BindView(R.id.home_operator_textView)
    TextView mOperatorTextView;
    @BindView(R.id.home_apply_textView)
    TextView mApplyTextView;
    @BindView(R.id.home_yimei_payback_text)
    TextView mPayBackTextView;
    @BindView(R.id.home_last_pay_day_textView)
    TextView mLastPayDayTextView;
    @BindView(R.id.home_mei_benefit_layout)
    LinearLayout mBenefitLayout;
    @BindView(R.id.home_total_limit_textView)
    TextView mTotalLimitTextView;
    @BindView(R.id.home_yimei_date_title_TextView)
    TextView mMeiDateTitleTextView;

    /**
     * Built in createPresenter and handed to CreditPresenter; cleared in onDestroy.
     */
    private RxPermissions rxPermissions;

    /**
     * Latest home data, first loaded from the AppPrefs cache in initData and replaced on each
     * successful info response. It can be null (for example on first launch with no cache), so
     * readers check it before use.
     */
    private Home home;
    /**
     * Set once the deposit dialog has been shown, so it appears at most once per fragment instance
     * even though refreshHomeView runs on every resume, visibility change and info response.
     */
    private boolean depositAuthDialogShown = false;//zhanghuzhouquan
    /**
     * Wall-clock millis of the last unread-count request. Its starting value 0 makes the first
     * check pass at once; it is reset to 0 while logged out.
     */
    private long lastMessageRequestTime = 0;
    /**
     * Set when a continue-loan remind arrives while the account status is neither normal nor
     * failed. onDestroy turns it into a stored remind state of 1 instead of showing the remind
     * now.
     */
    private boolean showContinueLoanRemind = false;

    @Override
    public IPresenter obtainPresenter() {
        // The presenter is built only through createPresenter, which also creates rxPermissions.
        return createPresenter();
    }

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back in the shown
     * code.
     */
    public static CreditFragment newInstance() {
        CreditFragment instance = new CreditFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    public void showLoadingDialog() {
        // The loading dialog is a shared singleton; it is shown before the certificate check and
        // dismissed when the "credit_fragmnet_check_certificate" result arrives.
        LoadingDialog.getInstance().show(getContext(), getString(R.string.loading_text));
    }

    public void dismissLoadingDialog() {
        LoadingDialog.getInstance().dismiss();
    }

    // 消息处理
    @Override
    public void handleMessage(Message msg) {
        // Dispatches on the tag carried by the Message the presenter answers with. Tags other than
        // the three handled cases are ignored.
        switch (msg.str) {
            case "credit_fragmnet_message":
                BaseJson<HomeMessage> rspMessage = (BaseJson<HomeMessage>) msg.obj;
                // Only a successful response changes the icon and the stored count; a failed one
                // leaves both as they were. The stored count is what updateMessageIcon draws from
                // on the next refresh.
                if (rspMessage.isSuccess()) {
                    if (rspMessage.getData().isHaveUnRead()) {
                        mMessageImageView.setImageResource(R.drawable.notice_icon_red);
                        AppPrefs.setUnreadMessageCount(getContext(), rspMessage.getData().getTotal());
                    } else {
                        mMessageImageView.setImageResource(R.drawable.notice_icon);
                        AppPrefs.setUnreadMessageCount(getContext(), 0);
                    }
                }
                break;

            case "credit_fragmnet_info":
                // Runs before home is replaced, so on a failed load the label still shows the
                // cached data; on success updateApplyView redraws it from the new home.
                updateActiveLabel();
                BaseJson<Home> resultHome = (BaseJson<Home>) msg.obj;
                if (resultHome.isSuccess()) {
                    home = resultHome.getData();
                    // 缓存首页数据信息
                    AppPrefs.saveHomeInfo(getContext(), home);
                    // A normal status shows the remind on the host activity at once (this cast
                    // assumes it is a HomeActivity). Any other status except failed only records
                    // the remind for onDestroy, and a failed status ignores it.
                    if (AppPrefs.isStatusNormal(getContext())) {
                        if (home.getYimei() != null && home.getYimei().hasContinueLoanRemind() && getActivity() != null) {
                            ((HomeActivity) getActivity()).setContinueRemindVisible(true);
                        }
                    } else if (!AppPrefs.isStatusFailed(getContext())) {
                        if (home.getYimei() != null && home.getYimei().hasContinueLoanRemind()) {
                            showContinueLoanRemind = true;
                        }
                    }
                    // Redraws every section from the new home; this also re-runs the deposit
                    // dialog check.
                    refreshHomeView();
                } else {
                    // 接口加载不成功，进行尝试
                    retryRequest("credit_fragmnet_info");
                }
                break;

            case "credit_fragmnet_check_certificate":
                // Closes the dialog opened by startDepositRequest before acting on the result.
                dismissLoadingDialog();
                BaseJson resultCheckCertificate = (BaseJson) msg.obj;
                if (resultCheckCertificate.isSuccess()) {
                    // Request code 4 is the one permissionListener handles; a granted camera
                    // permission opens ScannerActivity.
                    PermissionUtils.requestPermission(getActivity(), 4, permissionListener, "android.permission.CAMERA");
                } else if (resultCheckCertificate.getStatus().equals("5")) {//激活页面
                    ActiveinfoHomeActivity.start(getActivity());
                } else {
                    ToastUtils.show(getContext(), resultCheckCertificate.getStatus_text());
                }
                break;

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the binding makes the @BindView fields usable
        // from here on.
        View view = inflater.inflate(R.layout.layout_frament_credit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sizes the top background from the screen width, which needs the bound image view.
        adjustTopBgHeight();
        mShareTextView.setVisibility(View.GONE);
        // 从缓存读取首页数据
        home = AppPrefs.getHomeInfo(getContext());
    }

    public CreditPresenter createPresenter() {
        // Needs an attached activity, both for RxPermissions and for the app component lookup.
        rxPermissions = new RxPermissions(getActivity());
        return new CreditPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()), getActivity(), rxPermissions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh runs both here and in onVisible, so home info can be requested twice in a row;
        // only the unread request is held back by the one-minute throttle.
        refresh();
    }

    @Override
    public void onVisible(Bundle savedInstanceState) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the remind recorded in handleMessage, so the state survives after this fragment
        // is gone.
        if (showContinueLoanRemind) {
            AppPrefs.setContinueLoanRemindState(getContext(), 1);
        }
        rxPermissions = null;
        // 注销eventBus
        EventBus.getDefault().unregister(this);
    }

    // 无需登录性的点击事件
    @OnClick({R.id.home_yimei_limit_notice_imageView})
    void onNoNeedLoginClick(View view) {
        // This handler is the only one that runs without a login check; it just explains the limit
        // in a dialog.
        if(view.getId() == R.id.home_yimei_limit_notice_imageView){
            showLimitNoticeDialog();
        }
    }

    // 需要登录性的点击事件
    @OnClick({R.id.home_message_imageView,//消息
            R.id.home_apply_textView,//申请按钮
            R.id.home_limit_manage_textView,//额度管理
            R.id.home_operator_textView,//点击申请状态进去后
            R.id.home_active_textView})//激活
    void onClick(View view) {
        // Without a stored token every button in this group opens LoginActivity, and none of the
        // handlers below run.
        if (TextUtils.isEmpty(AppPrefs.getToken(getContext()))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        switch (view.getId()) {
            case R.id.home_apply_textView:
                onApplyClick();
                break;
            case R.id.home_operator_textView:
                onOperatorClick();
                break;
            case R.id.home_message_imageView:
                // 消息
                MessageActivity.start(getActivity());
                break;
            case R.id.home_active_textView:
                // Quota status 0 opens activation and 1 shows the pending-activation result page.
                // Any other status, or a null home, makes this button do nothing.
                if (home != null && home.getYimei_quota_status() == 0) {//未申请
                    ActiveinfoHomeActivity.start(getActivity());
                } else if (home != null && home.getYimei_quota_status() == 1) {//审核中
                    ActiveResultActivity.start(getActivity(), home.getYimei_quota_apply_time(), "额度激活中", getString(R.string.limit_active_notice));
                }

                break;
            case R.id.home_limit_manage_textView:
                // 额度管理
                LimitManageActivity.start(getActivity(), home);
                break;
        }
    }

    // 刷新首页数据
    private void refresh() {
        // A missing token resets the screen to default labels instead of loading data.
        if (TextUtils.isEmpty(AppPrefs.getToken(getContext()))) {
            showNotLoggedInState();
        } else {
            // The cached home from initData(Bundle) is drawn first, and fresh data replaces it when the
            // load returns.
            refreshHomeView();
            // 加载首页基本信息
            ((CreditPresenter) presenter).loadHomeInfo(Message.obtain(this), "credit_fragmnet_info");
            updateMessageIcon();
        }
    }

    private void updateMessageIcon() {
        // Draws the icon from the count saved by the last message response, then asks for a new
        // count if the last request is over a minute old.
        if (AppPrefs.getUnreadMessageCount(getContext()) > 0) {
            mMessageImageView.setImageResource(R.drawable.notice_icon_red);
        } else {
            mMessageImageView.setImageResource(R.drawable.notice_icon);
        }
        requestUnreadIfExpired();
    }

    private void requestUnreadIfExpired() {
        if (TextUtils.isEmpty(AppPrefs.getToken(getContext()))) {
            lastMessageRequestTime = 0;
        } else {
            // 1000 * 60 = 60000 ms. A request at time t skips calls at t+30 s and sends again at
            // t+61 s. The time is stamped when the request is sent, not when it answers, so a
            // failed request also waits a full minute.
            if (System.currentTimeMillis() - lastMessageRequestTime > 1000 * 60) {
                ((CreditPresenter) presenter).loadHomeMessage(Message.obtain(this));
                lastMessageRequestTime = System.currentTimeMillis();
            }
        }
    }

    private void startDepositRequest() {
        // 未创建存储账户，进行检测
        showLoadingDialog();
        ((CreditPresenter) presenter).loadCertificate(Message.obtain(CreditFragment.this));
    }

    // 重置为未登陆状态
    private void showNotLoggedInState() {
        // Resets the views to their default labels but leaves the home field as it is, so a later
        // login draws fresh data over these defaults.
        mLimitManageTextView.setVisibility(View.GONE);
        mApplyStatusLayout.setVisibility(View.GONE);
        mBenefitLayout.setVisibility(View.VISIBLE);
        mYimeiAmountTitleTextView.setVisibility(View.VISIBLE);
        mMoneyTextView.setText(getString(R.string.home_money));
        mYimeiCanUseAmountTextView.setText(R.string.home_yimei_limit_not_active);
        mTotalLimitTextView.setText(getString(R.string.home_mei_total_limit));
        updateActiveLabel();
        updateMessageIcon();
    }

    // 更新首页布局
    private void refreshHomeView() {
        // With no home data the views keep whatever they last showed. The order is top section,
        // apply section, then the deposit dialog, which reads the same home.
        if (home != null) {
            updateTopAmountView();
            updateApplyView();
            // 检检账户授权状态
            showDepositAuthDialog();
            // 更新待做业务
            if (AppPrefs.isStatusInProgress(getContext()) && getActivity() != null) {
                ((HomeActivity) getActivity()).setContinueRemindVisible(true);
            }
        }
    }

    // 更新顶部区域
    private void updateTopAmountView() {
        // Quota status 0 and 1 keep the "highest amount" title. Any other value is treated as an
        // active limit: the title switches, the remaining amount is shown, and limit management is
        // offered.
        mMostAmountTextView.setText(R.string.home_highest_money);
        if (home.getYimei_quota_status() == 0) {// 0未激活 1激活中
            mLimitManageTextView.setVisibility(View.GONE);
            mShareTextView.setVisibility(View.GONE);
            mBenefitLayout.setVisibility(View.VISIBLE);
            mMoneyTextView.setText(getString(R.string.home_money));

        } else if (home.getYimei_quota_status() == 1) {
            mMoneyTextView.setText(getString(R.string.home_active_ing));
            mActiveTextView.setText(R.string.home_see_detail);
            mLimitManageTextView.setVisibility(View.GONE);
            mShareTextView.setVisibility(View.GONE);
            mBenefitLayout.setVisibility(View.VISIBLE);

        } else {
            mMostAmountTextView.setText(R.string.home_can_use_amount);
            // The remaining amount is written only when present, so an empty value leaves the
            // previous text on screen.
            if (home.getGlobal() != null && !TextUtils.isEmpty(home.getGlobal().getRemain_amount())) {
                mMoneyTextView.setText(home.getGlobal().getRemain_amount());
            }

            mActiveTextView.setVisibility(View.GONE);
            mLimitManageTextView.setVisibility(View.VISIBLE);
            mShareTextView.setVisibility(View.INVISIBLE);
            mBenefitLayout.setVisibility(View.GONE);
        }
    }

    // 更新申请区
    private void updateApplyView() {
        // Resets the can-use text first, so an active limit without a remaining amount shows "not
        // active" rather than a stale figure.
        mYimeiCanUseAmountTextView.setText(R.string.home_yimei_limit_not_active);
        if (home.getYimei_quota_status() == 0) {
            updateActiveLabel();
            mYimeiCanUseAmountTextView.setVisibility(View.VISIBLE);
            mYimeiAmountTitleTextView.setVisibility(View.VISIBLE);
            mApplyTextView.setText(R.string.home_active_text);
            mTotalLimitTextView.setText(getString(R.string.home_mei_total_limit));
            mApplyStatusLayout.setVisibility(View.GONE);

        } else if (home.getYimei_quota_status() == 1) {
            updateActiveLabel();
            mYimeiCanUseAmountTextView.setVisibility(View.VISIBLE);
            mYimeiAmountTitleTextView.setVisibility(View.VISIBLE);
            mApplyTextView.setText(R.string.home_active_text);
            mTotalLimitTextView.setText(getString(R.string.home_mei_total_limit));
            mApplyStatusLayout.setVisibility(View.GONE);

        } else {
            updateActiveLabel();
            mYimeiCanUseAmountTextView.setVisibility(View.VISIBLE);
            mYimeiAmountTitleTextView.setVisibility(View.VISIBLE);
            mApplyTextView.setText(R.string.home_apply_text);
            if (home.getYimei() != null && home.getYimei().getQuota() != null) {
                if (!TextUtils.isEmpty(home.getYimei().getQuota().getTotal_amount())) {
                    // Builds the label by prefixing the total amount string, for example a total
                    // of "20000" gives 总额度20000.
                    mTotalLimitTextView.setText("总额度" + home.getYimei().getQuota().getTotal_amount());
                }
                if (!TextUtils.isEmpty(home.getYimei().getQuota().getRemain_amount())) {
                    mYimeiCanUseAmountTextView.setText(home.getYimei().getQuota().getRemain_amount());
                }
            }
            // 显示申请状态
            if (home.getYimei() != null && home.getYimei().getInstallment() != null
                    && home.getYimei().getInstallment().getInstallment_id() != 0) {
                showInstallment(home.getYimei().getInstallment());
            } else {
                mApplyStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    // 点击申请
    private void onApplyClick() {
        // Every branch below reads home, so clicks are refused until data exists.
        if (home == null) {
            ToastUtils.show(getContext(), "数据获取错误，请重新获取");
            return;
        }
        // The remaining amount is parsed from text; a missing or empty value counts as 0.
        float availableAmount = 0;
        if (home.getGlobal() != null && !TextUtils.isEmpty(home.getGlobal().getRemain_amount())) {
            availableAmount = Float.valueOf(home.getGlobal().getRemain_amount());
        }
        // Example: a remaining amount of "800" is above 500, so the choice depends on deposit
        // status: 2 toasts and opens the bank screen, 1 opens account opening, and anything else
        // starts the certificate check. With "300" and quota status 2, a paying bill switches to
        // the payback tab. Otherwise an installment with an empty status description gets the
        // minimum-amount dialog. An amount of exactly 500 with quota status 2 matches neither
        // inner branch and does nothing.
        if (availableAmount > 500) {
            if (home.getCunguan_status() == 2) {
                ToastUtils.show(getContext(), getString(R.string.my_deposit_complete_notice));
                DepositBankActivity.start(getActivity());
            } else if (home.getCunguan_status() == 1) {
                DepositOpenActivity.start(getActivity());
            } else {
                startDepositRequest();
            }
        } else {
            if (home.getYimei_quota_status() == 2) {
                if (availableAmount < 500 && home.getYimei() != null && home.getYimei().hadPayingBill()) {
                    ((HomeActivity) getActivity()).selectPayBackTab(1);
                } else if (availableAmount < 500 && home.getYimei() != null
                        && home.getYimei().getInstallment() != null
                        && TextUtils.isEmpty(home.getYimei().getInstallment().getInstallment_status_desc())) {
                    showMinDepositDialog();
                }
            } else if (home != null && home.getYimei_quota_status() == 1) {
                // Quota status 1 shows the same pending-activation page as the activate button.
                ActiveResultActivity.start(getActivity(), home.getYimei_quota_apply_time(), "额度激活中", getString(R.string.limit_active_notice));
            } else {
                ActiveinfoHomeActivity.start(getActivity());                                            // 显示激活流程
            }
        }
    }

    // 点击申请状态
    private void onOperatorClick() {
        // Every route below needs the installment from home, so clicks are refused until data
        // exists.
        if (home == null) {
            ToastUtils.show(getContext(), "数据获取错误，请重新获取");
            return;
        }
        if (home != null && home.getYimei() != null && home.getYimei().getInstallment() != null) {
            Installment installment = home.getYimei().getInstallment();
            // Routes by installment status to match the labels set in showInstallment. Status 0
            // with need_supply opens the supplement list, and status 0 without it opens the detail
            // page. Status 1 opens the loan request, and status 4 opens the bill page only when a
            // pay URL exists. Anything else falls back to the detail page. A null installment does
            // nothing.
            if (installment.isNeed_supply() && installment.getInstallment_status() == 0) {
                // 补充资料
                if (installment != null) {
                    FurtherInformationListActivity.launch(getActivity(), installment.getInstallment_id());
                }
            } else if (!installment.isNeed_supply() && installment.getInstallment_status() == 0) {
                // 审核中
                ApplyDetailActivity.start(getActivity(), installment);
            } else if (installment.getInstallment_status() == 1) {
                // 审核通过
                ApplyLoanActivity.start(getActivity(), home.getYimei().getInstallment().getInstallment_id());
            } else if (installment.getInstallment_status() == 4
                    && installment.getFirstNopayBill() != null
                    && !TextUtils.isEmpty(installment.getFirstNopayBill().getPay_url())) {
                // 还款
                H5Activity.start(getActivity(), "账单", installment.getFirstNopayBill().getPay_url());
            } else {
                // 申请失败或其他
                ApplyDetailActivity.start(getActivity(), installment);
            }
        }
    }

    private void updateActiveLabel() {
        // The label shows only when home exists and asks for it; otherwise it is hidden, which
        // also covers the not-logged-in state.
        if (home != null && home.isShowActiveFlag()) {
            mYMActiveLableImageView.setVisibility(View.VISIBLE);
        } else {
            mYMActiveLableImageView.setVisibility(View.GONE);
        }
    }

    // 显示申请状态
    // installment_status:0确认订单和审核中，1审核通过，2失败，3放款，4待还款
    private void showInstallment(Installment installment) {
        // Resets the title, color and visibility on each call, because a previous status-4 draw
        // may have changed them (red text, INVISIBLE status).
        mPayBackTextView.setText("分期金额");
        mApplyStatusLayout.setVisibility(View.VISIBLE);
        mApplyStatusTextView.setTextColor(getResources().getColor(R.color.black_text));
        mApplyStatusTextView.setVisibility(View.VISIBLE);
        // Reached only from updateApplyView after home.getYimei() was checked non-null, so reading
        // it here does not need another check.
        if (home.getYimei().getQuota() != null) {
            mYimeiCanUseAmountTextView.setText(home.getYimei().getQuota().getRemain_amount());
        }
        // Prefers the first unpaid bill's total; without a bill it shows the installment's own
        // amount.
        if (installment.getFirstNopayBill() != null) {
            mApplyAmountTextView.setText(installment.getFirstNopayBill().getCal_total_amount());
        } else {
            mApplyAmountTextView.setText(installment.getAmount());
        }
        mApplyAmountTextView.setVisibility(View.VISIBLE);
        mLastPayDayTextView.setText(home.getYimei().getInstallment().getApply_time());
        mMeiDateTitleTextView.setText("申请时间");

        if (installment.isNeed_supply() && installment.getInstallment_status() == 0) {
            mApplyStatusTextView.setText("审核中");
            mOperatorTextView.setText("补充资料");

        } else if (installment.getInstallment_status() == 1) {
            mApplyStatusTextView.setText("申请通过");
            mOperatorTextView.setText("申请放款");

        } else if (installment.getInstallment_status() == 2) {
            mApplyStatusTextView.setText("申请失败");
            mOperatorTextView.setText("查看详情");

        } else if (installment.getInstallment_status() == 3) {
            mApplyStatusTextView.setText("放款中");
            mOperatorTextView.setText("查看详情");

        } else if (installment.getInstallment_status() == 4) {
            // Status 4 replaces the apply date with the repayment date and hides the status text
            // unless the bill is overdue or paid.
            mMeiDateTitleTextView.setText("还款日");
            mOperatorTextView.setText("去还款");
            mApplyStatusTextView.setVisibility(View.INVISIBLE);
            FirstNopayBill firstNopayBill = installment.getFirstNopayBill();
            if (firstNopayBill != null) {
                // Example: current period 2 of 6 gives "第2/6期 待还金额(元)".
                String text = "第" + firstNopayBill.getCurrent_period() + "/" + firstNopayBill.getPeriod_number() + "期";
                text += " 待还金额(元)";
                mPayBackTextView.setText(text);
                if (firstNopayBill.getOverdue_days() > 0) {
                    mApplyStatusTextView.setText("已逾期");
                    mApplyStatusTextView.setVisibility(View.VISIBLE);
                    mApplyStatusTextView.setTextColor(getResources().getColor(R.color.red02));

                    mApplyAmountTextView.setVisibility(View.VISIBLE);
                }
                // Checked after the overdue case, so a paid bill shows the paid text in black even
                // when its overdue days are above 0.
                if (firstNopayBill.isPayed()) {
                    mApplyStatusTextView.setText("已还清");
                    mApplyStatusTextView.setVisibility(View.VISIBLE);
                    mApplyStatusTextView.setTextColor(getResources().getColor(R.color.black_text));

                    mOperatorTextView.setText("查看详情");
                }
                // A bill being paid switches the button to details, but onOperatorClick still
                // routes status 4 by whether a pay URL exists.
                if (firstNopayBill.isPaying()) {
                    mOperatorTextView.setText("查看详情");
                }
                mLastPayDayTextView.setText(firstNopayBill.getRepay_date());
            }
        } else { // 确认订单
            mApplyStatusTextView.setText("审核中");
            mOperatorTextView.setText("查看详情");
        }
    }

    private void showLimitNoticeDialog() {
        // The single button only closes the dialog.
        final NormalCustomDialog dialog = new NormalCustomDialog(getContext(), getString(R.string.home_dialog_title),
                getString(R.string.home_dialog_limit_notice),
                getString(R.string.home_dialog_btn), true);
        dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
            @Override
            public void onAuthClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showMinDepositDialog() {
        // Shown from onApplyClick when an active limit is below 500 and no bill is being paid; the
        // button only closes it.
        final NormalCustomDialog dialog = new NormalCustomDialog(getContext(), getString(R.string.home_dialog_title),
                getString(R.string.home_dialog_500),
                getString(R.string.home_dialog_btn), true);
        dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
            @Override
            public void onAuthClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 显示账户授权
    private void showDepositAuthDialog() {
        // Only an active limit (quota status 2) is prompted, and only once per instance. Deposit
        // status 1 asks to open the account and 2 asks to activate it. Any other status asks for
        // authorization unless home reports it is already granted. That early return leaves the
        // flag unset, so later refreshes check again.
        if (home == null) return;
        if (home.getYimei_quota_status() == 2 && !depositAuthDialogShown) {
            String title = "开启授权";
            String contentText = "您的存管账户尚未开启授权，开启后才能借款哦。";
            String btnText = "去授权";
            if (home.getCunguan_status() == 1) {
                title = "尚未开通存管账户";
                contentText = "您的存管账户尚未开通，开通后才能借款哦。";
                btnText = "去开通";
            } else if (home.getCunguan_status() == 2) {
                title = "尚未激活存管账户";
                contentText = "您的存管账户尚未激活，激活后才能借款哦。";
                btnText = "去激活";
            } else if (home.isDepositAuth()) { // 已授权
                return;
            }
            final NormalCustomDialog dialog = new NormalCustomDialog(
                    getContext(),
                    title,
                    contentText,
                    btnText);
            dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
                @Override
                public void onAuthClicked() {
                    dialog.dismiss();
                    // Reads home when the button is clicked, which may be newer data than the
                    // dialog was built from; the target screen follows that deposit status.
                    if (home.getCunguan_status() == 1) {
                        DepositOpenActivity.start(getActivity());
                    } else if (home.getCunguan_status() == 2) {
                        DepositBankActivity.start(getActivity());
                    } else {
                        DepositChangeActivity.start(getActivity(), "", "", 0);
                    }
                }
            });
            dialog.setCancelListener(new NormalCustomDialog.CancelClickListener() {
                @Override
                public void onCancelClicked() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Set after showing, so a dismissed dialog is not shown again while this fragment
            // lives.
            depositAuthDialogShown = true;
        }
    }

    /**
     * Handles the camera request made with code 4 after a successful certificate check; other
     * request codes are ignored.
     */
    private com.yanzhenjie.permission.PermissionListener permissionListener = new com.yanzhenjie.permission.PermissionListener() {
        // 允许权限
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // Re-checks the granted list before opening the scanner; if the check fails, the
            // denial dialog is shown.
            boolean granted = PermissionUtils.hasPermission(getActivity(), grantedPermissions);
            switch (requestCode) {
                case 4: {
                    if (granted) {
                        ScannerActivity.start(getActivity(),false, 0, 0, false, false, false, "1");
                    } else {
                        PermissionUtils.showPermissionDeniedDialog(getActivity(), "相机");
                    }
                    break;
                }
            }
        }

        // 不允许权限
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            boolean granted = PermissionUtils.hasPermission(getActivity(), deniedPermissions);
            // A denial opens the scanner only if the permission turns out to be held. Otherwise
            // the denial dialog is shown when a rationale applies, and nothing happens when it
            // does not.
            boolean shouldShowRequestPermissionfRationale = PermissionUtils.shouldShowRationale(getActivity(), deniedPermissions);
            switch (requestCode) {
                case 4: {
                    if (granted) {
                        ScannerActivity.start(getActivity(),false, 0, 0, false, false, false, "1");
                    } else if (shouldShowRequestPermissionfRationale) {
                        PermissionUtils.showPermissionDeniedDialog(getActivity(), "相机");
                    }
                    break;
                }
            }
        }
    };

    private void adjustTopBgHeight() {
        int screenWidth = me.jessyan.art.utils.ArtUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = mHomeTopBgImageView.getLayoutParams();
        layoutParams.width = screenWidth;
        // Keeps a 39:22 width-to-height ratio using integer math: a 1080 px width gives 1080 * 22
        // / 39 = 23760 / 39 = 609 px, the fraction being dropped.
        layoutParams.height = screenWidth * 22 / 39;
        mHomeTopBgImageView.setLayoutParams(layoutParams);
    }

    // 加载失败进行重试
    protected void retryRequest(final String tag) {
        // A new one-shot Timer runs the task once after 2000 ms on its own thread, and cancel() at
        // the end of run stops that thread. Each failed info response schedules one more attempt,
        // so a failing load is retried every two seconds.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                switch (tag) {
                    case "credit_fragmnet_info":
                        // A token removed in the meantime resets the views instead of reloading.
                        // The reset is posted to the UI thread, and any exception, for example
                        // from a detached fragment with no activity, is caught and printed.
                        if (TextUtils.isEmpty(AppPrefs.getToken(getContext()))) {
                            try{
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNotLoggedInState();
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            // The null check covers a presenter that is no longer set when the
                            // timer fires.
                            if (presenter != null)
                                ((CreditPresenter) presenter).loadHomeInfo(Message.obtain(CreditFragment.this), "credit_fragmnet_info");
                        }
                        break;
                }
                timer.cancel();
            }
        }, 2000);
    }
}
