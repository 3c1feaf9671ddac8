/*
 * Shared helpers for the application tests: a prepared applicant, the InstallmentActivity opened
 * for a hospital id, and steps through the chooser, period and photo screens the page starts.
 * Those child screens are built separately from the intents the page started. Their results go
 * back through Robolectric shadows, so the page sees them as returns from real screens. Lists are
 * read by forcing a layout and taking each row's first non-empty text, which is how rows are found
 * by name. fill chains the steps in the order the page needs: project, then amount and period,
 * then both photos.
 */
package cn.alvirex.card.mvp.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Account;
import backend.Backend;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.ui.ChooseActivity;
import cn.alvirex.card.mvp.apply.ui.ChooseItemActivity;
import cn.alvirex.card.mvp.apply.ui.ChoosePeriodActivity;
import cn.alvirex.card.mvp.apply.ui.InstallmentActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the application tests share: an applicant the backend lets apply, the screen, QR pictures, list rows. */
public abstract class Applicant extends AppTest {
    public static final int SKIN_CLINIC = 100190;
    public static final int DENTAL_CLINIC = 100205;

    /** A signed-in account with an activated limit of 60000 and an opened deposit account. */
    public static Account applicant() {
        Account a = signIn("13800000001");
        // The account is the backend's own object, so these assignments change what the server
        // answers from here on.
        a.quotaStatus = 2;
        a.totalAmount = 60000;
        a.cunguanStatus = 3;
        a.cunguanCards.add(Backend.json("id", 1, "bank_no", "6214830012346789", "bank_name", "招商银行",
                "last4", "6789", "is_default", true, "is_bind", true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return a;
    }

    /** The application screen for a hospital, as the scanner opens it, once the hospital is shown. */
    public static ActivityController<InstallmentActivity> open(int hospital) {
        // setup() runs the activity through create, start and resume before the wait. The wait
        // ends when the hospital name text is no longer empty.
        ActivityController<InstallmentActivity> c = Robolectric.buildActivity(InstallmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InstallmentActivity.class).putExtra("hc_id", hospital)).setup();
        waitFor(() -> text(c.get(), R.id.tv_hospital_name).length() > 0);
        return c;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A QR code of the text, as the camera sees it. */
    public static Bitmap qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++) {
                // Pixels are stored row by row, module (x, y) at index y * width + x, so on the
                // 240-wide matrix (3, 2) lands at 483; set modules are opaque black, the rest
                // opaque white.
                for (int x = 0; x < m.getWidth(); x++) pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
            return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Encoding failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** The rows a list shows, laid out; each row's first text. */
    public static List<View> rows(RecyclerView list) {
        // Measured exactly at 1080 by 4000 and laid out so the RecyclerView creates its row views.
        // Only rows that fit in those 4000 px are returned, in child order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A row with no non-empty text adds null.
        for (View row : rows(list)) names.add(firstText(row));
        return names;
    }

    public static View row(RecyclerView list, String name) {
        // The first row whose first text matches wins; on a miss the error lists every name found.
        for (View row : rows(list)) if (name.equals(firstText(row))) return row;
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /**
     * Depth-first, children in order. A TextView returns its text even when empty, while a group
     * skips empty or null results and moves on to its next child.
     */
    static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = firstText(g.getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    /** The screen an intent starts, its extras handed over as the system does (parcelled: copies). */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position must go back to 0, or createFromParcel would start reading at the end
        // of what was written.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    public static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a project, then one of its items, in the screens the page opened; the page comes back. */
    public static void pick(ActivityController<InstallmentActivity> page, String project, String item) {
        // The intent the project tap started; each chooser is built from the intent before it and
        // its row is tapped by name.
        ChooseActivity choose = build(ChooseActivity.class, next(page.get()));
        tap(row(list(choose, R.id.rl_myeducation_list), project));
        ChooseItemActivity items = build(ChooseItemActivity.class, next(choose));
        tap(row(list(items, R.id.rl_myeducation_list), item));
        // The choosers never really cover the page, so pause and resume replay the page coming
        // back to the foreground.
        page.pause().resume();
    }

    /** Types the amount, opens the periods and taps one; the periods offered. */
    public static List<String> period(InstallmentActivity page, String amount, String period) {
        ((TextView) page.findViewById(R.id.et_money)).setText(amount);
        tap(page, R.id.rl_nums);
        Intent asked = next(page);
        ChoosePeriodActivity periods = build(ChoosePeriodActivity.class, asked);
        // The names are read before the tap so that the whole offer is returned.
        List<String> offered = names(list(periods, R.id.rl_myeducation_list));
        tap(row(list(periods, R.id.rl_myeducation_list), period));
        // The page gets the result under the same intent it started, with the code and data the
        // period screen set.
        shadowOf(page).receiveResult(asked, shadowOf(periods).getResultCode(), shadowOf(periods).getResultIntent());
        return offered;
    }

    /** Taps a photo row (storage already granted) and picks a picture in the picker; waits for the upload. */
    public static void photo(InstallmentActivity page, int row, int shown) {
        tap(page, row);
        // The intent the tap started is answered with a fresh picture file; the wait is for the
        // row's label to read "已上传".
        shadowOf(page).receiveResult(next(page), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture())));
        waitFor(() -> "已上传".equals(text(page, shown)));
    }

    /** A photo file on the device. */
    public static File picture() {
        // nanoTime in the name gives each call its own file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds real JPEG data: the QR picture of "photo" compressed at quality 90.
            qr("photo").compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Everything the page asks for: a project, 15000 over 12 periods, both photos. */
    public static void fill(ActivityController<InstallmentActivity> page) {
        // Storage is granted before the photo steps, which rely on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(page.get(), R.id.tv_project);
        pick(page, "整形外科", "隆鼻");
        period(page.get(), "15000", "12期");
        photo(page.get(), R.id.rl_idcard, R.id.tv_upload_card);
        photo(page.get(), R.id.rl_plan, R.id.tv_upload_book);
    }

    /** Like waitFor, for what takes longer (the server's processing, polled every 2 s). */
    public static void await(BooleanSupplier condition) {
        // Up to three waitFor rounds. The loop stops as soon as the condition holds, a timeout in
        // the first two rounds is swallowed and retried, and the third round's timeout is
        // rethrown. A condition that is already true returns at once.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            try {
                waitFor(condition);
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }
}
