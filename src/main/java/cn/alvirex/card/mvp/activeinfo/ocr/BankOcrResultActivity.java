/*
 * Shows a scanned bank card number split into up to five boxes of four digits, and lets the user
 * rescan or confirm. On creation it reads the last bank-card result kept by the OCR SDK singleton,
 * fills the boxes, locks them against editing and spaces them across the screen width. A rescan
 * shows the progress dialog and asks SignRequestUseCase for a sign. SignHandler later delivers the
 * reply on the main thread to startOcr, which logs the SDK in and starts the camera scan. A
 * successful scan replaces this screen with a fresh copy that reads the new result, while
 * confirming moves on to card binding.
 */
package cn.alvirex.card.mvp.activeinfo.ocr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.cardbund.CardBundActivity;
import cn.alvirex.card.mvp.common.model.api.entity.SignResponse;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.ui.component.RoundImageView;
import com.webank.normal.tools.WLogger;

import java.lang.reflect.Method;
import java.security.SecureRandom;

public class BankOcrResultActivity extends Activity implements View.OnClickListener {
    private RoundImageView cardImage;
    private EditText cardNoFirst;
    private EditText cardNoSecond;
    private EditText cardNoThird;
    private EditText cardNoFourth;
    private EditText cardNoFifth;
    private LinearLayout cardNoTextLayout;
    private ProgressDialog progressDialog;
    /**
     * Sign requester wired to a SignHandler that calls back into this activity; it is created in
     * init before any click can use it.
     */
    private SignRequestUseCase signRequest;

