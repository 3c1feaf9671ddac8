/*
 * Decodes one picture per launch and routes on the text found and on the type extra the caller
 * set. initData reads the type, decodes the bitmap from Camera.capture() with ZXing, derives a
 * hospital id from the same text, then picks one outcome and finishes. decode and hospitalId
 * absorb their own failures, returning null and 0, so every failure ends on the scan-failed page.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.mvp.apply.ui.InstallmentActivity;
import cn.alvirex.card.mvp.yimeistaging.presenter.ScanPresenter;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import standin.Camera;

/**
 * 扫一扫：读取相机画面中的二维码。type "1" 为医院二维码 (参数 hospital_channel_id)，打开分期申请页；
 * type "3" 为特权卡二维码，以结果码 3 和 extra "code" 返回给请求 188。无法识别时打开扫描失败页。
 */
public class ScannerActivity extends BaseActivity<ScanPresenter> {

    /**
     * The boolean and int arguments are the scanner view options of the callers; this scanner has
     * no options, so they are not used.
     */
    public static void start(Activity activity, boolean b1, int i1, int i2, boolean b2, boolean b3, boolean b4, String type) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 188);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scanner;
    }

    @Nullable
    @Override
    public ScanPresenter obtainPresenter() {
        return new ScanPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        // Decoding happens at once in initData, so a single capture decides the outcome.
        String text = decode(Camera.capture());
        // Computed for every type, even for a null text; hospitalId turns that failure into 0.
        int hospitalId = hospitalId(text);
        // Type "3" is checked first and accepts any decoded text, not only links; the raw text
        // goes back as "code".
        if ("3".equals(type) && text != null) {
            Intent data = new Intent();
            data.putExtra("code", text);
            setResult(3, data);
        } else if ("1".equals(type) && hospitalId != 0) {
            Intent intent = new Intent(this, InstallmentActivity.class);
            intent.putExtra("hc_id", hospitalId);
            startActivity(intent);
        } else {
            // Reached for a missing or unknown type as well as for an unreadable code.
            ScanResultFailedActivity.startWithUrl(this, "1");
        }
        // Always finishes, so a result set above reaches the caller and the scanner never stays
        // open.
        finish();
    }

    /**
     * The QR text of the picture, or null when there is no picture or no readable code in it.
     */
    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, row by row, with width as the stride, the layout RGBLuminanceSource
        // takes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 医院二维码是带 hospital_channel_id 参数的链接；不是时返回 0。
     */
    private int hospitalId(String text) {
        try {
            // A link ending in ?hospital_channel_id=12 gives 12. A non-link, a missing parameter
            // or a non-number throws and gives 0.
            return Integer.parseInt(Uri.parse(text).getQueryParameter("hospital_channel_id"));
        } catch (Exception e) {
            return 0;
        }
    }
}
