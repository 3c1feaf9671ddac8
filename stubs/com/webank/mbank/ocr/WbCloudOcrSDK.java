// Stand-in for the WeBank cloud OCR SDK (com.webank.mbank.ocr) WbCloudOcrSDK: not the service or
// its camera screen. init signs in when the Bundle carries "inputData"; startActivityForOcr "scans"
// the card a run or test has put in front of the camera (putIdCard / putBankCard) and reports "0"
// when one of the requested kind is there, otherwise a failure.
package com.webank.mbank.ocr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeBankSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String msg);
    }

    public static class InputData implements Serializable {
        public final String orderNo;
        public final String appId;
        public final String appVersion;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final String ip;
        public final String gps;

        public InputData(String orderNo, String appId, String appVersion, String nonce, String userId,
                         String sign, String ip, String gps) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.appVersion = appVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.ip = ip;
            this.gps = gps;
        }
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private static volatile EXIDCardResult idCardInFront;
    private static volatile EXBankCardResult bankCardInFront;

    private WBOCRTYPEMODE modeType;
    private EXIDCardResult resultReturn;
    private EXBankCardResult bankCardResult;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** Puts an identity card in front of the camera (null takes it away). */
    public static void putIdCard(EXIDCardResult card) {
        idCardInFront = card;
    }

    /** Puts a bank card in front of the camera (null takes it away). */
    public static void putBankCard(EXBankCardResult card) {
        bankCardInFront = card;
    }

    public void init(Context context, Bundle data, OcrLoginListener listener) {
        if (data != null && data.getSerializable("inputData") instanceof InputData) {
            listener.onLoginSuccess();
        } else {
            listener.onLoginFailed("-20000", "传入参数有误");
        }
    }

    public void startActivityForOcr(Activity activity, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode;
        boolean bank = mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide;
        if (bank ? bankCardInFront == null : idCardInFront == null) {
            listener.onFinish("-1", "未识别到证件");
            return;
        }
        if (bank) {
            bankCardResult = bankCardInFront;
        } else {
            resultReturn = idCardInFront;
        }
        listener.onFinish("0", "识别成功");
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    public EXBankCardResult getBankCardResult() {
        return bankCardResult;
    }
}
