/*
 * Shows one message in detail. The message comes from the Intent extra set by start or
 * startInNewTask, or, when that extra is missing, from parsing the custom content of a push click
 * result. Once a message is available, it is reported as read through the presenter. setData then
 * picks a layout: system messages and unknown types show plain title, time and content. Non-system
 * types 2, 3 and 4 show the hint text plus two key/value rows, and in some states a button that
 * opens another screen. The layout helpers all read mMessageEntity and are only reached after
 * setData has found it non-null.
 */
package cn.alvirex.card.mvp.message.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.MessageEntity;
import cn.alvirex.card.mvp.common.model.api.entity.MessageExtra;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.message.presenter.MessagePresenter;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;

import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity<MessagePresenter> {

    @BindView(R.id.toolbar_title)
    TextView mTitleView;
    @BindView(R.id.message_title_textView)
    TextView mTitleTextView;
    @BindView(R.id.message_hint_textView)
    TextView mHintTextView;
    @BindView(R.id.message_time_textView)
    TextView mTimeTextView;
    @BindView(R.id.message_content_textView)
    TextView mContentTextView;
    @BindView(R.id.detail_submit_btn)
    Button mSubmit;
    @BindView(R.id.message_list_layout)
    LinearLayout mListLayout;
    @BindView(R.id.message_first_layout)
    LinearLayout mFirstLayout;
    @BindView(R.id.message_first_key)
    TextView mFirstKeyText;
    @BindView(R.id.message_first_value)
    TextView mFirstValueText;
    @BindView(R.id.message_second_layout)
    LinearLayout mSecondLayout;
    @BindView(R.id.message_second_key)
    TextView mSecondKeyText;
    @BindView(R.id.message_second_value)
    TextView mSecondtValueText;
    @BindView(R.id.message_third_layout)
    LinearLayout mThirdLayout;
    @BindView(R.id.message_third_key)
    TextView mThirdKeyText;
    @BindView(R.id.message_third_value)
    TextView mThirdValueText;
    @BindView(R.id.message_fourth_layout)
    LinearLayout mFourthLayout;
    @BindView(R.id.message_fourth_key)
    TextView mFourthKeyText;
    @BindView(R.id.message_fourth_value)
    TextView mFourthValueText;
    /**
     * The message on screen. It stays null until initData fills it, and stays null if neither the
     * Intent nor the push payload supplies one.
     */
    private MessageEntity mMessageEntity;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_detail;
    }

    @Nullable
    @Override
    public MessagePresenter obtainPresenter() {
        return newPresenter();
    }

    /**
     * 新的业务层对象
     *
     */
    @Nullable
    public MessagePresenter newPresenter() {
        return new MessagePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleView.setText("消息详情");
        // This key must match the one used by start and startInNewTask.
        mMessageEntity = (MessageEntity) getIntent().getSerializableExtra("intent_key_message");
        if (mMessageEntity == null) {//从推送点击结果中解析消息
            XGPushClickedResult click = null;
            // Each push step is wrapped on its own, so a failure leaves click or custom null and
            // falls through to the error toast instead of ending the activity.
            try {
                click = XGPushManager.onActivityStarted(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String custom = null;
            if (click != null) {
                try {//获取自定义key-value
                    custom = click.getCustomContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For an empty or missing payload this toast shows, and setData shows the same toast
            // again, because mMessageEntity is still null.
            if (custom == null || custom.length() == 0) {
                ToastUtils.showToast(this, "数据获取错误");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    // The entity is created before the keys are read. If any key is missing, the
                    // catch drops the partly filled entity, so only the error toast is shown.
                    mMessageEntity = new MessageEntity();
                    mMessageEntity.setId(jsonObject.getInt("id"));
                    mMessageEntity.setContent(jsonObject.getString("content"));
                    mMessageEntity.setTitle(jsonObject.getString("title"));
                    mMessageEntity.setLink(jsonObject.getString("link"));
                    mMessageEntity.setMessage_at(jsonObject.getString("message_at"));
                    mMessageEntity.setMessage_type(jsonObject.getInt("message_type"));
                    mMessageEntity.setSystem_message(jsonObject.getBoolean("is_system_message"));
                    // message_detail is read as text and parsed by Gson into MessageExtra; a Gson
                    // parse error also ends up in the catch below.
                    String messageDetail = jsonObject.getString("message_detail");
                    Gson gson = new Gson();
                    MessageExtra messageExtra = gson.fromJson(messageDetail, MessageExtra.class);
                    mMessageEntity.setMessage_detail(messageExtra);
                } catch (Exception e) {
                    e.printStackTrace();
                    mMessageEntity = null;
                }
            }
        }
        // presenter is checked because obtainPresenter is marked Nullable. When no message was
        // found, nothing is reported.
        if (mMessageEntity != null && presenter != null) {
            presenter.updateMessageRead(this, mMessageEntity.getId() + "", mMessageEntity.isSystem_message());
        }

        setData();
    }

    private void setData() {
        if (mMessageEntity != null) {
            // A system message ignores its type and never shows the key/value rows.
            if (mMessageEntity.isSystem_message()) {
                mListLayout.setVisibility(View.GONE);
                mHintTextView.setVisibility(View.GONE);
                mContentTextView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(mMessageEntity.getTitle() + "");
                mTimeTextView.setText(mMessageEntity.getMessage_at());
                mContentTextView.setText(mMessageEntity.getContent());
            } else {
                // showAllFields first makes every section visible, so each type helper only hides
                // what it does not use. Type 1 and any value other than 2, 3 or 4 fall through to
                // setContentOnly.
                showAllFields();
                if (mMessageEntity.getMessage_type() == 4) {
                    //激活相关消息
                    setApplyResultData();
                } else if (mMessageEntity.getMessage_type() == 2) {
                    //分期单审核结果
                    setInstallmentData();
                } else if (mMessageEntity.getMessage_type() == 3) {
                    //还款相关提醒
                    setRepaymentData();
                } else {
                    setContentOnly();
                }
            }
        } else {
            ToastUtils.showToast(this, "数据获取错误");
        }

    }

    /**
     * mSubmit is not touched here. It keeps the visibility the layout gives it unless
     * setInstallmentData or setRepaymentData sets it.
     */
    private void showAllFields() {
        mHintTextView.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.GONE);
        mListLayout.setVisibility(View.VISIBLE);
        mFirstLayout.setVisibility(View.VISIBLE);
        mSecondLayout.setVisibility(View.VISIBLE);
        mThirdLayout.setVisibility(View.VISIBLE);
        mFourthLayout.setVisibility(View.VISIBLE);
    }

    private void setApplyResultData() {
        mThirdLayout.setVisibility(View.GONE);
        mFourthLayout.setVisibility(View.GONE);
        mTitleTextView.setText(mMessageEntity.getTitle() + "");
        mTimeTextView.setText(mMessageEntity.getMessage_at());
        mHintTextView.setText(mMessageEntity.getContent());
        mFirstKeyText.setText("申请时间");
        mFirstValueText.setText(mMessageEntity.getMessage_detail().getApply_time());
        // An empty or null reason counts as success. This is the same rule MessageActivity uses to
        // pick the activation result title.
        if (TextUtils.isEmpty(mMessageEntity.getMessage_detail().getReason())) {
            mSecondKeyText.setText("激活结果");
            mSecondtValueText.setText("激活成功");
        } else {
            mSecondKeyText.setText("失败原因");
            mSecondtValueText.setText(mMessageEntity.getMessage_detail().getReason());
        }
    }

    private void setInstallmentData() {
        mThirdLayout.setVisibility(View.GONE);
        mFourthLayout.setVisibility(View.GONE);
        mTitleTextView.setText(mMessageEntity.getTitle() + "");
        mTimeTextView.setText(mMessageEntity.getMessage_at());
        mHintTextView.setText(mMessageEntity.getContent());
        mFirstKeyText.setText("分期金额");
        mFirstValueText.setText(mMessageEntity.getMessage_detail().getAmount());
        mSecondKeyText.setText("医院名称");
        mSecondtValueText.setText(mMessageEntity.getMessage_detail().getHospital_name());
        // Only a successful application shows the button. Its click builds an Installment that
        // carries only the id and opens ApplyDetailActivity with it.
        if (mMessageEntity.getMessage_detail().isApplySuccess()) {
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setText(R.string.home_see_detail);
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Installment installment = new Installment();
                    installment.setInstallment_id(mMessageEntity.getMessage_detail().getInstallment_id());
                    ApplyDetailActivity.start(MessageDetailActivity.this, installment);
                }
            });
        } else {
            mSubmit.setVisibility(View.GONE);
        }
    }

    private void setRepaymentData() {
        mTitleTextView.setText(mMessageEntity.getTitle() + "");
        mTimeTextView.setText(mMessageEntity.getMessage_at());
        mHintTextView.setText(mMessageEntity.getContent());
        // Both branches hide rows three and four; only the unpaid branch shows the payment button.
        if (mMessageEntity.getMessage_detail().isFinish()) {
            //已还款 借款 分期期数
            mThirdLayout.setVisibility(View.GONE);
            mFourthLayout.setVisibility(View.GONE);
            mFirstKeyText.setText("借款金额");
            mFirstValueText.setText(mMessageEntity.getMessage_detail().getLoan_amount());
            mSecondKeyText.setText("分期期数");
            // Adding "" turns the number into text, so setText takes it as a CharSequence rather
            // than as a resource id.
            mSecondtValueText.setText(mMessageEntity.getMessage_detail().getPeriod_number() + "");
        } else {
            //还款提醒
            mThirdLayout.setVisibility(View.GONE);
            mFourthLayout.setVisibility(View.GONE);
            mFirstKeyText.setText("还款金额");
            mFirstValueText.setText(mMessageEntity.getMessage_detail().getPay_amount());
            mSecondKeyText.setText("账单期数");
            // Example: current period 2 and period number 6 show as 2/6.
            mSecondtValueText.setText(mMessageEntity.getMessage_detail().getCurrent_period() + "/" + mMessageEntity.getMessage_detail().getPeriod_number());
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setText(R.string.btn_go_payment);
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The bill URL is read from mMessageEntity when the button is tapped, not when
                    // the listener is set.
                    H5Activity.start(MessageDetailActivity.this, "账单", mMessageEntity.getMessage_detail().getBill_detail_url());
                }
            });
        }
    }

    /**
     * Uses the same layout as the system-message branch in setData.
     */
    private void setContentOnly() {
        mListLayout.setVisibility(View.GONE);
        mHintTextView.setVisibility(View.GONE);
        mContentTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(mMessageEntity.getTitle() + "");
        mTimeTextView.setText(mMessageEntity.getMessage_at());
        mContentTextView.setText(mMessageEntity.getContent());
    }

    public static void start(Activity activity, MessageEntity messageEntity) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("intent_key_message", messageEntity);
        activity.startActivity(intent);
    }

    public static void startInNewTask(Context context, MessageEntity messageEntity) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("intent_key_message", messageEntity);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen.
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
