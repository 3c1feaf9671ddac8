/*
 * Shows the master contracts and service agreements of one instalment and returns whether the user
 * accepted them all. start stores the installment id and period count in static fields and
 * launches the screen for a result. initData then asks ApplyPresenter for the contracts, and
 * handleMessage fills two RecyclerViews from the reply. onCheckAllChanged, uncheckAll and
 * updateAllChecked keep the cb_all box in step with each item's cbcheck flag. Tapping tv_yes while
 * the box is ticked returns choose_status true. Both back actions return false, and every path
 * reports RESULT_OK.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ToastUtil;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.apply.presenter.ApplyPresenter;
import cn.alvirex.card.mvp.apply.ui.adapter.ApplyAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentEntity;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;

import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * <p>描述：申请合同</p>
 */
public class ApplyContractActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * Both adapters stay null until handleMessage creates them, so code that notifies them may run
     * only after the contracts are loaded.
     */
    private ApplyAdapter masterContractAdapter;
    private ApplyAdapter serviceAdapter;
    /**
     * Static so that start can set them before the activity exists. They keep the last values
     * passed to start and are shared by every instance.
     */
    private static int periodNumber;
    private static int installmentId;
    private static int mTag;

    /**
     * Set from the contract reply. onCheckAllChanged treats null as not yet loaded.
     */
    List<Installment.MasterContractsBean> masterContracts;
    List<Installment.MasterContractsBean> serviceList;

    /**
     * Set to true only just before tv_yes returns its result.
     */
    boolean chosen = false;


    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.apply_loan));
        loadData();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // The adapters are still null here. The contract response arrives later on the main
        // thread, and handleMessage(Message) then sets new adapters.
        recyclerView.setAdapter(masterContractAdapter);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView2, new LinearLayoutManager(this));
        recyclerView2.setAdapter(serviceAdapter);
        cbAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // This also fires when code calls setChecked, as updateAllChecked and uncheckAll do.
            // masterContracts and serviceList are null until the contract response succeeds.
            onCheckAllChanged(compoundButton, isChecked);
        });
    }

    private void onCheckAllChanged(CompoundButton compoundButton, boolean isChecked) {
        // Nothing can be accepted before the contracts are shown, so the box stays unticked.
        if (masterContracts == null || serviceList == null) {
            compoundButton.setChecked(false);
            return;
        }
        boolean isCheck = cbAll.isChecked();
        //取消全选：仅当全部已选中时才全部取消选中
        if (!isCheck) {
            // Unticking the box clears the items only when all of them were ticked. Example: with
            // three master items and the second cleared, allMasterChecked ends false, so nothing
            // changes. This is how uncheckAll can untick the box without clearing the other items.
            boolean allMasterChecked = true;
            for (Installment.MasterContractsBean bean : masterContracts) {
                if (!bean.isCbcheck()) {
                    allMasterChecked = false;
                    break;
                }
            }
            boolean allServiceChecked = true;
            for (Installment.MasterContractsBean bean : serviceList) {
                if (!bean.isCbcheck()) {
                    allServiceChecked = false;
                    break;
                }
            }
            // Two empty lists count as all checked, so this branch also runs then, with nothing to
            // clear.
            if (allMasterChecked && allServiceChecked) {

                for (int i = 0; i < masterContracts.size(); i++) {
                    masterContracts.get(i).setCbcheck(false);
                }
                for (int i = 0; i < serviceList.size(); i++) {
                    serviceList.get(i).setCbcheck(false);
                }
                masterContractAdapter.notifyDataSetChanged();
                serviceAdapter.notifyDataSetChanged();
            }
            return;
        }


        //全选
        for (int i = 0; i < masterContracts.size(); i++) {
            // Ticking the box marks every item in both lists, then both adapters redraw so each
            // row shows its new flag.
            masterContracts.get(i).setCbcheck(true);

        }
        for (int i = 0; i < serviceList.size(); i++) {
            serviceList.get(i).setCbcheck(true);

        }
        masterContractAdapter.notifyDataSetChanged();
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Setting the box to false runs onCheckAllChanged, which leaves the items alone unless all of
     * them were ticked.
     */
    public void uncheckAll() {

        cbAll.setChecked(false);
    }

    /**
     * Ticks cb_all only when every item in both lists is ticked, which runs onCheckAllChanged and
     * marks all items again. It never unticks the box. It reads both lists without a null check,
     * so it must run only after the contract reply has set them. With both lists empty, it ticks
     * the box.
     */
    public void updateAllChecked() {
        boolean allMasterChecked = true;
        for (Installment.MasterContractsBean bean : masterContracts) {
            if (!bean.isCbcheck()) {
                allMasterChecked = false;
                break;
            }
        }
        boolean allServiceChecked = true;
        for (Installment.MasterContractsBean bean : serviceList) {
            if (!bean.isCbcheck()) {
                allServiceChecked = false;
                break;
            }
        }
        if (allMasterChecked && allServiceChecked) {
            cbAll.setChecked(true);
        }
    }

    @Nullable
    public ApplyPresenter createPresenter() {
        // Builds a new presenter from the AppComponent found through this context, and
        // obtainPresenter returns it.
        return new ApplyPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    public void showLoading() {


        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoading() {

        LoadingDialog.getInstance().dismiss();
    }

    private void loadData() {
        // When presenter is null, no request is sent and the lists stay null. The arguments are
        // (payment, periodNumber, installmentId), with payment 1.
        if (presenter != null) {
            showLoading();
            ((ApplyPresenter) presenter).applyInstalmentContracts(Message.obtain(this), 1, periodNumber, installmentId);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only the contract tag has a case, so any other tag falls through the switch with no
        // effect.
        switch (message.str) {
            case "apply_instalment_contracts_success":
                hideLoading();
                // The presenter puts an InstallmentEntity in message.obj for this tag, so this
                // cast matches.
                InstallmentEntity installmentEntity = (InstallmentEntity) message.obj;
                if (installmentEntity.isSuccess()) {
                    //显示合同列表
                    masterContracts = installmentEntity.getData().getMaster_contracts();
                    // This replaces the null adapter set in initData(Bundle) with one backed by the
                    // loaded list.
                    masterContractAdapter = new ApplyAdapter(this, masterContracts);
                    recyclerView.setAdapter(masterContractAdapter);
                    masterContractAdapter.setOnItemClickListener(this);
                    serviceList = installmentEntity.getData().getService_list();
                    serviceAdapter = new ApplyAdapter(this, serviceList);
                    recyclerView2.setAdapter(serviceAdapter);
                    serviceAdapter.setOnItemClickListener(this);
                } else {
                    //显示失败信息
                    ToastUtil.show(this, installmentEntity.getStatus_text());
                }
                break;
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_installment_contracts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates ApplyContractActivity_ViewBinding, which assigns the view
        // fields and click listeners.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_yes, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yes:
                // Needs cb_all ticked, which requires every item ticked. Otherwise the click is
                // ignored and the screen stays open.
                if (cbAll.isChecked()) {
                    chosen = true;
                    Intent intent = new Intent();
                    intent.putExtra("choose_status", chosen);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.toolbar_back:
                // Leaving by the toolbar also returns RESULT_OK, so callers must read
                // choose_status instead of the result code.
                Intent intent = new Intent();
                intent.putExtra("choose_status", false);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }

    }


    /**
     * tag is stored in mTag and also used as the request code, so the caller's onActivityResult
     * receives it back. The static fields are written before the launch because the new instance
     * reads them in loadData.
     */
    public static void start(Activity activity, int tag, int id, int period) {
        mTag = tag;
        installmentId = id;
        periodNumber = period;
        activity.startActivityForResult(new Intent(activity, ApplyContractActivity.class), tag);
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // data is the tapped item from either adapter. Both lists hold MasterContractsBean, so the
        // cast matches for either list.
        String url = ((Installment.MasterContractsBean) data).getUrl();
        DepositH5Activity.start(this, ((Installment.MasterContractsBean) data).getName(), url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退键退出本页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("choose_status", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
