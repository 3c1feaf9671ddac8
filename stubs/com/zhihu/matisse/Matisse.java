// Stand-in for Matisse (com.zhihu.matisse): from(Activity) starts a picture pick through the
// platform's picker (ACTION_GET_CONTENT for images); obtainPathResult(Intent) turns the picked result
// into file paths, copying content that has no file of its own into the app's cache folder.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    private static Context appContext;

    private final Activity activity;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private boolean mediaTypeExclusive;
    private boolean capture;
    private com.zhihu.matisse.internal.entity.CaptureStrategy captureStrategy;
    private int maxSelectable = 1;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private com.zhihu.matisse.engine.ImageEngine imageEngine;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
        return this;
    }

    public Matisse capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public Matisse captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public Matisse thumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
        return this;
    }

    public Matisse imageEngine(com.zhihu.matisse.engine.ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Opens the platform picker; the pick comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        // Unlike Matisse, which opens its own grid picker (thumbnails loaded through the
        // ImageEngine, a camera shot per CaptureStrategy), this stub opens the platform picker,
        // and capture, captureStrategy, imageEngine, thumbnailScale, orientation and
        // mediaTypeExclusive are never read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeType;
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // Above 1 this only allows several picks with no upper limit, whereas Matisse stops at
        // maxSelectable.
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** File paths of the pictures in a picker result. */
    public static List<String> obtainPathResult(Intent data) {
        // Matisse reads paths its own activity put in the result; here the picker's ClipData or
        // data Uri is read.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add("content".equals(uri.getScheme()) ? pathOf(uri) : uri.getPath());
        }
        return paths;
    }

    private static String pathOf(Uri uri) {
        try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // the provider has no "_data" column: the content is copied below
        }
        File file = new File(appContext.getCacheDir(), "picked_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read picked picture " + uri, e);
        }
        return file.getPath();
    }
}
