/*
 * Screen that lists the user's installment applications. createPresenter builds the adapter and
 * presenter together, and initData wires the RecyclerView and fires the list request. The
 * presenter's reply comes back to handleMessage tagged ApplyRecordActivity_request_list. A
 * non-empty reply is appended to the adapter and the empty layout is hidden, while an empty one
 * shows that layout. Tapping a row opens the detail screen for that installment.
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
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.mine.presenter.ApplyRecordPresenter;
import cn.alvirex.card.mvp.mine.ui.adapter.ApplyRecordAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ApplyRecordActivity extends BaseActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
  @BindView(R.id.toolbar_title)
  TextView mTitleTextView;
  @BindView(R.id.rl_apply_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.no_apply_layout)
  RelativeLayout mEmptyLayout;
  ApplyRecordAdapter adapter;

  @Override
  @Nullable
  public IPresenter obtainPresenter() {
    // The adapter field is set inside createPresenter, and initData later uses that same field.
    return createPresenter();
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, ApplyRecordActivity.class));
  }

  @Nullable
  public ApplyRecordPresenter createPresenter() {
    // The adapter starts with an empty list, which the list reply fills later.
    adapter = new ApplyRecordAdapter(new ArrayList<>());
    return new ApplyRecordPresenter(adapter, ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_apply_record;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTitleTextView.setText("申请记录");
    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));//配置RecyclerView
    mRecyclerView.setAdapter(adapter);//设置适配器
    adapter.setOnItemClickListener(this);
    // The dialog shown here is dismissed in handleMessage when the list reply arrives, whatever
    // its status.
    showLoading();
    ((ApplyRecordPresenter) presenter).requestApplyList(Message.obtain(this));
  }

  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {
    // Passes the installment at the tapped position to the detail screen.
    ApplyDetailActivity.start(this, adapter.getInstallment(position));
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
      case "ApplyRecordActivity_request_list":
        hideLoading();
        BaseJson applyList = (BaseJson) message.obj;
        // On a failed status the dialog has already been dismissed, and the rows and the empty
        // layout stay as they were.
        if (applyList.isSuccess()) {
          if (((InstallmentList) applyList.getData()).getInstallments().size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            // The rows are appended and not replaced, so a second successful reply would add its
            // rows after the existing ones.
            adapter.getInstallments().addAll(((InstallmentList) applyList.getData()).getInstallments());
            adapter.notifyDataSetChanged();
          } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
          }
        }
        break;
      default:
        break;
    }
  }
}
