/*
 * Lists the user's bill installments in a RecyclerView and opens a bill's detail page when an item
 * is tapped. A load goes through PayBackPresenter when a login token is stored, and its reply
 * comes back to handleMessage tagged "bill_success" or "bill_false". That reply hides the loading
 * dialog, refills the adapter, and toggles the empty page and the no-network page. The adapter is
 * created in newPresenter and attached in initData, and the fragment is registered with EventBus
 * from onCreate to onDestroy.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseFragment;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.NetworkUtils;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Bill;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.home.presenter.PayBackPresenter;
import cn.alvirex.card.mvp.home.ui.adapter.PayBackAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;

public class PayBackFragment extends BaseFragment<PayBackPresenter> implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {


    @BindView(R.id.rcy_bill_list)
    RecyclerView rcyBillList;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoDate;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    /**
     * Created in newPresenter around the installments list; handleMessage rebuilds it only if it
     * is null.
     */
    PayBackAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.ll_no_net)
    RelativeLayout mLlnoNet;

    /**
     * 加载状态
     */
    @BindView(R.id.rl_Progress)
    RelativeLayout mProgress;
    private View view;
    /**
     * Starts empty so the adapter has a non-null list, and is replaced by each successful reply.
     */
    private List<Bill.InstallmentsBean> installments = new ArrayList<>();

    public static PayBackFragment newInstance() {
        PayBackFragment fragment = new PayBackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public PayBackPresenter obtainPresenter() {
        return newPresenter();
    }

    @Override
    public void onVisible(Bundle savedInstanceState) {
        // Reloads each time the tab becomes visible while a token exists, without the loading
        // dialog that initData shows.
        if (presenter != null && !TextUtils.isEmpty(AppPrefs.getToken(mContext))) {
            presenter.loadInstallments(Message.obtain(this)); //加载账单列表
        }
        // This network check runs even when no load was started, and it only changes the page when
        // mProgress is bound.
        if (!NetworkUtils.isConnected(getActivity())) {
            if (mProgress != null) {
                mLlnoNet.setVisibility(View.VISIBLE);
            }
        } else if (mProgress != null) {
            mLlnoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus drops this fragment when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_bill_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData(@Nullable Bundle bundle) {
        // The spacer takes the status bar's height only above API 19; otherwise it keeps its
        // layout state.
        if (null != tvSpace && Build.VERSION.SDK_INT > 19 && null != getActivity()) {
            int statusBarHeight = me.jessyan.art.utils.DeviceUtils.getStatusBarHeight(getActivity());
            tvSpace.setHeight(statusBarHeight);
            tvSpace.setVisibility(View.VISIBLE);
        }
        // adapter must already exist here, created when the presenter was obtained, or setAdapter
        // and setOnItemClickListener get null.
        ArtUtils.configRecyclerView(rcyBillList, new LinearLayoutManager(getActivity()));
        rcyBillList.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        if (presenter != null && !TextUtils.isEmpty(AppPrefs.getToken(mContext))) {
            // The dialog is dismissed by handleMessage on both the success and the failure tag.
            showLoading();
            presenter.loadInstallments(Message.obtain(this)); //加载账单列表
        }
    }

    @Nullable
    public PayBackPresenter newPresenter() {
        adapter = new PayBackAdapter(installments);
        return new PayBackPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Unbinder kept here is the one released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views are null, which is why handleMessage checks them before use.
        unbinder.unbind();
    }

    public void showLoading() {
        // LoadingDialog is a shared instance, so hideLoading dismisses whichever dialog it is
        // showing.
        LoadingDialog.getInstance().show(getActivity(), "请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "bill_success":
                // The no-net page is hidden on any bill_success message, whether or not the
                // response succeeded. The views are null once the view is destroyed.
                if (mLlnoNet != null) {
                    mLlnoNet.setVisibility(View.GONE);
                }
                BaseJson baseJson = (BaseJson) message.obj;
                if (baseJson.isSuccess()) {
                    hideLoading();
                    // A null installment list from the server becomes empty, so the size check
                    // below shows the no-data page instead of failing.
                    installments = ((Bill) baseJson.getData()).getInstallments();
                    if (null == installments) {
                        installments = new ArrayList<>();
                    }
                    if (rlNoDate != null) {
                        rlNoDate.setVisibility(installments.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    if (null != adapter) {
                        // setBills hands the new list to the existing adapter; the else branch
                        // builds a new adapter only when none exists.
                        adapter.setBills(installments);
                    } else {
                        adapter = new PayBackAdapter(installments);
                        rcyBillList.setAdapter(adapter);
                    }
                } else {
                    hideLoading();
                    // A reply that is not successful keeps the old list and shows the server's
                    // status_text.
                    ToastUtils.show(getActivity(), baseJson.getStatus_text());
                }
                break;
            // A failed request only closes the dialog and leaves the list and overlays as they
            // were.
            case "bill_false":
                hideLoading();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int viewType, Object data, int position) {
        // Reads the bill by position from the adapter, not from installments, so it matches what
        // is shown.
        String url = adapter.getBill(position).getBill_detail_url();
        H5Activity.start(getActivity(),"账单",url);
    }

    /**
     * A tap on the no-net page's retry button reloads without checking the token.
     */
    @OnClick(R.id.btn_qust_net)
    public void onViewClicked() {
        showLoading();
        presenter.loadInstallments(Message.obtain(this)); //加载账单列表
    }
}
