/*
 * Shows the limit rows that the presenter builds from the Home passed in the start intent. The
 * activity creates the adapter and shares it with the presenter, which fills the adapter's list
 * directly. The activity only attaches the adapter, triggers the build once in initData and
 * redraws. Row taps are checked for the frozen row, and the toolbar's right button opens
 * QuotaFlowActivity.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.dialog.FrozenDialog;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.LimitAmountItem;
import cn.alvirex.card.mvp.mine.presenter.LimitPresenter;
import cn.alvirex.card.mvp.mine.ui.adapter.LimitAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.utils.ArtUtils;

/**
 * 额度管理：由传入的 Home (extra "home") 生成五行额度；点冻结额度行显示说明，右上角进入额度明细。
 */
public class LimitManageActivity extends BasePageActivity<LimitPresenter> implements DefaultAdapter.OnRecyclerViewItemClickListener {

    private LimitAdapter adapter;

    public static void start(Activity activity, Home home) {
        Intent intent = new Intent(activity, LimitManageActivity.class);
        // Home travels as a Serializable extra under "home", the key initData reads back.
        intent.putExtra("home", home);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_limit_manage;
    }

    @Nullable
    @Override
    public LimitPresenter obtainPresenter() {
        // The presenter adds its rows to this adapter's list.
        adapter = new LimitAdapter(new ArrayList<>());
        // initData relies on this adapter already existing when it attaches it to the
        // RecyclerView.
        return new LimitPresenter(adapter, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("额度管理");
        findViewById(R.id.toolbar_out).setOnClickListener(v -> finish());
        findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_toolbar_right)).setText("额度明细");
        findViewById(R.id.toolbar_right).setOnClickListener(v -> QuotaFlowActivity.start(this));
        RecyclerView recyclerView = findViewById(R.id.limit_manage_recyclerView);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A missing extra gives null here, which is passed on to the presenter as is.
        presenter.buildLimitItems((Home) getIntent().getSerializableExtra("home"));
        // Redraws once after the build so the rows added to the shared list are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // Only the frozen row (type 1) shows the help icon, and only it opens the explanation.
        if (((LimitAmountItem) data).getType() == 1) {
            FrozenDialog dialog = new FrozenDialog(this, "冻结额度", "冻结额度是您已申请、尚未放款的分期金额，放款后计入已使用额度，申请取消后恢复为可用额度。");
            // OK only closes the dialog; nothing else changes.
            dialog.setOnOkListener(dialog::dismiss);
            dialog.show();
        }
    }
}
