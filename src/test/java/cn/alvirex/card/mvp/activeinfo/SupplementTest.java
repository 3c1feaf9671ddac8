/*
 * Drives the supplement screens against the in-process backend. A test creates supplement requests
 * with ActiveRoutes.askSupplement, opens the list or detail screen with a nested bundle, fills the
 * rows and presses the operation button. Rows are filled with typed text or with a picture
 * returned through the picker. Results are checked both on screen and in the backend's stored
 * supplement maps. Tests also edit those maps directly to make the server refuse. Each item is a
 * triple of kind, name and hint: kind "1" rows take text in further_list_edit, kind "2" rows take
 * a picture through further_list_button.
 */
package cn.alvirex.card.mvp.activeinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import backend.Account;
import backend.ActiveRoutes;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class SupplementTest extends ActiveTest {

    /**
     * Reads a TextView inside a row by id; a missing id gives a NullPointerException and a
     * non-text view a ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The supplement's "id" entry is unboxed to int and put into the nested bundle under the key
     * the screen reads. The method returns only once the item list has at least one row, so
     * callers can reach rows at once.
     */
    static FurtherInformationActivity supply(Map<String, Object> supplement) {
        Intent intent = new Intent();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("furtherinformationactivity_bunder_dataid", (int) supplement.get("id"));
        FurtherInformationActivity screen = open(FurtherInformationActivity.class,
                intent.putExtra("furtherinformationactivity_bunder", bundle));
        RecyclerView rows = screen.findViewById(R.id.rcy_further);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Picks a picture for the row through the platform picker, as the user's gallery answers it. */
    static void pickPicture(Activity screen, View row) throws IOException {
        // Both permissions are granted before the tap, so the tap is expected to start the picker
        // itself, as the assertion below checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        tap(row.findViewById(R.id.further_list_button));
        Intent picker = next(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's answer is a file Uri to a small fixed byte content in the cache dir; every
        // call rewrites the same file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The result is delivered against the very intent the screen started, so the screen
        // matches it to its own request.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void supplementsAreListedSuppliedAndTheListUpdated() throws IOException {
        Account a = signIn("13800138021");
        // Supplement for 7 with a text item and then a picture item, so row 0 takes text and row 1
        // a picture. The returned map is the one the backend keeps and is read back below.
        Map<String, Object> sup = ActiveRoutes.askSupplement(backend.state, a, 7, "补充工作信息",
                new String[]{"1", "工作单位", "请填写单位全称"}, new String[]{"2", "工作证明", "请上传工作证照片"});
        // A second supplement, for 8, which the list opened for 7 must leave out; hence the wait
        // for exactly one row.
        ActiveRoutes.askSupplement(backend.state, a, 8, "另一笔分期的补件");
        Intent intent = new Intent();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("furtherinformationactivity_bunder_dataid", 7);
        ActivityController<FurtherInformationListActivity> listScreen =
                Robolectric.buildActivity(FurtherInformationListActivity.class, intent.putExtra("furtherinformationactivity_bunder", bundle)).setup();
        FurtherInformationListActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.rcy_further);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View first = row(rows, 0);
        assertEquals("补充工作信息", text(first, R.id.further_list_title));
        assertEquals("去补充", text(first, R.id.further_list_state));
        tap(first);

        FurtherInformationActivity screen = open(list, FurtherInformationActivity.class);
        RecyclerView items = screen.findViewById(R.id.rcy_further);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        ((TextView) row(items, 0).findViewById(R.id.further_list_edit)).setText("某某医院");
        View picture = row(items, 1);
        assertEquals("未上传", text(picture, R.id.further_list_button));
        pickPicture(screen, picture);
        waitFor(() -> "更换".equals(text(row(items, 1), R.id.further_list_button)));
        // The picture reaches the backend as soon as it is picked, before any submit: attachment 1
        // already has a url.
        assertNotNull(ActiveRoutes.attachments(sup).get(1).get("attachment_url"));

        // Submitting finishes the screen, and only then is the typed text found in attachment 0.
        tap(screen, R.id.operation_button);
        waitFor(screen::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("某某医院", ActiveRoutes.attachments(sup).get(0).get("attachment_content"));

        // Pause and resume make the list fetch again, so row 0 shows the state after submission.
        listScreen.pause().resume();
        waitFor(() -> "待确认".equals(text(row(rows, 0), R.id.further_list_state)));
        tap(row(rows, 0));
        // A supplement awaiting confirmation opens nothing when tapped, so next returns null.
        assertEquals(null, next(list));
    }

    @Test
    public void aMissingTextIsRefusedAndPicturesAloneFinishAtOnce() throws IOException {
        Account a = signIn("13800138022");
        // A single text item left empty: submitting is refused with a toast naming the item, and
        // the screen stays open.
        Map<String, Object> text = ActiveRoutes.askSupplement(backend.state, a, 9, "补充说明",
                new String[]{"1", "借款用途", "请说明用途"});
        FurtherInformationActivity screen = supply(text);
        tap(screen, R.id.operation_button);
        waitFor(() -> "请填写借款用途".equals(toast()));
        assertFalse(screen.isFinishing());

        // A picture-only supplement is completed by the upload itself. Its status turns 2 before
        // the button is tapped, and the tap then toasts and finishes with no wait.
        Map<String, Object> pictures = ActiveRoutes.askSupplement(backend.state, a, 9, "补充照片",
                new String[]{"2", "手术同意书", "请上传照片"});
        FurtherInformationActivity other = supply(pictures);
        pickPicture(other, row(other.findViewById(R.id.rcy_further), 0));
        waitFor(() -> (int) pictures.get("status") == 2);
        settle();
        tap(other, R.id.operation_button);
        assertEquals("补件成功", toast());
        assertEquals(true, other.isFinishing());
    }

    @Test
    public void aRefusedPictureIsNotTakenAsSupplied() throws IOException {
        Account a = signIn("13800138024");
        Map<String, Object> pictures = ActiveRoutes.askSupplement(backend.state, a, 11, "补充照片",
                new String[]{"2", "手术同意书", "请上传照片"});
        FurtherInformationActivity screen = supply(pictures);
        // Status 2 is set on the backend map after the screen has loaded, so the upload is refused
        // with "该补件无需补充". The row must not count as supplied, and submitting must leave the screen
        // open with the same toast standing.
        pictures.put("status", 2);
        pickPicture(screen, row(screen.findViewById(R.id.rcy_further), 0));
        waitFor(() -> "该补件无需补充".equals(toast()));
        tap(screen, R.id.operation_button);
        settle();
        assertFalse(screen.isFinishing());
        assertEquals("该补件无需补充", toast());
    }

    @Test
    public void aReusedTextRowWritesOnlyItsOwnItem() {
        Account a = signIn("13800138023");
        // Twelve text items in a list only 300 px high force row views to be recycled between
        // positions.
        String[][] texts = new String[12][];
        for (int i = 0; i < texts.length; i++) texts[i] = new String[]{"1", "说明" + i, ""};
        Map<String, Object> sup = ActiveRoutes.askSupplement(backend.state, a, 10, "补充资料", texts);
        FurtherInformationActivity screen = supply(sup);
        RecyclerView items = screen.findViewById(R.id.rcy_further);
        for (int i = 0; i < texts.length; i++) {
            // Each position is scrolled to, then measured and laid out, so its holder is bound
            // before findViewHolderForAdapterPosition looks it up.
            items.scrollToPosition(i);
            items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            items.layout(0, 0, 1080, 300);
            ((TextView) items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.further_list_edit)).setText("答" + i);
        }
        tap(screen, R.id.operation_button);
        waitFor(screen::isFinishing);
        // Every item must hold its own answer; a recycled row writing into the item it showed
        // before would fail this check.
        for (int i = 0; i < texts.length; i++) {
            assertEquals("答" + i, ActiveRoutes.attachments(sup).get(i).get("attachment_content"));
        }
    }
}
