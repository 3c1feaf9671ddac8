/*
 * Robolectric tests of scanning a code. From the home screen, a code that names a hospital channel
 * leads through the scanner to that hospital's installment application. A picture with no code, or
 * a code whose link names no hospital, opens the scan-failed page instead. Camera.show sets what
 * the scanner sees before the scanner is built, and the @After step clears it so the next test
 * starts with no picture.
 */
package cn.alvirex.card.mvp.yimeistaging;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.Applicant;
import cn.alvirex.card.mvp.apply.ui.InstallmentActivity;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.ScanResultFailedActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.ScannerActivity;
import standin.Camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends Applicant {

    @After
    public void clearCamera() {
        Camera.clear();
    }

    @Test
    public void scanningAHospitalsCodeFromHomeOpensItsApplication() {
        applicant();
        // Camera permission is granted before the home screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The code's link carries the dental clinic's hospital_channel_id.
        Camera.show(qr("https://m.alvirex.cn/yimei/apply?hospital_channel_id=" + DENTAL_CLINIC));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Settled once so the home screen finishes loading, and again after the tap so the scanner
        // is started.
        settle();
        tap(home, R.id.home_apply_textView);
        settle();
        Intent scan = next(home);
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        // The scanner reads the picture during setup and starts the application page at once.
        Intent apply = next(scanner);
        assertEquals(InstallmentActivity.class.getName(), apply.getComponent().getClassName());
        InstallmentActivity page = Robolectric.buildActivity(InstallmentActivity.class, apply).setup().get();
        // The hospital name comes from the backend after setup, so the test waits for it.
        waitFor(() -> text(page, R.id.tv_hospital_name).length() > 0);
        assertEquals("星辰口腔门诊部", text(page, R.id.tv_hospital_name));
    }

    @Test
    public void codeThatNamesNoHospitalOpensTheScanFailedPage() {
        applicant();
        // Both pictures must fail the same way: a blank 240×240 bitmap with no code in it, and a
        // code whose link has no hospital_channel_id.
        for (Bitmap seen : new Bitmap[]{Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888), qr("https://m.alvirex.cn/about")}) {
            Camera.show(seen);
            ScannerActivity scanner = build(ScannerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra("type", "1"));
            Intent failed = next(scanner);
            assertEquals(ScanResultFailedActivity.class.getName(), failed.getComponent().getClassName());
            ScanResultFailedActivity page = build(ScanResultFailedActivity.class, failed);
            assertEquals("未识别到信息", text(page, R.id.tv_scan_title));
            assertEquals(page.getString(R.string.ymj_phone_server), text(page, R.id.tv_phone_server));
        }
    }
}
