/*
 * Activation home screen: it gates three verification steps (real name, operator, personal info)
 * and a bank-card step, then submits the activation. Each onResume with a stored token asks the
 * presenter for activation info. The reply arrives in handleMessage, which stores it in activeInfo
 * and repaints the three status rows. Clicks do nothing until activeInfo exists, and each step
 * opens only after the earlier steps are nonzero. The real-name and bank-card steps go through
 * startOcrFlow, which saves the sign URL, shows a progress dialog and requests a sign. startOcrSdk
 * then logs into the OCR SDK and launches the scan. A successful commit opens ActiveResultActivity
 * and closes this screen.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.ocr.BankOcrResultActivity;
import cn.alvirex.card.mvp.activeinfo.ocr.ResultActivity;
import cn.alvirex.card.mvp.activeinfo.ocr.SignHandler;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.activity.chinamobile.OperatorActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo.PersonInfoActivity;
import cn.alvirex.card.mvp.common.model.api.Api;
import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;
import cn.alvirex.card.mvp.common.model.api.entity.OcrResponse;
import cn.alvirex.card.mvp.common.model.api.entity.SignResponse;
import cn.alvirex.card.mvp.common.utils.StatEventUtils;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.WbCloudOcrSDK.InputData;
import com.webank.mbank.ocr.WbCloudOcrSDK.WBOCRTYPEMODE;
import com.webank.normal.tools.WLogger;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 申请激活
 */
public class ActiveinfoHomeActivity extends BasePageActivity<ActiveinfoHomePresenter> implements IView {

    /**
     * Null until the first successful info reply; onClick and updateStatusView both read it.
     */
    private ActiveInfo activeInfo;
    /**
     * Set in onClick just before startOcrFlow and read later, inside the OCR login-success
     * callback, to choose the scan type.
     */
    private WBOCRTYPEMODE ocrType;

    @BindView(R.id.bt_commit_activeall)
    Button mButton;

    @BindView(R.id.tv_mobile_operator)
    TextView mOperator;//运营商

    @BindView(R.id.iv_mobile_operator)
    ImageView mOperatorImg;

    @BindView(R.id.tv_person_info)
    TextView mPersonInfo;

    @BindView(R.id.iv_person_info)
    ImageView mPersonInfoImg;

    @BindView(R.id.tv_real_name)
    TextView mRealName;

    @BindView(R.id.iv_real_name)
    ImageView mRealNameImg;


    /**
     * Created in initConfig; handleMessage passes OCR results and errors to it, using error code
     * -100.
     */
    SignHandler ocrHelper;

    private ProgressDialog progressDialog;
    /**
     * Opened on the "config" preferences in initConfig; startOcrFlow writes "envUrl" through it.
     */
    private SharedPreferences.Editor prefsEditor;

    private String appId;
    private String openApiAppVersion;
    private String signUrl;

    /**
     * Trimmed and passed to the OCR SDK as "ocr_flag" in startOcrSdk.
     */
    private String ocrFlag = "2";


