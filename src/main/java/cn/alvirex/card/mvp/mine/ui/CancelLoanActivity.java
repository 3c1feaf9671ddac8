/*
 * Screen that lists loans whose disbursement can be cancelled, with a cancel action on each row.
 * The list request and the cancel request both go through LoanCancelPresenter, and their replies
 * reach handleMessage under two tags. A cancel click on an item whose canCancel is true stores it
 * in selectedItem and opens a confirmation dialog. Confirming shows the loading dialog and sends
 * the cancel request with that item's installment id. A successful cancel reloads the list, which
 * clears and refills the adapter. A failed cancel hides the dialog and shows the status text.
 * Tapping a row opens the detail screen with an Installment built from that item.
 */
package cn.alvirex.card.mvp.mine.ui;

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
import cn.alvirex.card.app.widght.dialog.NormalCustomDialog;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.LoanCancel;
import cn.alvirex.card.mvp.mine.presenter.LoanCancelPresenter;
import cn.alvirex.card.mvp.mine.ui.adapter.LoanCancelAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CancelLoanActivity extends BaseActivity implements LoanCancelAdapter.OnCancelClickListener, DefaultAdapter.OnRecyclerViewItemClickListener, IView {
  @BindView(R.id.toolbar_title)
  TextView mTitleTextView;
  @BindView(R.id.rl_cancel_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.no_cancel_list_layout)
  RelativeLayout mEmptyLayout;
  LoanCancelAdapter adapter;
  LoanCancel.LoanCancelItem selectedItem;

  @Override
  @Nullable
  public IPresenter obtainPresenter() {
    return createPresenter();
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, CancelLoanActivity.class));
  }

  @Nullable
  public LoanCancelPresenter createPresenter() {
    // The activity becomes the cancel-button listener before the presenter takes the adapter's
    // list.
    adapter = new LoanCancelAdapter(this, new ArrayList<LoanCancel.LoanCancelItem>());
    adapter.setListener(this);
    return new LoanCancelPresenter(adapter, ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_cancel_loan;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTitleTextView.setText("取消放款");
    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));//配置RecyclerView
    mRecyclerView.setAdapter(adapter);//设置适配器
    ((LoanCancelPresenter) presenter).requestCancelList(Message.obtain(this));
    adapter.setOnItemClickListener(this);
    // The dialog is shown after the request starts, and the list reply's hideLoading dismisses it.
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
    BaseJson baseJson;
    switch (message.str) {
      case "CancelLoanActivity_request_list":
        hideLoading();
        baseJson = (BaseJson) message.obj;
        if (baseJson.isSuccess()) {
          // 刷新时先清除旧数据
          adapter.getItems().clear();
          // Because the list is cleared first, the reload after a cancel shows the current rows
          // instead of adding them after the old ones.
          if (((LoanCancel) baseJson.getData()).getItems().size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            adapter.getItems().addAll(((LoanCancel) baseJson.getData()).getItems());
            adapter.notifyDataSetChanged();
          } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // The adapter is notified even when the list is empty, so the rows that were just
            // cleared disappear from the screen.
            adapter.notifyDataSetChanged();
          }
        }
        break;
      case "CancelLoanActivity_request_cancel":
        baseJson = (BaseJson) message.obj;
        // On success the loading dialog stays open, and the list reply that follows dismisses it.
        if (baseJson.isSuccess()) {
          ToastUtils.show(this, "取消成功");
          ((LoanCancelPresenter) presenter).requestCancelList(Message.obtain(this));
        } else {
          hideLoading();
          ToastUtils.show(this, "取消失败:" + baseJson.getStatus_text());
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCancelClick(LoanCancel.LoanCancelItem item) {
    // A click on an item that cannot be cancelled is ignored, so selectedItem only ever holds a
    // cancellable item.
    if (item.canCancel()) {
      // The dialog's confirm action reads selectedItem later, so it must be set before the dialog
      // is shown.
      selectedItem = item;
      showCancelConfirmDialog();
    }
  }

  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {
    LoanCancel.LoanCancelItem item = adapter.getItem(position);
    Installment installment = new Installment();
    installment.setInstallment_id(item.getInstallment_id());
    installment.setProduct_name(item.getProduct_name());
    installment.setHospital_name(item.getHospital_name());
    installment.setAmount(item.getTotal_amount());
    // The status is fixed at 4 for every row rather than taken from the item, and the loan time
    // comes from loan_ymj_time.
    installment.setInstallment_status(4);
    installment.setLoan_time(item.getLoan_ymj_time());
    ApplyDetailActivity.start(this, installment);
  }

  private void showCancelConfirmDialog() {
    final NormalCustomDialog dialog = new NormalCustomDialog(this,
        getString(R.string.home_dialog_title),
        getString(R.string.cancel_dialog_cancel_content),
        getString(R.string.cancel_dialog_cancel),
        getString(R.string.cancel_dialog_confirm));
    // The auth listener only closes the dialog; the cancel request itself is wired to the cancel
    // listener below.
    dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
      @Override
      public void onAuthClicked() {
        dialog.dismiss();
      }
    });
    dialog.setCancelListener(new NormalCustomDialog.CancelClickListener() {
      @Override
      public void onCancelClicked() {
        // The dialog shown here is dismissed by the reply: on failure directly, and on success
        // after the reloaded list arrives.
        showLoading();
        ((LoanCancelPresenter) presenter).cancelLoan(Message.obtain(CancelLoanActivity.this), selectedItem.getInstallment_id() + "");
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
