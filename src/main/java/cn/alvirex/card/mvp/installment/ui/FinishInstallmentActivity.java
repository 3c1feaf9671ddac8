/*
 * Shows the details of one finished installment, given by an id in the intent. It fires two
 * requests together, the detail and the trade list, and keeps one loading dialog open until both
 * responses have arrived. The detail response fills the summary text. The trade response builds a
 * timeline whose first entry is the completion date, taken from the last trade, followed by one
 * entry for each trade. Tapping the protocol text opens InstallmentDetailActivity with the current
 * installment.
 */
package cn.alvirex.card.mvp.installment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentTimeLine;
import cn.alvirex.card.mvp.common.model.api.entity.TradeLog;
import cn.alvirex.card.mvp.installment.presenter.InstallmentPresenter;
import cn.alvirex.card.mvp.installment.ui.adapter.FinishInstallmentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class FinishInstallmentActivity extends BaseActivity<InstallmentPresenter> implements IView {

  @BindView(R.id.toolbar_title)
  TextView mTitleTextView;

  @BindView(R.id.rl_installment_list)
  RecyclerView mRecyclerView;

  @BindView(R.id.finish_installment_info_textView)
  TextView mInfoTextView;

  private FinishInstallmentDetailAdapter detailAdapter;

  /**
   * Counts the responses received since the dialog was shown. hideLoadingDialog() dismisses the
   * dialog at 2 and resets the count to 0.
   */
  private int requestCount = 0;

  /**
   * Starts as an empty object, so updateInfoText() and onProtocolClick() have an instance to use
   * before the detail response arrives.
   */
  private Installment installment = new Installment();

  /**
   * Starts empty, so showTimeLine() returns early if no trades are ever received.
   */
  private List<TradeLog.Trade> trades = new ArrayList<>();

  public static void start(Activity activity, String installmentId) {
    Intent intent = new Intent(activity, FinishInstallmentActivity.class);
    intent.putExtra("installment_id", installmentId);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_finish_installment;
  }

  @Override
  @Nullable
  public InstallmentPresenter obtainPresenter() {
    return createPresenter();
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTitleTextView.setText("账单详情");

    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
    String installmentId = getIntent().getStringExtra("installment_id");

    // A missing or empty id shows an error toast and sends no request, so no loading dialog is
    // opened.
    if (TextUtils.isEmpty(installmentId)) {
      ToastUtils.showToast(this, "数据错误，请退出重试");
    } else {
      // The dialog is shown before both requests. Each request gets its own Message, so both
      // responses reach handleMessage separately.
      showLoadingDialog();
      presenter.loadInstallmentDetail(Message.obtain(this), installmentId, "FinishInstallmentActivity_request_detail");
      presenter.loadTradeList(Message.obtain(this), installmentId);
    }
  }

  private void updateInfoText() {
    // The apply time, amount and period number fill the placeholders of the string resource in
    // that order.
    String info = String.format(getString(R.string.finish_installment_info_text),installment.getApply_time(),installment.getAmount(),installment.getPeriod_number());
    mInfoTextView.setText(info);
  }

  private void showTimeLine(){
    // A fresh adapter is set on every call, which replaces the previous timeline instead of adding
    // to it.
    detailAdapter = new FinishInstallmentDetailAdapter(new ArrayList<>());
    mRecyclerView.setAdapter(detailAdapter);
    int size = trades.size();
    if (size == 0) {
      return;
    }
    // Example: for trades dated d1, d2 and d3, the list becomes [finish(d3), d1, d2, d3], four
    // entries with the completion entry first.
    String datetime = trades.get(size - 1).getTrading_date();//获取最后一笔交易日期
    String finName = getString(R.string.finish_installment_finish_time_text);
    String formatFinName = String.format(finName, datetime);
    List<InstallmentTimeLine> timeLines = new ArrayList<>();
    InstallmentTimeLine finTimeLine = new InstallmentTimeLine();
    finTimeLine.setDateTime(formatFinName);
    timeLines.add(finTimeLine);
    for(int i= 0 ; i < size ; i++){
      TradeLog.Trade trade = trades.get(i);
      InstallmentTimeLine timeLine = new InstallmentTimeLine();
      timeLine.setContent(trade.getDescription());
      timeLine.setDateTime(trade.getTrading_date());
      // Each entry's line name is the trade's money prefixed with the yuan sign, for example
      // "¥100".
      timeLine.setLineName("¥"+trade.getMoney());
      timeLines.add(timeLine);
    }
    detailAdapter.addTimeLines(timeLines);
  }

  @Nullable
  public InstallmentPresenter createPresenter() {
    return new InstallmentPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  public void showLoadingDialog() {
    LoadingDialog.getInstance().show(this,getString(R.string.loading_text));
  }

  // The dialog closes only once both the detail and the trade list request have returned
  public void hideLoadingDialog() {
    if (requestCount >= 2) {
      LoadingDialog.getInstance().dismiss();
      resetRequestCount();
    }
  }

  @OnClick(R.id.finish_installment_protocol_textView)
  void onProtocolClick(){
    // Before a detail response succeeds, this passes the default empty Installment.
    InstallmentDetailActivity.start(this,installment);
  }

  @Override public void handleMessage(@NonNull Message message) {
    switch (message.str) {
      case "FinishInstallmentActivity_request_detail":
        // Counted before hideLoadingDialog(). Whichever response comes first sets the count to 1
        // and the dialog stays; the second makes it 2 and closes it.
        incrementRequestCount();
        hideLoadingDialog();
        BaseJson<InstallmentData> baseJson = (BaseJson<InstallmentData>) message.obj;
        if (baseJson.isSuccess()) {
          InstallmentData data = baseJson.getData();
          // This replaces the default installment; after a failure the default is kept.
          installment = data.getDetail_info();

          updateInfoText();
        }else {
          ToastUtils.showToast(this,baseJson.getStatus_text());
        }
        break;
      case "FinishInstallmentActivity_request_detail_trade_list":
        incrementRequestCount();
        hideLoadingDialog();
        BaseJson<TradeLog> tradeJson = (BaseJson<TradeLog>) message.obj;
        if(tradeJson.isSuccess()){
          TradeLog tradeLog = tradeJson.getData();
          List<TradeLog.Trade> logs = tradeLog.getLogs();
          // With null or empty logs, the earlier trades are kept, and the timeline is still
          // rebuilt from them.
          if(logs!=null && logs.size()>0){
            trades = logs;
          }
          showTimeLine();
        }else{
          ToastUtils.showToast(this,tradeJson.getStatus_text());
        }
        break;
      default:
        break;
    }
  }

  private void incrementRequestCount(){
    requestCount = requestCount + 1;
  }

  private void resetRequestCount(){
    requestCount = 0;
  }
}