    @Nullable
    @Override
    public ActiveinfoHomePresenter obtainPresenter() {
        return new ActiveinfoHomePresenter(this,ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initConfig creates prefsEditor, ocrHelper and progressDialog, which the OCR click paths
        // rely on. The info request itself is made in onResume.
        super.initData(savedInstanceState);
        showLoading();
        setTitle(getString(R.string.activeinfo_name));
        initConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a token the screen closes without any request. Otherwise the info is reloaded
        // each time the screen returns to the front, so statuses refresh after coming back from a
        // verification screen.
        if (TextUtils.isEmpty(AppPrefs.getToken(this))){
            finish();
            return;
        }
        onNetRetry();
    }

    @OnClick({R.id.bt_commit_activeall,R.id.ll_card_bund,R.id.ll_person_info,R.id.toolbar_out,R.id.ll_mobile_operator,R.id.ll_real_name})
    public void onClick(View view){

        // This guard runs before the switch; toolbar_out is let through so the screen can close.
        if(activeInfo == null && view.getId() != R.id.toolbar_out) {//如果ACTIVE没有数据不允许点击
            return;
        }

        switch (view.getId()){
            case R.id.bt_commit_activeall:
                // The checks run in order. Example: real name 1, operator 0 gives the operator
                // toast, and nothing is sent. commitInfo runs only when all three statuses are
                // nonzero.
                if(activeInfo != null) {//如果ACTIVE没有数据不允许点击下一步
                    if(activeInfo.getReal_name_status() == 0) {
                        ToastUtils.showToast(this,"请先去实名认证");
                        return;
                    } else if(activeInfo.getOperator_status() == 0) {
                        ToastUtils.showToast(this,"请先去运营商认证");
                        return;
                    } else if(activeInfo.getPersonal_data_status() == 0) {
                        ToastUtils.showToast(this,"请先去个人信息认证");
                        return;
                    } else {

                        commitInfo();
                    }
                } else {
                    ToastUtils.showToast(this,"数据获取失效，返回重新进入");
                }
                break;
            case R.id.ll_mobile_operator:
                // The operator step opens only while it is not yet done and real name is nonzero;
                // otherwise the click does nothing.
                if(activeInfo.getOperator_status() == 0){
                    if(activeInfo.getReal_name_status() == 0) {
                        return;
                    }
                    recordEvent("card_mobile_certification");
                    recordEventWithCount("card_mobile_certification");
                    OperatorActivity.start(ActiveinfoHomeActivity.this,0);
                }
                break;
            case R.id.ll_card_bund:
                // Example: real name 1, operator 1, personal info 0 does nothing. The card step
                // needs all three nonzero and the debit card status still at 0.
                if(activeInfo.getDebit_card_status() == 0 && activeInfo.getReal_name_status() != 0 && activeInfo.getOperator_status() != 0 && activeInfo.getPersonal_data_status() != 0){
                    ocrType = WBOCRTYPEMODE.WBOCRSDKTypeBankSide;
                    startOcrFlow();
                }
                break;
            case R.id.ll_person_info:
                // Personal info opens only once both real name and operator are nonzero.
                if(activeInfo.getPersonal_data_status() == 0 ){//个人信息认证
                    if(activeInfo.getReal_name_status() == 0) {
                        return;
                    } else if (activeInfo.getOperator_status() == 0) {
                        return;
                    }
                    recordEvent("card_person_info");
                    recordEventWithCount("card_person_info");
                    PersonInfoActivity.start(this);
                }
                break;
            case R.id.ll_real_name:
                // Only the real-name step may start without any prerequisite. The events are
                // recorded after the OCR flow has been started.
                if(activeInfo.getReal_name_status() == 0){//实名认证
                    ocrType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;

                    startOcrFlow();
                    recordEvent("card_real_name");
                    recordEventWithCount("card_real_name");
                }
                break;
            case R.id.toolbar_out:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * commit() writes synchronously, so "envUrl" is stored before requestOcrSign runs. The
     * progress dialog stays up until the OCR login callback dismisses it.
     */
    private void startOcrFlow() {
        // 获取授权信息sign
        prefsEditor.putString("envUrl", signUrl);
        prefsEditor.commit();
        progressDialog.show();
        requestOcrSign();
    }


    private void requestOcrSign() {
        // If presenter is null, no sign request goes out.
        if (presenter != null) {
            presenter.loadSign(Message.obtain(this));
        }
    }

    private void initConfig() {
        prefsEditor = getSharedPreferences("config", MODE_PRIVATE).edit();

        appId = "YOUR_OCR_APP_ID";

        // Uses the "api.domain" system property when it is set, otherwise Api.APP_DOMAIN, and
        // appends a path with no leading slash. The domain must therefore end with a slash.
        signUrl = (System.getProperty("api.domain") != null ? System.getProperty("api.domain") : Api.APP_DOMAIN) + "api/mobile/v2/activation/real_name/get_ocr_sign";


        ocrHelper = new SignHandler(this);
        // Passed to the OCR SDK inside InputData, together with appId.
        openApiAppVersion = "1.0.0";
        initProgress();
    }


    /**
     * Any earlier dialog is dismissed before being replaced, so repeated calls don't leave an old
     * dialog showing. Both branches create the same dialog, and older SDK levels also force an
     * inverse background.
     */
    private void initProgress(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDialog = new ProgressDialog(this);
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setInverseBackgroundForced(true);
        }
        progressDialog.setMessage("加载中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This later call overrides the setCancelable(true) above, so the back key cannot close
        // the spinner, and neither can a touch outside it.
        progressDialog.setCancelable(false);

    }


    /**
     * Each SignResponse field is joined with "", so a null field reaches InputData as the text
     * "null". init logs in asynchronously, and both callbacks dismiss the progress dialog before
     * doing anything else.
     */
    public void startOcrSdk(SignResponse signModel) {
        Bundle inputData = new Bundle();
        inputData.putSerializable("inputData", new InputData(
                signModel.getOrder_no() + "",
                appId,
                openApiAppVersion,
                signModel.getNonce() + "",
                signModel.getUser_id() + "",
                signModel.getSign() + "",
                "ip=xxx.xxx.xxx.xxx",
                "lgt=xxx,xxx;lat=xxx.xxx"
        ));
        inputData.putString("title_bar_color", "#ffffff");
        inputData.putString("title_bar_content", "身份证识别");
        inputData.putString("water_mask_text", "仅供本次业务使用");

        inputData.putLong("scan_time", 20000L);

        inputData.putString("ocr_flag", ocrFlag.trim());

        WbCloudOcrSDK.getInstance().init(this, inputData, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // ocrType is read here, when login succeeds, not when the flow started. Result
                // code "0" counts as success. A success in bank-side mode opens
                // BankOcrResultActivity; any other mode opens ResultActivity.
                WbCloudOcrSDK.getInstance().startActivityForOcr(ActiveinfoHomeActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String msg) {
                        // ocr 返回值
                        if ("0".equals(resultCode)) {
                            //识别成功
                            if (WbCloudOcrSDK.getInstance().getModeType().equals(WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
                                //权益绑卡
                                startActivity(new Intent(ActiveinfoHomeActivity.this, BankOcrResultActivity.class));
                            } else {//实名认证
                                startActivity(new Intent(ActiveinfoHomeActivity.this, ResultActivity.class));
                            }
                        } else {
                            //识别失败
                            ToastUtils.showToast(ActiveinfoHomeActivity.this, "认证失败");
                        }
                    }

                }, ocrType);
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // "-20000" gets the parameter-error toast; any other code shows both the code and
                // the message.
                if (errorCode.equals("-20000")) {
                    ToastUtils.showToast(ActiveinfoHomeActivity.this, "传入参数有误！");
                } else {
                    ToastUtils.showToast(ActiveinfoHomeActivity.this, "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg);
                }
            }
        });
    }


    /**
     * This LoadingDialog is used for the commit request, while the OCR flow uses progressDialog.
     */
    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this,"请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Dismisses the OCR progress dialog outside the login callbacks.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str){
            // On success, the status text is passed as both title and notice. finish() closes this
            // screen, so back does not return to it.
            case "activeinfohomeactivity_commitinfo_sucess":
                hideLoading();
                ActivationEntity entity = (ActivationEntity) message.obj;
                if (entity.isSuccess()) {
                    ActiveResultActivity.start(ActiveinfoHomeActivity.this,""+entity.getApply_time(),""+entity.getStatus_text(),""+entity.getStatus_text());
                    finish();
                } else {
                    ToastUtils.showToast(this,""+entity.getStatus_text());
                }
                break;
            case "activeinfohomeactivity_info_sucess":
                hideNoNetPage();
                ActivationEntity activationEntity = (ActivationEntity) message.obj;
                // activeInfo must be assigned before the three updateStatusView calls, because the
                // operator and personal-info rows read it to check their prerequisites.
                if(activationEntity.isSuccess()) {

                    //更新图标状态显示
                    if (activationEntity == null || activationEntity.getData() == null) {
                        ToastUtils.showToast(this,"数据获取错误");
                        return;
                    }
                    activeInfo = activationEntity.getData();
                    updateStatusView(mRealName,mRealNameImg,activeInfo.getReal_name_status(),1);
                    updateStatusView(mOperator,mOperatorImg,activeInfo.getOperator_status(),2);
                    updateStatusView(mPersonInfo,mPersonInfoImg,activeInfo.getPersonal_data_status(),3);

                } else {
                    ToastUtils.showToast(this,""+activationEntity.getStatus_text());
                }
                break;
            // A successful OCR reply is forwarded with mode "data_mode_mid". On failure the helper
            // gets error -100 with the status text, or a fixed message when that text is null.
            case "certificationactivity_ocr_sucess": //Ocr结果处理
                OcrResponse orcResponse = (OcrResponse) message.obj;
                if (orcResponse.isSuccess()) {
                    handleOcrResult("data_mode_mid", orcResponse);
                } else {
                    if (orcResponse.getStatus_text() != null) {
                        ocrHelper.sendError(-100, "" + orcResponse.getStatus_text());
                    } else {
                        ocrHelper.sendError(-100, "get response is null");
                    }
                }
                break;
            case "certificationactivity_ocr_failed":
                ocrHelper.sendError(-100, "请检查网络设置");
                break;
            // This tag only hides the commit loading dialog, while "request_result_failed_page"
            // shows the no-network page.
            case "request_result_failed":
                hideLoading();
                break;
            case "request_result_failed_page":
                showNoNetPage();
                break;
            default:
                break;
        }
    }

    /**
     * @param status 状态:0未认证 1已认证
     * @param type 1为实名认证状态,2为运营商认证状态,3为个人信息认证状态
     */
    private void updateStatusView(TextView view,ImageView imageView,int status,int type) {
        // Returns early if either view is null.
        if (view == null || imageView == null) {
            return;
        }
        // Status 0 shows "去认证": orange with the arrow icon when the row's prerequisites are met,
        // grey with the icon hidden when they are not. Status 1 shows grey "已认证". Any other value
        // leaves the row unchanged. Example: real name 1, operator 0, personal info 0 makes the
        // operator row orange and the personal row grey.
        if(status == 0) {
            if(type == 1) {
                view.setText("去认证");
                view.setTextColor(ContextCompat.getColor(this,R.color.orange_theme_text));
                imageView.setVisibility(View.VISIBLE);
            } else if(type == 2){
                if(activeInfo.getReal_name_status() == 0) {
                    //一个不认证
                    view.setText("去认证");
                    view.setTextColor(ContextCompat.getColor(this,R.color.gray_text_F9));
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    view.setText("去认证");
                    view.setTextColor(ContextCompat.getColor(this,R.color.orange_theme_text));
                    imageView.setVisibility(View.VISIBLE);
                }
            } else if(type == 3){
                if((activeInfo.getReal_name_status() == 0) || (activeInfo.getOperator_status() == 0)) {
                    //一个不认证
                    view.setText("去认证");
                    imageView.setVisibility(View.INVISIBLE);
                    view.setTextColor(ContextCompat.getColor(this,R.color.gray_text_F9));
                } else {
                    view.setText("去认证");
                    view.setTextColor(ContextCompat.getColor(this,R.color.orange_theme_text));
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        } else if(status == 1) {
            view.setText("已认证");
            view.setTextColor(ContextCompat.getColor(this,R.color.gray_text_F40));
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onNetRetry() {
        if (presenter == null) {
            return;
        }
        // onResume calls this too, so every return to the screen sends a fresh info request.
        presenter.loadActivationInfo(Message.obtain(this)); // 开始请求
    }


    private void commitInfo(){
        if(presenter != null) {
            // The loading dialog is hidden in handleMessage(), either by the commit reply or by
            // "request_result_failed".
            showLoadingDialog();
            presenter.commitInfo(Message.obtain(this));
        }
    }


    public static void start(Activity activity) {
        // No extras are passed; the screen loads everything it needs in onResume.
        Intent intent = new Intent(activity, ActiveinfoHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activeinfo_home;
    }


    /**
     * 处理OCR结果
     */
    private void handleOcrResult(String mode, OcrResponse response) {
        // A success response goes to the helper under the given mode. Otherwise an error is sent
        // only when the status text is empty, so a failure with non-empty text sends nothing here.
        if (response.isSuccess() && ocrHelper != null) {
            WLogger.d(TAG, "签名请求成功");
            ocrHelper.sendSignResult(mode, response.getData());
        } else if (TextUtils.isEmpty(response.getStatus_text())&& ocrHelper != null) {
            ocrHelper.sendError(-100, ""+response.getStatus_text());
        }
    }


    private void recordEventWithCount(String event) {
        // Each step click records both this timing event and the click event from recordEvent,
        // under the same name.
        StatEventUtils.trackTiming(0, this, event);
    }
    /**
     * 埋点
     */
    private void recordEvent(String event) {
        StatEventUtils.trackClick(this,event);
    }
}
