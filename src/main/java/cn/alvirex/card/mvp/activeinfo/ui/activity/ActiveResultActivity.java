/*
 * Shows the outcome of an activation request, first from the text passed in by start and then from
 * the server's quota status. start packs the apply time, title and notice into one inner Bundle,
 * and initData reads them back. initData then renders them, attaches the list adapter, shows a
 * loading dialog and asks the presenter for the current result. The reply arrives through
 * handleMessage, which hides the dialog. On a successful body it stores the ActiveResult, so
 * refreshViews can replace the title and notice according to the quota status code.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveResultPresenter;
import cn.alvirex.card.mvp.activeinfo.ui.adapter.ActiveResultAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveResult;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 激活结果页面
 */
public class ActiveResultActivity extends BaseActivity<ActiveResultPresenter> implements IView {

    /**
     * The first three keys name entries inside the inner Bundle, and the last names the Intent
     * extra that holds that Bundle. start and initData must use the same keys. Note that
     * ACTIVE_RESULT_DATA_RESULT carries the notice text, not a result.
     */
    private static final String ACTIVE_RESULT_DATA = "activityresultdata";
    private static final String ACTIVE_RESULT_TITLE = "activityresulttitle";
    private static final String ACTIVE_RESULT_DATA_RESULT = "activityresultdata_resuit";
    private static final String ACTIVE_RESULT_BUNDLE = "activityresultbundle";

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.active_result_title_textView)
    TextView mDetailTitleTextView;

    @BindView(R.id.active_result_notice_textView)
    TextView mNoticeTextView;

    @BindView(R.id.active_result_date_textView)
    TextView mDateTextView;

    @BindView(R.id.active_result_limit_textView)
    TextView mLimitTextView;

    @BindView(R.id.active_result_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.active_result_notice_time)
    TextView mCommitTime;

    /**
     * All three start from the Intent; once activeResult is set, refreshViews may overwrite title
     * and notice, but apply_time always stays as passed in.
     */
    private String apply_time;
    private String notice;
    private String title;
    /**
     * Stays null until a successful reply arrives, and while it is null refreshViews shows only
     * the Intent values.
     */
    private ActiveResult activeResult;

    ActiveResultAdapter adapter;

    @Nullable
    @Override
    public ActiveResultPresenter obtainPresenter() {
        // The adapter starts with an empty list, and nothing in this class adds items to it.
        adapter = new ActiveResultAdapter(new ArrayList<>());
        return new ActiveResultPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * A null argument is stored as null; Bundle.getString(key, "") in initData turns both a null
     * value and a missing key into "".
     */
    public static void start(Activity activity, String applyTime,String title,String notice) {
        Intent intent = new Intent(activity, ActiveResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVE_RESULT_DATA, applyTime);
        bundle.putString(ACTIVE_RESULT_TITLE, title);
        bundle.putString(ACTIVE_RESULT_DATA_RESULT, notice);
        intent.putExtra(ACTIVE_RESULT_BUNDLE,bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.mTitleTextView.setText("激活结果");
        //获取信息，
        try {
            // If the Intent has no bundle extra, getBundleExtra returns null and the call throws;
            // the catch below then sets all three strings to "".
            apply_time = getIntent().getBundleExtra(ACTIVE_RESULT_BUNDLE).getString(ACTIVE_RESULT_DATA,"");
            notice = getIntent().getBundleExtra(ACTIVE_RESULT_BUNDLE).getString(ACTIVE_RESULT_DATA_RESULT,"");
            title = getIntent().getBundleExtra(ACTIVE_RESULT_BUNDLE).getString(ACTIVE_RESULT_TITLE,"");
        }catch (Exception e) {
            e.printStackTrace();
            apply_time = "";
            notice = "";
            title = "";
        }
        // At this point activeResult is still null, so only the Intent values are shown.
        refreshViews();
        ArtUtils.configRecyclerView(mRecyclerView,new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        //显示加载
        showLoadingDialog();
        // The reply comes back through handleMessage(), and the loading dialog stays up until then.
        presenter.fetchActiveResult(Message.obtain(this)); // 开始请求
    }

    /**
     * Example: a status of 2 sets the success title and notice string, while 3 sets the failure
     * texts. Any other code, such as 0, leaves the current title and notice unchanged.
     */
    private void refreshViews() {
        if(activeResult != null) {
            if (activeResult.getYimei_quota_status() == 3) {
                title = "额度激活失败";
                notice = getString(R.string.message_active_fail);
            } else if (activeResult.getYimei_quota_status() == 1) {
                title = "额度激活中";
                notice = getString(R.string.limit_active_notice);
            } else if (activeResult.getYimei_quota_status() == 2) {
                title = "额度激活成功";
                notice = getString(R.string.message_active_success);
            }
        }
        // With an empty apply_time only the label is shown.
        mCommitTime.setText("提交时间  "+apply_time);
        mDetailTitleTextView.setText(title);
        mNoticeTextView.setText(notice);
    }


    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only the active-result tag is handled; any other tag leaves the loading dialog on
        // screen.
        switch (message.str){
            case "ActiveResultActivity_active_result_info":
                hideLoading();
                handleResult(message);
                break;
        }
    }

    private void handleResult(@NonNull Message message){
        // This assumes obj is a BaseJson of ActiveResult. When isSuccess is false nothing changes,
        // and the Intent text stays on screen.
        BaseJson<ActiveResult> body = (BaseJson<ActiveResult>) message.obj;
        if(body.isSuccess()) {
            this.activeResult = body.getData();
            refreshViews();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_active_result_activity;
    }
}
