/*
 * Lets the user choose an authorization end date and amount, accept an agreement and ask the
 * presenter to open a deposit account. initData builds three options for each choice and
 * preselects the third; tapping a label opens a list dialog that changes the chosen index. The
 * next button validates, shows the loading dialog and sends the request. Answers reach
 * handleMessage, where waiting or polling answers schedule a retry that onDelayedRetry repeats
 * with the stored processor id and the current selections. A final answer either reports the
 * account as already open or hands off to a web page at the returned URL.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.ItemListDialog;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.MapData;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class DepositOpenActivity extends BaseActivity<DepositPresenter> implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.deposit_protocol_textView)
    TextView mProtocolTextView;
    @BindView(R.id.deposit_agreement_checkbox)
    CheckBox mAgreeCheckBox;
    @BindView(R.id.deposit_next_btn)
    Button mButton;
    @BindView(R.id.deposit_open_date_textView)
    TextView mDateTextView;
    @BindView(R.id.deposit_open_date_limit)
    TextView mLimitTextView;

    /**
     * Option lists filled once in initData; each MapData pairs a display label with a stored
     * value.
     */
    private List<MapData> dateOptions;
    private List<MapData> limitOptions;

    /**
     * Indexes into the option lists; 2 preselects the third entry of each. Picker callbacks
     * overwrite them, and both the first request and retries read them.
     */
    private int dateIndex = 2;
    private int limitIndex = 2;
    /**
     * Set from a waiting answer, reused while polling, and cleared on failure or a final answer.
     */
    private String processor_id;

    @Nullable
    @Override
    public DepositPresenter obtainPresenter() {
        return new DepositPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DepositOpenActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("存管开户");
        dateOptions = new ArrayList<>();
        limitOptions = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Each date option is the current year plus 10, 20 or 30; both the label and the value
        // join that year with a fixed suffix for the last day of the year.
        int year1 = calendar.get(Calendar.YEAR) + 10;
        String key1 = year1 + "年12月31日";
        String value1 = year1 + "1231";
        int year2 = calendar.get(Calendar.YEAR) + 20;
        String key2 = year2 + "年12月31日";
        String value2 = year2 + "1231";
        int year3 = calendar.get(Calendar.YEAR) + 30;
        String key3 = year3 + "年12月31日";
        String value3 = year3 + "1231";

        MapData date1 = new MapData(key1, value1);
        dateOptions.add(date1);
        MapData date2 = new MapData(key2, value2);
        dateOptions.add(date2);
        MapData date3 = new MapData(key3, value3);
        dateOptions.add(date3);

        // The first argument is the label shown to the user; the second is the short stored value.
        MapData limit1 = new MapData("2,000,000元", "2");
        limitOptions.add(limit1);
        MapData limit2 = new MapData("3,000,000元", "3");
        limitOptions.add(limit2);
        MapData limit3 = new MapData("5,000,000元", "5");
        limitOptions.add(limit3);

        // The labels show the preselected options, so the screen starts with a complete selection.
        mDateTextView.setText(dateOptions.get(dateIndex).getKey());
        mLimitTextView.setText(limitOptions.get(limitIndex).getKey());



    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deposit_open;
    }

    private void showDatePicker(String title) {
        final ItemListDialog itemDialog = new ItemListDialog(this, title, dateOptions);
        itemDialog.setOnItemClickListener(new ItemListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(MapData bean, int position) {
                // The chosen position becomes the index used for both the label and the request;
                // the dialog is closed explicitly here.
                dateIndex = position;
                mDateTextView.setText(dateOptions.get(position).getKey());
                itemDialog.dismiss();
            }
        });
        itemDialog.show();
    }

    private void showLimitPicker(String title) {
        final ItemListDialog itemDialog = new ItemListDialog(this, title, limitOptions);
        itemDialog.setOnItemClickListener(new ItemListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(MapData bean, int position) {
                // Same pattern as the date picker, updating the limit index and label.
                limitIndex = position;
                mLimitTextView.setText(limitOptions.get(position).getKey());
                itemDialog.dismiss();
            }
        });
        itemDialog.show();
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
            case "DepositOpenActivity_open": {
                BaseJson<OpenDeposit> base = (BaseJson<OpenDeposit>) message.obj;
                if (!base.isSuccess()) {
                    hideLoading();
                    processor_id = "";
                    ToastUtils.showToast(getApplicationContext(), base.getStatus_text());
                } else if (base.isWaiting()) {
                    processor_id = base.getData().getProcessor_id();
                    scheduleRetry("DepositOpenActivity_open");
                } else if (base.needPolling()) {
                    scheduleRetry("DepositOpenActivity_open");
                } else {
                    processor_id = "";
                    hideLoading();
                    // When the data reports the account as already open, only a toast is shown and
                    // this screen stays; otherwise it closes and the returned URL opens in
                    // DepositH5Activity.
                    if (base.getData().isOpen()) {
                        ToastUtils.showToast(getApplicationContext(), "存管户已开通");
                    } else {
                        finish();
                        DepositH5Activity.start(this, "开通存管账户", base.getData().getUrl());
                    }
                }
                break;
            }
        }
    }

    @OnClick({R.id.deposit_protocol_textView, R.id.deposit_next_btn, R.id.deposit_open_date_textView, R.id.deposit_open_date_limit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.deposit_protocol_textView:
                H5Activity.start(this, "存管管理委托书", "https://api.cardservice.example/cunguan2_weituoshouquan.html");
                break;
            case R.id.deposit_open_date_limit: // 授权额度
                showLimitPicker("请选择授权额度");
                break;
            case R.id.deposit_open_date_textView: // 授权时间
                showDatePicker("请选择授权日期");
                break;
            case R.id.deposit_next_btn:
                // Checks run date, limit, then agreement; the first failing one shows its toast
                // and stops the request.
                if (dateIndex < 0) {
                    ToastUtils.showToast(getApplicationContext(), "请选择授权日期");
                    return;
                }
                if (limitIndex < 0) {
                    ToastUtils.showToast(getApplicationContext(), "请填写授权额度");
                    return;
                }
                if (!mAgreeCheckBox.isChecked()) {
                    ToastUtils.showToast(getApplicationContext(), "您还没有同意存管管理委托书");
                    return;
                }
                showLoading();
                // The first request carries an empty processor id, together with the getDate
                // values of the chosen date and limit options.
                presenter.openDeposit(me.jessyan.art.mvp.Message.obtain(this), "", dateOptions.get(dateIndex).getDate(), limitOptions.get(limitIndex).getDate());
                break;
        }
    }

    // Re-sends the open request, passing the processor id returned by the server
    @Override
    protected void onDelayedRetry(String tag) {
        super.onDelayedRetry(tag);
        switch (tag){
            case "DepositOpenActivity_open":
                // Selections are read again at retry time, so changing a picker while a request is
                // pending changes what the retry sends.
                presenter.openDeposit(me.jessyan.art.mvp.Message.obtain(this), processor_id, dateOptions.get(dateIndex).getDate(), limitOptions.get(limitIndex).getDate());
                break;
        }
    }
}
