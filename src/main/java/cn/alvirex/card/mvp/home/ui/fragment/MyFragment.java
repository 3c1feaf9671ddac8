/*
 * Drives the "my" tab: it switches the header between the login prompt and the user's masked phone
 * and avatar, sets the notice icon, and opens the screens behind each entry. Login state is read
 * on each check from the stored token, and the quota data in `home` comes from the AppPrefs cache
 * or from a presenter request whose reply arrives in handleMessage under a tag string.
 * updateUserView runs on both onResume and onVisible, so the header follows logins made on other
 * screens. Clicks go to LoginActivity when logged out, are refused with a toast until `home` is
 * loaded, and the deposit and limit entries then branch on the quota status.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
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
import cn.alvirex.card.app.widght.CircleImageView;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.NormalCustomDialog;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.home.presenter.CreditPresenter;
import cn.alvirex.card.mvp.installment.ui.HistoryInstallmentActivity;
import cn.alvirex.card.mvp.login.LoginActivity;
import cn.alvirex.card.mvp.message.ui.MessageActivity;
import cn.alvirex.card.mvp.mine.ui.ApplyRecordActivity;
import cn.alvirex.card.mvp.mine.ui.BankCardActivity;
import cn.alvirex.card.mvp.mine.ui.CancelLoanActivity;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.mine.ui.LimitManageActivity;
import cn.alvirex.card.mvp.mine.ui.SettingActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class MyFragment extends BaseFragment<CreditPresenter> implements IView {

    /**
     * Created in newPresenter and handed to the CreditPresenter constructor; it is built from the
     * host activity, so getActivity() must be non-null at that point.
     */
    private RxPermissions permissions;

    /**
     * These view fields are null until createView runs ButterKnife.bind, and are null again after
     * the binding's unbind.
     */
    @BindView(R.id.setting_imageView)
    ImageView mSettingImageView;
    @BindView(R.id.notice_imageView)
    ImageView mNoticeImageView;
    @BindView(R.id.my_login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.my_user_layout)
    LinearLayout mUserLayout;
    @BindView(R.id.my_user_name)
    TextView mUserNameTextView;
    @BindView(R.id.my_login_btn)
    TextView mLoginBtn;
    @BindView(R.id.my_history_bill_layout)
    LinearLayout mBillLayout;
    @BindView(R.id.my_bank_card_layout)
    LinearLayout mBankCardLayout;
    @BindView(R.id.my_history_record_layout)
    LinearLayout mRecordLayout;
    @BindView(R.id.my_deposit_layout)
    LinearLayout mDepositLayout;
    @BindView(R.id.my_cancel_layout)
    LinearLayout mCancelLayout;
    @BindView(R.id.my_limit_layout)
    LinearLayout mLimitLayout;
    @BindView(R.id.my_avatar_imageView)
    CircleImageView mAvatarImageView;
    @BindView(R.id.my_service_phone_textView)
    TextView mPhoneTextView;
    private View view;
    /**
     * Quota data that every gated click reads; it stays null until the cache or a successful
     * network reply fills it, and it is only reassigned while logged in.
     */
    private Home home;

    /**
     * The arguments Bundle is empty, so the fragment takes no arguments.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreditPresenter obtainPresenter() {
        return newPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false because the container adds the returned view itself; the bind must
     * happen here before any updateUserView call touches the fields.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 登录后需要重新显示头像和用户名
     */
    @Override
    public void onResume() {
        super.onResume();
        //未登录时显示登录按钮
        updateUserView();
    }

    //未登录隐藏用户信息，显示登录按钮；登录后显示用户信息，隐藏登录按钮
    private void updateUserView() {
        // Each branch sets both layouts explicitly, so repeated calls after login or logout never
        // leave both layouts visible at once.
        if (isLoggedIn()) {
            mUserLayout.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
            String phone = AppPrefs.getLoginPhone(getContext());
            // With no stored phone only the user name is skipped.
            if (!TextUtils.isEmpty(phone)) {
                //显示脱敏的用户名
                String formatPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mUserNameTextView.setText(formatPhone);
            }
            String avatar = AppPrefs.getAvatar(getContext());
            if (!TextUtils.isEmpty(avatar)) {
                // Both placeholder and error fall back to the same default drawable, so a failed
                // load looks the same as no avatar.
                me.jessyan.art.http.imageloader.glide.GlideArt.with(getContext()).load(avatar)
                        .placeholder(R.drawable.photos)
                        .error(R.drawable.photos)
                        .into(mAvatarImageView);
            }
            // Reads the cache on every refresh and requests from the network only when nothing is
            // cached. The tag string must match the case label in handleMessage() exactly, including its
            // spelling.
            if ((home = AppPrefs.getHomeInfo(getContext())) == null && presenter != null) {
                presenter.loadHomeInfo(Message.obtain(this),"my_fragmnet_home_info");
            }
            // Runs in both branches because the unread count is independent of whether the user is
            // logged in.
            updateNoticeIcon();
        } else {
            mLoginLayout.setVisibility(View.VISIBLE);
            mUserLayout.setVisibility(View.GONE);
            updateNoticeIcon();
        }
    }

    /**
     * The service phone text and the settings icon work with or without login, which is why they
     * are kept apart from onClick.
     */
    @OnClick({R.id.my_service_phone_textView, R.id.setting_imageView})
    void onSettingClick(View view) {
        switch (view.getId()) {
            case R.id.my_service_phone_textView:
                callServicePhone(getString(R.string.my_mei_service_phone));
                break;
            case R.id.setting_imageView:
                SettingActivity.start(getActivity());
                break;
            default:
        }
    }

    @OnClick({R.id.my_login_btn, R.id.notice_imageView, R.id.my_history_bill_layout, R.id.my_history_record_layout,
            R.id.my_bank_card_layout, R.id.my_deposit_layout, R.id.my_cancel_layout, R.id.my_limit_layout
    })
    void onClick(View view) {
        // A tap while logged out, including on the login button itself, goes to the login screen
        // and skips everything below.
        if (!isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // When logged in with no cached home info and no reply yet, every gated entry shows this
        // toast until a later refresh fills home.
        if (home == null) {
            ToastUtils.show(getContext(), "数据错误，请检查网络连接或退出重试");
            return;
        }
        switch (view.getId()) {
            // Only reached when logged in, and a logged-in user sees the login layout hidden, so
            // nothing is done here.
            case R.id.my_login_btn:
                break;
            case R.id.notice_imageView:
                MessageActivity.start(getActivity());
                break;
            case R.id.my_history_bill_layout:
                HistoryInstallmentActivity.start(getActivity());
                break;
            case R.id.my_history_record_layout:
                ApplyRecordActivity.start(getActivity());
                break;
            case R.id.my_bank_card_layout:
                BankCardActivity.start(getActivity());
                break;
            case R.id.my_deposit_layout:
                // Status 0 asks the user to activate, 1 shows a wait toast, and any other value
                // opens the deposit screen, so a status of 3 would also open it.
                if (home.getYimei_quota_status() == 0) {
                    // 未激活
                    showActivateDialog();
                } else if (home.getYimei_quota_status() == 1) {
                    // 激活中
                    ToastUtils.show(getContext(), "额度激活中，请稍等");
                } else {
                    // 已激活
                    DepositActivity.start(getActivity());
                }
                break;
            case R.id.my_cancel_layout:
                CancelLoanActivity.start(getActivity());
                break;
            case R.id.my_limit_layout:
                if (home == null) {
                    return;
                } else if (home.getYimei_quota_status() != 2) {
                    if (home.getYimei_quota_status() == 1) {
                        ToastUtils.show(getContext(), "额度激活中，请稍等");
                        return;
                    }
                    showActivateDialog();
                    return;
                }
                LimitManageActivity.start(getActivity(), home);
                break;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // The reply object is cast to BaseJson, so the presenter must send that type under this
        // tag; a failed reply leaves home unchanged, null if nothing was cached.
        switch (message.str) {
            case "my_fragmnet_home_info":
                BaseJson baseJson = (BaseJson) message.obj;
                if (baseJson.isSuccess()) {
                    home = (Home) baseJson.getData();
                    // Caching the reply means later refreshes read it from AppPrefs instead of
                    // requesting again.
                    AppPrefs.setHomeInfo(getContext(), home);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called through obtainPresenter; the app component and permissions both come from the host
     * activity.
     */
    public CreditPresenter newPresenter() {
        permissions = new RxPermissions(getActivity());
        return new CreditPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()), getActivity(), permissions);
    }

    @Override
    public void onVisible(Bundle savedInstanceState) {
        updateUserView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断是否已经登录
     */
    private boolean isLoggedIn() {
        // Logged in means a non-empty stored token; null and "" both count as logged out.
        String token = AppPrefs.getToken(getActivity());
        return !TextUtils.isEmpty(token);
    }

    private void updateNoticeIcon() {
        // A count of 0 or below shows the plain icon, and any positive count shows the red one.
        if (AppPrefs.getUnreadMessageCount(getContext()) > 0) {
            mNoticeImageView.setImageResource(R.drawable.mine_notice_red_icon);
        } else {
            mNoticeImageView.setImageResource(R.drawable.my_notice_icon);
        }
    }

    public void callServicePhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 显示提示激活的Dialog
     */
    private void showActivateDialog() {
        // Both buttons dismiss the dialog, and the activate button starts the activation screen
        // before dismissing.
        final NormalCustomDialog dialog = new NormalCustomDialog(getContext(),
                getString(R.string.my_active_dialog_title),
                getString(R.string.my_active_dialog_content),
                getString(R.string.my_active_dialog_go_active));
        dialog.setCancelListener(new NormalCustomDialog.CancelClickListener() {
            @Override
            public void onCancelClicked() {
                dialog.dismiss();
            }
        });
        dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
            @Override
            public void onAuthClicked() {
                //去激活
                ActiveinfoHomeActivity.start(getActivity());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