    private String openApiAppVersion;
    private String appId;
    /**
     * Refreshed on each rescan tap in onClick.
     */
    private String nonce;
    private String orderNo;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_ocr_activity_result);
        initViews();
        init();
    }
    /**
     * Called by SignHandler when the sign request fails, to hide the spinner shown by the rescan
     * tap.
     */
    public void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }


    }

    /**
     * Binds the views and routes every click to onClick, including taps on the five number boxes.
     */
    private void initViews() {
        ImageView exitImage = findView(R.id.wb_bank_ocr_exit);
        RelativeLayout cameraOcr = findView(R.id.wb_bank_ocr_camera);
        Button sureResult = findView(R.id.wb_bank_ocr_sure);
        cardImage = findView(R.id.wb_bank_card_no_image);
        cardNoFirst = findView(R.id.wb_bank_no_one);
        cardNoSecond = findView(R.id.wb_bank_no_two);
        cardNoThird = findView(R.id.wb_bank_no_three);
        cardNoFourth = findView(R.id.wb_bank_no_four);
        cardNoFifth = findView(R.id.wb_bank_no_five);
        cardNoTextLayout = findView(R.id.wb_bank_card_no_text);
        exitImage.setOnClickListener(this);
        cameraOcr.setOnClickListener(this);
        sureResult.setOnClickListener(this);
        cardNoFirst.setOnClickListener(this);
        cardNoSecond.setOnClickListener(this);
        cardNoThird.setOnClickListener(this);
        cardNoFourth.setOnClickListener(this);
        cardNoFifth.setOnClickListener(this);
    }

    /**
     * Rebuilds the spinner dialog, dismissing any earlier one first so it does not stay on screen
     * without a reference.
     */
    private void  initProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Both branches build the same dialog; older platforms also force the inverse background.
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
        // This later call overrides the earlier true, so the back key cannot close the dialog and
        // only dismiss calls hide it.
        progressDialog.setCancelable(false);
    }

    /**
     * Generic lookup that casts to whatever type the assignment expects; a wrong type fails with
     * ClassCastException at the assignment.
     */
    private <T> T findView(int id) {
        return (T)this.findViewById(id);
    }


    /**
     * Builds the sign pipeline, then fills the card boxes from the SDK's stored bank-card result.
     * With no result, or with an empty number, the boxes stay as the layout left them.
     */
    private void init() {
        appId = "YOUR_OCR_APP_ID";
        SignHandler ocrHandler = new SignHandler(this);
        signRequest = new SignRequestUseCase(ocrHandler);
        openApiAppVersion = "1.0.0";
        // Made before the early returns below, since scanning again shows it in any case.
        initProgress();
        EXBankCardResult bankCardResult = WbCloudOcrSDK.getInstance().getBankCardResult();
        if (bankCardResult == null) {
            return;
        }
        cardImage.setImageBitmap(bankCardResult.bankcardNoPhoto);
        String bankNo = bankCardResult.bankcardNo;
        if (TextUtils.isEmpty(bankNo)) {
            return;
        }
        // Groups are four characters long, so the first two boxes need at least eight characters
        // in the number.
        cardNoFirst.setText(bankNo.substring(0, 4));
        cardNoFirst.setFocusable(false);
        cardNoFirst.setFocusableInTouchMode(false);
        cardNoSecond.setText(bankNo.substring(4, 8));
        cardNoSecond.setFocusable(false);
        cardNoSecond.setFocusableInTouchMode(false);
        // The later boxes are locked before any text goes in; a tap handled in onClick unlocks a
        // box for editing.
        cardNoThird.setFocusable(false);
        cardNoThird.setFocusableInTouchMode(false);
        cardNoFourth.setFocusable(false);
        cardNoFourth.setFocusableInTouchMode(false);
        cardNoFifth.setFocusable(false);
        cardNoFifth.setFocusableInTouchMode(false);

        // Row width in pixels is the screen width less 15dp, e.g. 1080 - 45 = 1035 at density 3.
        int width = getScreenSize(this).x - dpToPx(this, 15);
        // Measuring with no constraints gives the natural width of a box holding four digits, and
        // that width is used for every box in the gap sums below.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        cardNoFirst.measure(w, h);
        // Numbers of 9 to 12 characters fill three boxes and keep the layout's own spacing; longer
        // numbers take a full third group of four.
        if (bankNo.length() > 8 && bankNo.length() <= 12) {
            cardNoThird.setText(bankNo.substring(8, bankNo.length()));
        } else {
            cardNoThird.setText(bankNo.substring(8, 12));
            // Up to 16 characters fill four boxes with five equal gaps. With a row of 1035 and
            // boxes of 200, the gap is (1035 - 800) / 5 = 47 px, applied as left padding.
            if (bankNo.length() <= 16) {
                cardNoFourth.setText(bankNo.substring(12, bankNo.length()));
                int gapWidth = (width - cardNoFirst.getMeasuredWidth()*4)/5;
                cardNoFirst.setPadding(gapWidth, 0, 0, 0);
                cardNoSecond.setPadding(gapWidth, 0, 0, 0);
                cardNoThird.setPadding(gapWidth, 0, 0, 0);
                cardNoFourth.setPadding(gapWidth, 0, 0, 0);
            } else {
                // Beyond 16 characters the fifth box takes the rest and six gaps share the space,
                // e.g. (1035 - 1000) / 6 = 5 px.
                int gapWidth = (width - cardNoFirst.getMeasuredWidth()*5)/6;
                cardNoFourth.setText(bankNo.substring(12, 16));
                cardNoFifth.setText(bankNo.substring(16, bankNo.length()));
                cardNoFirst.setPadding(gapWidth, 0, 0, 0);
                cardNoSecond.setPadding(gapWidth, 0, 0, 0);
                cardNoThird.setPadding(gapWidth, 0, 0, 0);
                cardNoFourth.setPadding(gapWidth, 0, 0, 0);
                cardNoFifth.setPadding(gapWidth, 0, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Exit starts the home screen and removes this one from the back stack.
        if (v.getId() == R.id.wb_bank_ocr_exit) { // 退出
            finish();
            Intent i = new Intent(BankOcrResultActivity.this, ActiveinfoHomeActivity.class);
            startActivity(i);
        }else if(v.getId() == R.id.wb_bank_ocr_camera) { // 银行卡OCR
            // Shows the spinner and makes fresh values for this attempt: a timestamped user id and
            // order number, plus a 32-letter nonce. The spinner is hidden again by the login
            // callbacks or, on a failed sign request, by SignHandler.
            progressDialog.show();
            userId = "ocr" + System.currentTimeMillis();
            nonce = randomString(32);
            orderNo = "ocr_orderNo" + System.currentTimeMillis();
            startOcrScan();
        } else if(v.getId() == R.id.wb_bank_ocr_sure) { // 确认
            // Confirm moves on to card binding and removes this screen from the back stack.
            CardBundActivity.start(this);
            finish();
        } else if(v.getId() == R.id.wb_bank_no_one) {
            // Tapping a box restores the focus that init cleared; making a view focusable in touch
            // mode also makes it focusable.
            cardNoFirst.setFocusableInTouchMode(true);
            cardNoFirst.setFocusable(true);
            cardNoFirst.requestFocus();
        } else if(v.getId() == R.id.wb_bank_no_two) {
            cardNoSecond.setFocusableInTouchMode(true);
            cardNoSecond.setFocusable(true);
            cardNoSecond.requestFocus();
        } else if(v.getId() == R.id.wb_bank_no_three) {
            // The last three boxes are also set enabled before they take focus.
            cardNoThird.setFocusableInTouchMode(true);
            cardNoThird.setEnabled(true);
            cardNoThird.requestFocus();
        } else if(v.getId() == R.id.wb_bank_no_four) {
            cardNoFourth.setFocusableInTouchMode(true);
            cardNoFourth.setEnabled(true);
            cardNoFourth.requestFocus();
        } else if(v.getId() == R.id.wb_bank_no_five) {
            cardNoFifth.setFocusableInTouchMode(true);
            cardNoFifth.setEnabled(true);
            cardNoFifth.requestFocus();
        }
    }

    /**
     * Only asks for a sign; the scan itself starts in startOcr once SignHandler delivers the
     * response.
     */
    private void startOcrScan() {
        //请求获取sign，以获取OCR信息
        signRequest.requestSign("data_mode_mid");
    }

    /**
     * Builds a string of mixed-case ASCII letters. nextInt % 52 lies in -51..51, so its absolute
     * value indexes 52 letters: 0..25 map to 'A'..'Z' and 26..51 map to 'a'..'z', e.g. 30 gives
     * 'e'. If the SHA1PRNG provider is unavailable, the exception is printed and an empty string
     * is returned.
     */
    private static String randomString(int length) {
        String result = "";
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            StringBuilder sb = new StringBuilder();
            int range = 'z' - 'a' + 1;
            for (int i = 0; i < length; i++) {
                int letterIndex = Math.abs(random.nextInt() % (range + range));
                if (letterIndex >= range) {
                    sb.append((char) ('a' + letterIndex - range));
                } else {
                    sb.append((char) ('A' + letterIndex));
                }
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs into the OCR SDK with the server's order number, nonce, user id and sign, plus this
     * activity's app id and version. Appending "" turns each field into a String, so a null field
     * becomes the text null.
     */
    public void startOcr(SignResponse signResponse) {
        Bundle data = new Bundle();
        //需要UserId、OrderNo、opensdk的，请在初始化sdk前给service设置下面参数至OpenSDK
        data.putSerializable("inputData",new WbCloudOcrSDK.InputData(signResponse.getOrder_no()+"",
                appId,
                openApiAppVersion,
                signResponse.getNonce()+"",
                signResponse.getUser_id()+"",
                signResponse.getSign()+"",
                "ip=xxx.xxx.xxx.xxx",
                "lgt=xxx,xxx;lat=xxx.xxx"));
        // Display settings handed to the SDK under these keys.
        data.putString("title_bar_color","#ffffff");
        data.putString("title_bar_content","身份证识别");
        data.putString("water_mask_text","仅供本次业务使用");

        data.putLong("scan_time", 20 * 1000);
        //初始化OCRSDK
        WbCloudOcrSDK.getInstance().init(this, data, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                // Both login outcomes hide the spinner shown by the rescan tap.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                //Sdk初始化授权成功，方可启动sdk
                WbCloudOcrSDK.getInstance().startActivityForOcr(
                        BankOcrResultActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                            @Override
                            public void onFinish(String code, String msg) {
                                // On success this screen finishes before a fresh copy is started,
                                // so the new copy reads the new result in init. A failed or
                                // cancelled scan keeps this screen and its card number.
                                if ("0".equals(code)) { // 成功
                                    finish();
                                    WLogger.d("ResultActivity","识别成功");
                                    Intent i = new Intent(BankOcrResultActivity.this, BankOcrResultActivity.class);
                                    startActivity(i);
                                    WLogger.d("ResultActivity","银行卡信息:" + WbCloudOcrSDK.getInstance().getBankCardResult().toString());
                                } else {
                                    WLogger.d("ResultActivity","识别失败");
                                }
                            }
                        }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide);
            }

            // A login failure leaves this screen and its card number as they were and only reports
            // the error.
            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                //sdk初始化授权失败
                if (errorCode.equals("-20000")) {
                    ToastUtils.show(BankOcrResultActivity.this, "传入参数有误！" + errorMsg);
                } else {
                    ToastUtils.show(BankOcrResultActivity.this, "登录OCR sdk失败！"
                            + "errorCode= " + errorCode + " ;errorMsg=" + errorMsg);
                }
            }
        });
    }
    /**
     * Returns the full display size in pixels. The getMetrics values are the fallback. On API 14
     * to 16, getRawWidth and getRawHeight are called by reflection; from API 17, getRealSize is
     * used, which also counts the system bars. Any reflection failure keeps the metrics values.
     */
    private static Point getScreenSize(Context context) {
        WindowManager window = (WindowManager) context
                .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                height = (Integer) mGetRawH.invoke(display);
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class)
                        .invoke(display, realSize);
                height = realSize.y;
                width = realSize.x;
            } catch (Exception ignored) {
            }
        }
        return new Point(width, height);
    }

    /**
     * dip转换为px
     *
     * @param context
     * @param dipValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25
        // + 0.5, giving 41, and at density 3.0 it is 45.5, giving 45.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5F);
    }
}
