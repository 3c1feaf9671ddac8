/*
 * Lists the contracts belonging to one installment, whose id arrives as an intent extra. initData
 * issues loadContracts and shows a loading dialog. The response comes back through handleMessage,
 * which either adds the contracts to the adapter, shows the empty layout, or toasts the server's
 * status text. Tapping a contract opens its URL, in H5Activity when the URL ends in .html or htm
 * and in PdfActivity otherwise. The adapter is built in createPresenter, so obtainPresenter() must
 * run before initData.
 */
package cn.alvirex.card.mvp.installment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Contracts;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.common.ui.PdfActivity;
import cn.alvirex.card.mvp.installment.presenter.InstallmentPresenter;
import cn.alvirex.card.mvp.installment.ui.adapter.ContractAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ContractsActivity extends BaseActivity<InstallmentPresenter> implements IView,
    DefaultAdapter.OnRecyclerViewItemClickListener {

  @BindView(R.id.toolbar_title)
  TextView mTitleTextView;

  @BindView(R.id.rl_contracts_list)
  RecyclerView mRecyclerView;

  @BindView(R.id.empty_layout)
  RelativeLayout mEmptyLayout;

  private ContractAdapter contractAdapter;

  /**
   * The "installment_id" extra key must match the one initData reads.
   */
  public static void start(Activity activity, String installment_id) {
    Intent intent = new Intent(activity, ContractsActivity.class);
    intent.putExtra("installment_id", installment_id);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_contracts;
  }

  @Override
  @Nullable
  public InstallmentPresenter obtainPresenter() {
    // Besides building the presenter, this call creates contractAdapter as a side effect.
    return createPresenter();
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTitleTextView.setText("相关协议");

    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
    // contractAdapter is only assigned in createPresenter, so this relies on obtainPresenter() having run
    // before handleMessage().
    mRecyclerView.setAdapter(contractAdapter);
    contractAdapter.setOnItemClickListener(this);
    // The id may be null if the extra is missing; it is passed to the request unchecked.
    String installment_id = getIntent().getStringExtra("installment_id");
    presenter.loadContracts(Message.obtain(this), installment_id);
    // Shown after the request is issued. The response reaches handleMessage(Message) later through the main
    // thread, so hideLoadingDialog() still follows showLoadingDialog().
    showLoadingDialog();
  }

  @Nullable
  public InstallmentPresenter createPresenter() {
    contractAdapter = new ContractAdapter(new ArrayList<>());
    return new InstallmentPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }


  public void showLoadingDialog() {
    LoadingDialog.getInstance().show(this,getString(R.string.loading_text));
  }

  public void hideLoadingDialog() {
    LoadingDialog.getInstance().dismiss();
  }

  @Override public void handleMessage(@NonNull Message message) {
    switch (message.str) {
      case "FinishInstallmentActivity_request_contracts":
        hideLoadingDialog();
        BaseJson<Contracts> baseJson = (BaseJson<Contracts>) message.obj;
        // When the call fails, the server's status text is shown and the list stays empty.
        if(baseJson.isSuccess()){
          List<Contracts.Contract> contracts = baseJson.getData().getContracts();
          // For a null or empty list, the empty layout is made visible. Nothing here ever hides it
          // again.
          if(contracts!=null && contracts.size()>0){
             contractAdapter.addContracts(contracts);
          }else{
            mEmptyLayout.setVisibility(View.VISIBLE);
          }
        }else{
          ToastUtils.showToast(this,baseJson.getStatus_text());
        }

        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {
    // getContract is expected to return null for an index it cannot resolve, and a null contract
    // ignores the tap.
    Contracts.Contract contract = contractAdapter.getContract(position);
    if(contract!=null){
      // Example: "x/a.htm" ends in "htm" and "x/a.html" ends in ".html", so both open in
      // H5Activity, while "x/a.pdf" goes to PdfActivity.
      if(contract.getUrl().endsWith(".html") || contract.getUrl().endsWith("htm")){
        // webview
        H5Activity.start(this,contract.getType_name(),contract.getUrl());
      }else{
        // pdfview
        PdfActivity.start(this,contract.getType_name(),contract.getUrl());
      }
    }
  }
}
