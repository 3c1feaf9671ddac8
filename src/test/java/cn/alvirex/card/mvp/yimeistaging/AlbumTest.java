/*
 * Robolectric test of picking a photo from the device albums after tapping rl_plan on the
 * installment page. Storage permission is asked for and granted, the album list opens, its one
 * folder and that folder's one picture are chosen, and the result travels back through each screen
 * until the page reports the upload. Media, a ContentProvider registered under the media
 * authority, supplies the pictures, so the album screens see exactly the paths in its static list.
 * Results between the separately built activities are handed on with receiveResult, in the reverse
 * order of opening.
 */
package cn.alvirex.card.mvp.yimeistaging;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.Applicant;
import cn.alvirex.card.mvp.apply.ui.InstallmentActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.PickPictureActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.PickPictureTotalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumTest extends Applicant {

    /** The device's picture library (MediaStore): the pictures it holds. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can fill it before the provider exists; it is shared by every
         * instance and outlives each test, so it must be cleared before use.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection, selection or order, gets one row per path
            // in pictures, with the columns _data and mime_type and each row typed image/jpeg.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "mime_type"});
            for (String path : pictures) cursor.addRow(new Object[]{path, "image/jpeg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void firstPhotoIsPickedInTheAlbumsOnceStorageIsGrantedThenUploaded() {
        applicant();
        File photo = picture();
        // Cleared first because the static list outlives earlier tests; with one path the albums
        // show exactly one folder.
        Media.pictures.clear();
        Media.pictures.add(photo.getPath());
        // Registers Media under the media authority so the album screens' queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        InstallmentActivity page = open(SKIN_CLINIC).get();

        tap(page, R.id.rl_plan);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // The page asks for storage with request code 273, and the same code and permissions are
        // handed back below.
        assertEquals(273, asked.requestCode);
        // Granting on the shadow application does not call the page back, so the result is
        // delivered by hand, 0 being PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(273, asked.requestedPermissions, new int[]{0});
        Intent albums = next(page);
        PickPictureTotalActivity total = build(PickPictureTotalActivity.class, albums);
        ListView folders = total.findViewById(R.id.pick_picture_total_listView);
        waitFor(() -> folders.getAdapter() != null);
        assertEquals(1, folders.getAdapter().getCount());
        // The one folder holds the one picture; clicking it at position 0 opens that folder's
        // pictures.
        folders.performItemClick(null, 0, 0);
        Intent pictures = next(total);
        PickPictureActivity pick = build(PickPictureActivity.class, pictures);
        ((GridView) pick.findViewById(R.id.child_grid)).performItemClick(null, 0, 0);
        // Choosing a picture finishes the picker at once.
        assertTrue(pick.isFinishing());
        // Robolectric does not route results between activities built apart, so the picker's
        // result goes by hand to the album list, which then finishes, and the album list's result
        // goes to the page.
        shadowOf(total).receiveResult(pictures, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(total.isFinishing());
        shadowOf(page).receiveResult(albums, shadowOf(total).getResultCode(), shadowOf(total).getResultIntent());
        // The page uploads the chosen photo asynchronously after the result arrives and shows 已上传
        // when done.
        waitFor(() -> "已上传".equals(text(page, R.id.tv_upload_book)));
        assertEquals(Activity.RESULT_OK, shadowOf(total).getResultCode());
    }
}
