/*
 * Screen that lists the user's bank cards. createPresenter builds the adapter and presenter,
 * initData requests the list, and handleMessage receives the BankCardResponse under the tag
 * BankCardActivity_request_list. Non-empty card mappings are appended to the adapter and the empty
 * layout is hidden. An empty list shows that layout, and a failed status is only logged with its
 * status text.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BankCardResponse;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.mine.presenter.BankCardPresenter;
import cn.alvirex.card.mvp.mine.ui.adapter.BankCardAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * @describe 银行卡列表
 */
public class BankCardActivity extends BaseActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
  @BindView(R.id.toolbar_title)
  TextView mTitleTextView;
  @BindView(R.id.rl_bank_card_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.no_bank_card_layout)
  RelativeLayout mEmptyLayout;

  BankCardAdapter adapter;

  @Override
  @Nullable
  public IPresenter obtainPresenter() {
    return createPresenter();
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, BankCardActivity.class));
  }

  @Nullable
  public BankCardPresenter createPresenter() {
    // Unlike the apply-record adapter, this adapter also receives the activity.
    adapter = new BankCardAdapter(new ArrayList<>(), this);
    return new BankCardPresenter(adapter, ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_bank_card;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTitleTextView.setText("银行卡");
    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));//配置RecyclerView
    mRecyclerView.setAdapter(adapter);//设置适配器
    ((BankCardPresenter) presenter).requestBankCardList(Message.obtain(this));
    // The list request is issued before showLoading, and handleMessage dismisses the dialog on any
    // reply it receives.
    showLoading();
  }

  public void showLoading() {
    LoadingDialog.getInstance().show(this, "请求中");
  }

  public void hideLoading() {
    LoadingDialog.getInstance().dismiss();
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    switch (message.str) {
      case "BankCardActivity_request_list":
        hideLoading();
        BaseJson bankCardList = (BaseJson) message.obj;
        // On failure the rows stay unchanged, and only the status text is written to the log.
        if (bankCardList.isSuccess()) {
          Log.e("Response", "requestBankCardList is ok");
          if (((BankCardResponse) bankCardList.getData()).getCard_mappings().size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            // The cards are appended to the adapter's list and do not replace it, so a repeated
            // reply would add its cards again.
            adapter.getBankCards().addAll(((BankCardResponse) bankCardList.getData()).getCard_mappings());
            adapter.notifyDataSetChanged();
          } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
          }
        } else {
          Log.e("Response", "requestBankCardList is not ok : " + bankCardList.getStatus_text());
        }
        break;
      default:
        break;
    }
  }

  /**
   * Required by OnRecyclerViewItemClickListener, but this screen never sets the adapter's item
   * listener, so nothing calls it here.
   */
  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {

  }
}
