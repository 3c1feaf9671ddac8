/*
 * Lists past installments and opens FinishInstallmentActivity for the one tapped. createPresenter
 * builds the adapter and registers this activity as its click listener. initData attaches the
 * adapter, calls loadHistoryList and shows the loading dialog. handleMessage closes the dialog,
 * then either appends the returned installments and refreshes the list or shows the empty layout.
 * A failed response gets no toast and changes nothing on screen.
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
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.installment.presenter.InstallmentPresenter;
import cn.alvirex.card.mvp.installment.ui.adapter.HistoryInstallmentAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class HistoryInstallmentActivity extends BaseActivity<InstallmentPresenter> implements IView,
    DefaultAdapter.OnRecyclerViewItemClickListener {

  @BindView(R.id.toolbar_title) TextView mTitleTextView;

  @BindView(R.id.rl_history_list) RecyclerView mRecyclerView;

  @BindView(R.id.no_history_layout)
  RelativeLayout mEmptyLayout;


  /**
   * Created in createPresenter, before initData attaches it to the RecyclerView.
   */
  HistoryInstallmentAdapter historyAdapter;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, HistoryInstallmentActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_history_installment;
  }

  @Override @Nullable
  public InstallmentPresenter obtainPresenter() {
    return createPresenter();
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    mTitleTextView.setText("历史账单");
    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
    // historyAdapter is only created in createPresenter, so this relies on obtainPresenter() having run before
    // handleMessage().
    mRecyclerView.setAdapter(historyAdapter);

    presenter.loadHistoryList(Message.obtain(this));
    // Shown after the request is issued. The response is handled later on the main thread, so
    // hideLoadingDialog() still follows showLoadingDialog().
    showLoadingDialog();
  }

  @Nullable
  public InstallmentPresenter createPresenter() {
    historyAdapter = new HistoryInstallmentAdapter(new ArrayList<>());
    // The click listener is registered here, when the adapter is created, rather than in initData.
    historyAdapter.setOnItemClickListener(this);
    return new InstallmentPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  public void showLoadingDialog() {
    LoadingDialog.getInstance().show(this, "请求中");
  }

  public void hideLoadingDialog() {
    LoadingDialog.getInstance().dismiss();
  }

  @Override public void handleMessage(@NonNull Message message) {
    switch (message.str) {
      case "HistoryInstallmentActivity_request_list":
        hideLoadingDialog();
        BaseJson<InstallmentList> baseJson = (BaseJson<InstallmentList>) message.obj;
        // When the call fails, nothing is shown, and the empty layout keeps the visibility it had
        // in the layout.
        if (baseJson.isSuccess()) {
          // Treats the installments list as non-null whenever the call succeeds.
          int installmentSize = baseJson.getData().getInstallments().size();
          if(installmentSize>0){
            mEmptyLayout.setVisibility(View.GONE);
            // This appends to the adapter's own list, so each response adds to what is already
            // shown rather than replacing it.
            historyAdapter.getInstallments().addAll(baseJson.getData().getInstallments());
            historyAdapter.notifyDataSetChanged();
          }else{
            mEmptyLayout.setVisibility(View.VISIBLE);
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {
    // Concatenating with "" turns the id into the string extra. FinishInstallmentActivity shows an
    // error toast when that string is empty.
    FinishInstallmentActivity.start(HistoryInstallmentActivity.this,
        "" + historyAdapter.getInstallment(position).getInstallment_id());
  }
}
