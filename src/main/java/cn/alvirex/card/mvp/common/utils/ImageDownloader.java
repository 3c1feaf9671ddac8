/*
 * Downloads an image over HTTP on a new thread, decodes it to a Bitmap and writes it as a PNG
 * under external storage. It then records the file name and URL through AppPrefs and posts a
 * HOME_DOWN_ICON event on EventBus. download copies its arguments into static fields inside a
 * class-level lock and runs downloadTask on that same thread. The task therefore reads its inputs
 * from shared state, and downloads run one at a time. getImagePath builds the same path that
 * saveBitmap writes to, so callers can find a saved icon by directory and name.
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
public class ImageDownloader {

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
            synchronized (ImageDownloader.class) {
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
                // IOExceptions from the connection or from the file write set the error status.
                // Any other exception is only printed. In both cases the AppPrefs write and the
                // event are skipped.
                byte[] data = downloadBytes(imageUrl);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                // Saving comes before the prefs entry and the event. saveBitmap rethrows its IO
                // errors, so listeners are told only once the write has finished.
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
            // Sent after success and after either failure; the handler's handleMessage does
            // nothing with it.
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
        // getInputStream throws an IOException for error statuses such as 404, so only a 200 reply
        // is read and any other status that gets this far returns null.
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
        // Reads in 1024-byte chunks; a 2500-byte body takes reads of 1024, 1024 and 452 bytes
        // before read returns -1.
        byte[] data = new byte[1024];
        while ((len = inStream.read(data)) != -1) {
            bops.write(data, 0, len);
        }
        bops.close();
        // The caller's stream is closed here once it has been fully drained.
        inStream.close();
        return bops.toByteArray();
    }

    public static void saveBitmap(Bitmap bitmap, String saveDir, String fileName) throws IOException {
        saveDirFile = new File(Environment.getExternalStorageDirectory(), saveDir);

        // mkdir creates only the last directory level, so the parent of saveDir must already exist
        // for the write below to succeed.
        if (!saveDirFile.exists())
            saveDirFile.mkdir();

        File file = new File(saveDirFile, fileName + ".png");

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 100.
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

        // Uses the same naming as saveBitmap: saveDir "icons" and fileName "logo" give <external
        // storage>/icons/logo.png. The directory is created even though nothing is written.
        File file = new File(saveDirFile, fileName + ".png");

        return file.toString();
    }
}
