/*
 * Hands one apk download to the system DownloadManager and returns at once; the download itself
 * runs outside the app.
 */
package cn.alvirex.card.app.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new apk with the system DownloadManager into the app's external download folder.
 * Tapping the finished notification opens the installer.
 */
public class ApkDownloadUtils {

  public static void downloadApk(Activity activity, String url, String fileName) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    // The file lands in the app's own external files directory under the given name, not in shared
    // storage.
    request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);
    // The apk mime type lets the system hand the finished file to the package installer when the
    // notification is tapped.
    request.setMimeType("application/vnd.android.package-archive");
    request.setTitle(fileName);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    manager.enqueue(request);
  }
}
