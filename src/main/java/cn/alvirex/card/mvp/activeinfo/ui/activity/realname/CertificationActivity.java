/*
 * Runs the real-name check screen. initData pre-fills the name and ID-number fields from the
 * result held by the WbCloudOcrSDK singleton. The button checks both fields, shows a loading
 * dialog and asks ActiveinfoHomePresenter to verify them. Replies come back through handleMessage,
 * which either ends the flow with the success page or a toast, or schedules a retry that
 * onDelayedRetry turns into another request carrying processorId. The loading dialog stays up
 * across all polling rounds and is hidden only where the flow ends.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.realname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ClearEditText;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage.CertificationSucessActivity;
import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CertificationActivity extends BasePageActivity implements IView {

    @BindView(R.id.tv_Certification_cardnum)
    ClearEditText mNum;

    @BindView(R.id.tv_Certification_name)
    ClearEditText mName;
    /**
     * Read once in initData; only its type, name and cardNum are used.
     */
    private EXIDCardResult idCardResult;


    /**
     * Processor id of a pending verification, taken from a waiting reply and sent with each poll.
     * It starts as an empty string and is set back to one whenever the flow ends, whether by
     * success, rejection or request failure.
     */
    private String processorId = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_certification;
    }

    /**
     * sendCertificationRequest casts the presenter built here to ActiveinfoHomePresenter, so both
     * places must keep the same type.
     */
    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getResources().getString(R.string.real_name));
        // Takes the result held by the SDK singleton; a type other than 0, 1 or 2 leaves both
        // fields as the layout has them.
        idCardResult = WbCloudOcrSDK.getInstance().getResultReturn();
        // fill the form from the OCR result; type 2 only carries the card number
        if (idCardResult.type == 1) {
            mName.setText(idCardResult.name);
            mNum.setText(idCardResult.cardNum);
        } else if (idCardResult.type == 2) {
            mNum.setText(idCardResult.cardNum);
        } else if (idCardResult.type == 0) {
            mName.setText(idCardResult.name);
            mNum.setText(idCardResult.cardNum);
        }
    }

    /**
     * Consumes the back key so it goes through goBack instead of the default finish; every other
     * key falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches the screen with no extras; all its input comes from the OCR SDK and the user.
     */
    public static void start(Activity launch) {
        launch.startActivity(new Intent(launch, CertificationActivity.class));
    }

    @Nullable
    public ActiveinfoHomePresenter buildPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The same LoadingDialog instance is shown once per button press and stays up through every
     * poll round.
     */
    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoadingDialog() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Dispatches on message.str. A failed entity ends the flow with its status text as a toast. A
     * successful one either waits (stores the processor id and retries), polls again (retries with
     * the current id) or ends with the success page. Example: a waiting reply with id P, then a
     * needPolling reply, then a final reply gives two retries that each send P, then the success
     * page opens and this screen finishes.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "certificationactivity_info_sucess":
                ActivationEntity entity = (ActivationEntity) message.obj;
                if (entity.isSuccess()) {
                    if (entity.isWaiting()) {
                        processorId = entity.getData().getProcessor_id();
                        scheduleRetry("watting_polltag");
                    } else {
                        // Retries without touching processorId, so the id stored from an earlier
                        // waiting reply is still sent.
                        if (entity.needPolling()) {
                            scheduleRetry("watting_polltag");
                        } else {
                            processorId = "";
                            hideLoadingDialog();
                            // Finishing after the launch keeps back on the success page from
                            // returning to this form.
                            CertificationSucessActivity.start(this, getResources().getString(R.string.real_name));
                            finish();
                        }
                    }
                } else {
                    processorId = "";
                    hideLoadingDialog();
                    ToastUtils.show(this, "" + entity.getStatus_text());
                }
                break;
            // A failed request only clears the pending id and hides the dialog; no message is
            // shown here.
            case "request_result_failed":
                processorId = "";
                hideLoadingDialog();
                break;
            default:
        }
    }


    @OnClick({R.id.certification_button})
    void onClick(View view) {
        // Checks the name before the number, so with both empty only the name prompt appears.
        // Values are trimmed both for the check and for the request.
        if (view.getId() == R.id.certification_button) {
            if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                ToastUtils.show(this, "请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(mNum.getText().toString().trim())) {
                ToastUtils.show(this, "请输入身份证号码");
                return;
            }
            showLoadingDialog();
            // null marks a new request rather than a poll.
            sendCertificationRequest(null);
        }
    }

    /**
     * In any OCR mode other than the normal one, reopens ActiveinfoHomeActivity before finishing;
     * in normal mode it just finishes.
     */
    private void goBack() {
        if (WbCloudOcrSDK.getInstance().getModeType() != WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) {
            startActivity(new Intent(this, ActiveinfoHomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Does nothing when no presenter is attached. Both branches send the trimmed field values, and
     * only the last argument differs: null for a new request, the given id for a poll.
     */
    private void sendCertificationRequest(String processorId) {
        if (presenter != null) {
            if (processorId == null) {
                ((ActiveinfoHomePresenter) presenter).verifyRealName(Message.obtain(this), mName.getText().toString().trim(), mNum.getText().toString().trim(), null);
            } else {
                ((ActiveinfoHomePresenter) presenter).verifyRealName(Message.obtain(this), mName.getText().toString().trim(), mNum.getText().toString().trim(), processorId);
            }
        }
    }

    /**
     * Only the "watting_polltag" tag, the one handleMessage passes to scheduleRetry, triggers a
     * poll; other tags are ignored.
     */
    @Override
    protected void onDelayedRetry(String tag) {
        switch (tag) {
            case "watting_polltag":
                sendCertificationRequest(processorId);
                break;
            default:
                break;
        }
    }

}
