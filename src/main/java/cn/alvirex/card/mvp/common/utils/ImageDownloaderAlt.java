/*
 * Fetches an image by URL on a freshly started thread, decodes it and stores it as a PNG under
 * external storage, then saves the name and URL through AppPrefs and posts HOME_DOWN_ICON on
 * EventBus. download fills static fields while holding the class lock and runs downloadTask inside
 * that lock. Because the task reads those fields, one download finishes before the next begins.
 * getImagePath returns the same path that saveBitmap writes, so a stored icon can be located
 * later.
 */
package cn.alvirex.card.mvp.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.alvirex.card.app.utils.AppPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.simple.eventbus.EventBus;

/**
 * 图片下载保存
 */
public class ImageDownloaderAlt {

    private static String imageUrl;
    private static String saveDir;
    private static Context context;
    private static String mFileName;
    private static Bitmap mBitmap;
    private static String statusMessage;
    static File saveDirFile;

    public static void download(Context mContext,String mImageUrl, String mSaveDir,String FileName) {
        // The fields are set on the download's own thread, one download at a time, so a later call
        // cannot change them under an earlier one.
        new Thread(() -> {
            synchronized (ImageDownloaderAlt.class) {
                context = mContext;
                imageUrl = mImageUrl;
                saveDir = mSaveDir;
                mFileName = FileName;

                downloadTask.run();
            }
        }).start();
    }

    private static Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A connection or write failure arrives as an IOException and sets the error
                // status. Other exceptions are printed only. Either way, the prefs entry and the
                // event are not produced.
                byte[] data = downloadBytes(imageUrl);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                // The save runs before AppPrefs and the EventBus post; IO errors inside saveBitmap
                // are rethrown there and stop the event.
                saveBitmap(mBitmap, saveDir, mFileName);
                statusMessage = "Image success！";
                //存储地址
                AppPrefs.setAppIcon(context,mFileName,imageUrl);
                //通知更换图标
                EventBus.getDefault().post("HOME_DOWN_ICON","HOME_DOWN_ICON");


            } catch (IOException e) {
                statusMessage = "Image error！";
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted whatever the outcome; handleMessage on this handler is empty.
            handler.sendMessage(handler.obtainMessage());
        }
    };

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public static byte[] downloadBytes(String url) throws Exception {
        URL mUrl = new URL(url);
        HttpURLConnection con = (HttpURLConnection) mUrl.openConnection();
        con.setConnectTimeout(5 * 1000);
        con.setRequestMethod("GET");
        // For error statuses like 404, getInputStream throws an IOException. A 200 reply is read,
        // and any other status reaching the check returns null.
        InputStream inStream = con.getInputStream();
        if (con.getResponseCode() == 200) {
            return readStream(inStream);
        }
        return null;
    }

    // 从输入流中获取字节数组
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        int len = 0;
        // Example: a 3000-byte body is read as 1024, 1024 and 952 bytes, then read returns -1.
        byte[] data = new byte[1024];
        while ((len = inStream.read(data)) != -1) {
            bops.write(data, 0, len);
        }
        bops.close();
        inStream.close();
        return bops.toByteArray();
    }

    public static void saveBitmap(Bitmap bitmap, String saveDir, String fileName) throws IOException {
        saveDirFile = new File(Environment.getExternalStorageDirectory(), saveDir);

        // Only the final directory is made by mkdir; if saveDir's parent is missing, the
        // FileOutputStream below fails.
        if (!saveDirFile.exists())
            saveDirFile.mkdir();

        File file = new File(saveDirFile, fileName + ".png");

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // compress ignores the quality argument for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static String getImagePath(String saveDir, String fileName) {
        File saveDirFile = new File(Environment.getExternalStorageDirectory(), saveDir);

        if (!saveDirFile.exists())
            saveDirFile.mkdir();

        // Same path rule as saveBitmap, for example saveDir "img" and fileName "a" give <external
        // storage>/img/a.png; the folder is created as a side effect.
        File file = new File(saveDirFile, fileName + ".png");

        return file.toString();
    }
}
