/*
 * Lets the user change the deposit authorization's end date and amount limit, or cancel the
 * authorization, and sends the change through DepositPresenter.changeAuth. initData builds three
 * date options and three limit options, preselects the ones matching the intent extras, and
 * decides whether the toolbar cancel action shows. The next button submits with the status from
 * the intent; the cancel dialog submits with status 2. The reply follows a waiting/polling/final
 * pattern: onDelayedRetry resends with the stored processor id and the current indices and status,
 * and a final reply closes this screen and opens a web page at the returned URL.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.ItemListDialog;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.app.widght.dialog.NormalCustomDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.MapData;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 存管·授权管理
 */
public class DepositChangeActivity extends BaseActivity implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.tv_toolbar_right)
    TextView mRightTextView;

    @BindView(R.id.deposit_open_date_textView)
    TextView mDateTextView;
    @BindView(R.id.deposit_open_date_limit)
    TextView mLimitTextView;
    @BindView(R.id.deposit_next_btn)
    Button mButton;

    /**
     * Filled in initData: each key is the text shown and matched against the intent extras, and
     * getDate() supplies the value sent with changeAuth.
     */
    private List<MapData> dateOptions;
    private List<MapData> limitOptions;

    /**
     * The default 2 selects the third option, the 30-year date or the 5,000,000.00 limit, when the
     * extra matches no key.
     */
    private int dateIndex = 2;
    private int limitIndex = 2;
    /**
     * Set from a waiting reply and cleared on a final or failed one; a new submission always sends
     * an empty string instead.
     */
    private String processor_id;
    /**
     * This is read from statusKey, defaulting to 1, and 0 hides the cancel button. The cancel
     * dialog sets it to 2 for its submit and retries; the next button reads statusKey again, so a
     * plain submit after a failed cancellation sends the screen's own status.
     */
    private int entrust_status = 1;

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * dateKey and limitKey must equal the shown text exactly, such as "2,000,000.00元", to
     * preselect an option.
     */
    public static void start(Activity activity, String dateKey, String limitKey, int statusKey) {
        Intent intent = new Intent(activity, DepositChangeActivity.class);
        intent.putExtra("dateKey", dateKey);
        intent.putExtra("limitKey", limitKey);
        intent.putExtra("statusKey", statusKey);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable final Bundle savedInstanceState) {
        return R.layout.activity_deposit_change;
    }

    @Override
    public void initData(@Nullable final Bundle savedInstanceState) {
        mTitleTextView.setText("授权管理");
        mRightLayout.setVisibility(View.VISIBLE);
        mRightTextView.setText("取消授权");

        dateOptions = new ArrayList<>();
        limitOptions = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // The year plus 10 is an int sum before the string is joined, so year Y gives the key
        // "(Y+10)年12月31日" and the value "(Y+10)1231".
        String key1 = calendar.get(Calendar.YEAR) + 10 + "年12月31日";
        String value1 = calendar.get(Calendar.YEAR) + 10 + "1231";

        String key2 =  calendar.get(Calendar.YEAR) + 20 + "年12月31日";
        String value2 = calendar.get(Calendar.YEAR) + 20 + "1231";

        String key3 =  calendar.get(Calendar.YEAR) + 30 + "年12月31日";
        String value3 = calendar.get(Calendar.YEAR) + 30 + "1231";

        MapData date1 = new MapData(key1, value1);
        dateOptions.add(date1);
        MapData date2 = new MapData(key2, value2);
        dateOptions.add(date2);
        MapData date3 = new MapData(key3, value3);
        dateOptions.add(date3);

        // The shown amount is the key; the short codes "2", "3" and "5" are the values.
        MapData text1 = new MapData("2,000,000.00元", "2");
        limitOptions.add(text1);
        MapData text2 = new MapData("3,000,000.00元", "3");
        limitOptions.add(text2);
        MapData text3 = new MapData("5,000,000.00元", "5");
        limitOptions.add(text3);

        // A null or unmatched key leaves the default index; if keys repeated, the last match would
        // win.
        String dateKey = getIntent().getStringExtra("dateKey");
        for (int i = 0; i < dateOptions.size(); i++) {
            if (dateOptions.get(i).getKey().equals(dateKey)) {
                dateIndex = i;
            }
        }
        mDateTextView.setText(dateOptions.get(dateIndex).getKey());

        String limitKey = getIntent().getStringExtra("limitKey");
        for (int i = 0; i < limitOptions.size(); i++) {
            if (limitOptions.get(i).getKey().equals(limitKey)) {
                limitIndex = i;
            }
        }
        mLimitTextView.setText(limitOptions.get(limitIndex).getKey());

        entrust_status = getIntent().getIntExtra("statusKey", 1);
        // Either a status of 0 or a home info without deposit authorization hides the cancel
        // action.
        if(entrust_status==0) {
            mRightLayout.setVisibility(View.GONE);
        }

        if(!AppPrefs.getHomeInfo(this).isDepositAuth()){
            mRightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen position is kept in dateIndex, which the submit and any later retries read.
     */
    private void showDatePicker(String title) {
        final ItemListDialog picker = new ItemListDialog(this, title, dateOptions);
        picker.setOnItemClickListener(new ItemListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(MapData item, int position) {
                dateIndex = position;
                mDateTextView.setText(dateOptions.get(position).getKey());
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * The chosen position is kept in limitIndex, which the submit and any later retries read.
     */
    private void showLimitPicker(String title) {
        final ItemListDialog picker = new ItemListDialog(this, title, limitOptions);
        picker.setOnItemClickListener(new ItemListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(MapData item, int position) {
                limitIndex = position;
                mLimitTextView.setText(limitOptions.get(position).getKey());
                picker.dismiss();
            }
        });
        picker.show();
    }

    @Nullable
    public DepositPresenter createPresenter() {
        return new DepositPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    public void showLoading() {
        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Only the change-status tag is handled. A final reply finishes this screen before opening the
     * web page, so going back from that page skips this screen.
     */
    @Override
    public void handleMessage(@NonNull final Message message) {
        String what = message.str;
        switch (what) {
            case "DepositChangeActivity_request_change_status":
                BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;

                if (json.isSuccess()) {
                    if (json.isWaiting()) {
                        processor_id = json.getData().getProcessor_id();
                        scheduleRetry("DepositChangeActivity_request_change_status");
                    } else if (json.needPolling()) {
                        scheduleRetry("DepositChangeActivity_request_change_status");
                    } else {
                        processor_id = "";
                        hideLoading();
                        finish();

                        DepositH5Activity.start(DepositChangeActivity.this, "授权管理", json.getData().getUrl());
                    }
                } else {
                    hideLoading();
                    processor_id = "";
                    ToastUtils.show(getApplicationContext(), json.getStatus_text());
                }
                break;
        }
    }

    /**
     * toolbar_right is the id of mRightLayout, so the cancel dialog opens only while that layout
     * is visible.
     */
    @OnClick({R.id.deposit_next_btn, R.id.deposit_open_date_limit,
            R.id.deposit_open_date_textView, R.id.toolbar_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right:
                showCancelDialog();
                break;
            case R.id.deposit_open_date_textView:
                showDatePicker("请选择授权日期");
                break;
            case R.id.deposit_open_date_limit:
                showLimitPicker("请选择授权额度");
                break;
            case R.id.deposit_next_btn:
                if (dateIndex < 0) {
                    ToastUtils.show(getApplicationContext(), "请选择授权日期");
                    return;
                }

                if (limitIndex < 0) {
                    ToastUtils.show(getApplicationContext(), "请填写授权额度");
                    return;
                }

                // Rereading the extra undoes a status of 2 left by a cancel attempt that failed.
                entrust_status = getIntent().getIntExtra("statusKey", 1);
                submitAuthorization();

                break;
        }
    }

    /**
     * The retry reads dateIndex, limitIndex and entrust_status when it fires, not when the first
     * request was sent.
     */
    @Override
    protected void onDelayedRetry(String flag) {
        super.onDelayedRetry(flag);

        switch (flag) {
            case "DepositChangeActivity_request_change_status":
                ((DepositPresenter) presenter).changeAuth(Message.obtain(this), processor_id,
                        dateOptions.get(dateIndex).getDate(),
                        limitOptions.get(limitIndex).getDate(), entrust_status);
                break;
        }
    }

    /**
     * 签署变更
     */
    private void submitAuthorization() {
        // The empty processor id marks a new request; retries send the stored processor_id in its
        // place.
        showLoading();
        ((DepositPresenter) presenter).changeAuth(Message.obtain(this), "", dateOptions.get(dateIndex).getDate(),
                limitOptions.get(limitIndex).getDate(), entrust_status);
    }

    /**
     * 取消授权
     */
    private void showCancelDialog() {
        // The cancel callback confirms the cancellation and submits with status 2; the auth
        // callback only closes the dialog.
        final NormalCustomDialog dialog = new NormalCustomDialog(DepositChangeActivity.this,
                "取消授权", "存管账户取消授权后将无法借款，请您谨慎操作。", "放弃");
        dialog.setCancelListener(new NormalCustomDialog.CancelClickListener() {
            @Override
            public void onCancelClicked() {

                dialog.dismiss();
                entrust_status = 2;

                submitAuthorization();
            }
        });

        dialog.setAuthListener(new NormalCustomDialog.AuthClickListener() {
            @Override
            public void onAuthClicked() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
