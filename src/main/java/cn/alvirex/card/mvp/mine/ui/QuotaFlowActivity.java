/*
 * Loads the quota flow once when the screen opens and shows it as one flat list in
 * QuotaFlowAdapter. initData shows a loading dialog and asks the presenter, passing a Message
 * aimed at this activity. The reply comes back in handleMessage under
 * "QuotaFlowActivity_request_list", which closes the dialog and then either flattens the months
 * into rows or toasts the server's status text.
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

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.FlowItem;
import cn.alvirex.card.mvp.common.model.api.entity.QuotaFlow;
import cn.alvirex.card.mvp.mine.presenter.QuotaFlowPresenter;
import cn.alvirex.card.mvp.mine.ui.adapter.QuotaFlowAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 额度明细：按月分组，每月一行标题（月份）后接该月的流水。
 */
public class QuotaFlowActivity extends BasePageActivity<QuotaFlowPresenter> implements IView {

    private QuotaFlowAdapter adapter;
    /**
     * Shown only when the flattened list has no rows.
     */
    private View mEmptyView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QuotaFlowActivity.class));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_quota_flow;
    }

    @Nullable
    @Override
    public QuotaFlowPresenter obtainPresenter() {
        adapter = new QuotaFlowAdapter(new ArrayList<FlowItem>());
        return new QuotaFlowPresenter(adapter, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("额度明细");
        findViewById(R.id.toolbar_out).setOnClickListener(v -> finish());
        mEmptyView = findViewById(R.id.quota_flow_empty_textView);
        RecyclerView recyclerView = findViewById(R.id.quota_flow_recyclerView);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
        // The loading dialog stays up until handleMessage receives the reply tag; an error that
        // never produces a reply does not close it here.
        presenter.requestQuotaFlow(Message.obtain(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "QuotaFlowActivity_request_list":
                LoadingDialog.getInstance().dismiss();
                // Unchecked cast: the presenter must send a BaseJson<QuotaFlow> under this tag.
                BaseJson<QuotaFlow> baseJson = (BaseJson<QuotaFlow>) message.obj;
                if (baseJson.isSuccess()) {
                    List<FlowItem> items = new ArrayList<>();
                    // Each month becomes a title FlowItem carrying the month in flow_time,
                    // followed by that month's items. Months [A: a1, a2] and [B: b1] give five
                    // rows: A, a1, a2, B, b1.
                    for (QuotaFlow.QuotaFlowItem month : baseJson.getData().getFlows()) {
                        FlowItem title = new FlowItem();
                        title.setIsTitle(true);
                        title.setFlow_time(month.getMonth());
                        items.add(title);
                        items.addAll(month.getFlowItems());
                    }
                    adapter.addItems(items);
                    // A month with no items still adds its title row, so the empty view appears
                    // only when there are no months at all.
                    mEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.show(this, baseJson.getStatus_text());
                }
                break;
        }
    }
}
