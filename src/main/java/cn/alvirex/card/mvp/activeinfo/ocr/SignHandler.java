/*
 * Carries the outcome of a sign request back to the screen that made it, on the main thread. Each
 * instance is built for either BankOcrResultActivity or ActiveinfoHomeActivity. sendSignResult and
 * sendError post a message to a main-looper Handler. On success the handler passes the
 * SignResponse to that screen's start method; on error it shows a toast and hides the screen's
 * progress dialog.
 */
package cn.alvirex.card.mvp.activeinfo.ocr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.common.model.api.entity.SignResponse;

import com.webank.normal.tools.WLogger;

public class SignHandler {


    public ActiveinfoHomeActivity getHomeActivity() {
        return this.homeActivity;
    }
    public BankOcrResultActivity getBankActivity() {
        return this.bankActivity;
    }

    private BankOcrResultActivity bankActivity;
    private ActiveinfoHomeActivity homeActivity;
    public SignHandler(BankOcrResultActivity activity) {
        this.bankActivity = activity;
    }

    public SignHandler(ActiveinfoHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * Bound to the main looper, so the activity calls below run on the UI thread whichever thread
     * posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int code = msg.arg1;
                    // An arg1 of 1 marks success; any other value, such as the 2 set by sendError,
                    // is treated as an error.
                    if (code == 1) {
                        SignResponse signResponse = (SignResponse) msg.getData().getSerializable("data_sign");
                        // Each constructor sets only one target; when the bank screen is null, the
                        // call falls through to the home screen.
                        if (bankActivity != null) {
                            bankActivity.startOcr(signResponse);
                        } else {
                            homeActivity.startOcrSdk(signResponse);
                        }

                    } else {
                        int errorCode = msg.getData().getInt("data_code");
                        String errorMsg = msg.getData().getString("data_msg");

                        WLogger.e("AppHandler", "请求失败:" + "[" + errorCode + "]," + errorMsg);
                        if (bankActivity != null) {
                            ToastUtils.show(bankActivity, "请求失败:" + "[" + errorCode + "]," + errorMsg);
                            bankActivity.dismissProgress();
                        } else {
                            ToastUtils.show(homeActivity, "请求失败:" + "[" + errorCode + "]," + errorMsg);
                            homeActivity.dismissProgress();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Error path: the code and message travel in the bundle and end up in a toast and a log line.
     */
    public void sendError(int code, String data) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("data_code", code);
        bundle.putString("data_msg", data);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Success path: the response travels as a Serializable in the bundle under data_sign, which is
     * the key the handler reads back.
     */
    public void sendSignResult(String mode, SignResponse data) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_sign", data);
        bundle.putString("data_mode", mode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
