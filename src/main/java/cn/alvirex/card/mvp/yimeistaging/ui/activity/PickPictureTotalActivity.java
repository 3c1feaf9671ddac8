/*
 * Lists the device's JPEG and PNG images grouped by the name of their parent folder, and lets the
 * user open a folder to pick one picture. scanPictures queries MediaStore on a background thread
 * and fills folderPaths. It then sends message 1 (images found) or 2 (none) to
 * FolderResultHandler. The handler dismisses the progress dialog and, for 1, builds the list
 * adapter from groupPicturesByFolder. A folder tap opens PickPictureActivity, and its request-104
 * result is passed straight back to the caller that used request code 102.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Picture;
import cn.alvirex.card.mvp.yimeistaging.ui.adapter.PictureFolderAdapter;
import cn.alvirex.card.mvp.yimeistaging.ui.comparator.PictureOrderComparator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IPresenter;

public class PickPictureTotalActivity extends BaseActivity {
  /**
   * The key is only the directory's own name, so /a/DCIM/x.jpg and /b/DCIM/y.jpg both end up under
   * "DCIM".
   */
  private HashMap<String, List<String>> folderPaths = new HashMap<String, List<String>>();
  private ProgressDialog progressDialog;
  private ListView mListView;
  private PictureFolderAdapter adapter;
  private List<Picture> folders = new ArrayList<>();
  /**
   * Built during construction on the main thread, so handleMessage runs there. It holds the
   * activity weakly so a pending message does not keep a finished activity alive.
   */
  private final FolderResultHandler handler = new FolderResultHandler(this);

  @BindView(R.id.toolbar_title) TextView mToolbarTitle;

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    //标题
    if (mToolbarTitle != null){
      mToolbarTitle.setText("相册");
    }
  }

  @Nullable @Override public IPresenter obtainPresenter() {
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mListView = findViewById(R.id.pick_picture_total_listView);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions in folders match the adapter rows. The cast holds because scanPictures creates
        // every path list as an ArrayList.
        final List<String> paths = folderPaths.get(folders.get(position)
                .getFolderName());
        PickPictureActivity.start(PickPictureTotalActivity.this, (ArrayList<String>) paths);
      }
    });

    scanPictures();
  }

  @Override protected void onPause() {
    // progressDialog is assigned in scanPictures, which onCreate calls, so it is set by the time
    // onPause runs.
    progressDialog.dismiss();
    super.onPause();
  }

  @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_pick_picture_total;
  }

  private void scanPictures() {
    // 加载进度条
    progressDialog = ProgressDialog.show(PickPictureTotalActivity.this, null, "正在加载");
    // 查询 SD 卡所有的图片
    new Thread(new Runnable() {
      @Override
      public void run() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // Selects rows whose MIME type is either image/jpeg or image/png, ordered by DATE_MODIFIED
        // ascending. A null projection returns all columns.
        Cursor cursor = contentResolver.query(images, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);

        // A null or empty cursor sends message 2 so the dialog is dismissed without building an
        // adapter.
        if (cursor == null || cursor.getCount() == 0) {
          if (cursor != null) {
            cursor.close();
          }
          // 发送消息
          handler.sendEmptyMessage(2);
          return;
        }
        while (cursor.moveToNext()) {
          // 获取图片的路径
          String pictureFullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
          try {
            // 获取该图片的父路径名
            String directoryName = new File(pictureFullPath).getParentFile().getName();
            // 存储对应关系
            if (!folderPaths.containsKey(directoryName)) {
              List<String> chileList = new ArrayList<>();
              chileList.add(pictureFullPath);
              folderPaths.put(directoryName, chileList);
            } else {
              folderPaths.get(directoryName).add(pictureFullPath);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        cursor.close();
        // 发送消息
        handler.sendEmptyMessage(1);
      }
    }).start();
  }

  /**
   * Returns null for an empty map. Otherwise each folder's list is sorted in place with
   * PictureOrderComparator. Its first path becomes the cover and its size the count. Each list
   * holds at least one path, so get(0) always has an element.
   */
  private List<Picture> groupPicturesByFolder(HashMap<String, List<String>> pathsByFolder) {
    if (pathsByFolder.size() == 0) {
      return null;
    }
    List<Picture> pictureFolderList = new ArrayList<>();
    // 转成列表
    for (Map.Entry<String, List<String>> entry : pathsByFolder.entrySet()) {
      Picture pictureFolder = new Picture();
      String name = entry.getKey();
      List<String> valueList = entry.getValue();
      Collections.sort(valueList, new PictureOrderComparator());

      pictureFolder.setFolderName(name);
      pictureFolder.setPictureCount(valueList.size());
      pictureFolder.setTopPicturePath(valueList.get(0));
      pictureFolderList.add(pictureFolder);
    }
    return pictureFolderList;
  }

  private static class FolderResultHandler extends Handler {
    private final WeakReference<PickPictureTotalActivity> activityRef;

    public FolderResultHandler(PickPictureTotalActivity activity) {
      activityRef = new WeakReference<PickPictureTotalActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      PickPictureTotalActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }

      // 1 means folders were found and 2 means the query returned nothing; any other code is
      // ignored.
      switch (msg.what) {
        case 1:
          activity.progressDialog.dismiss();
          activity.folders = activity.groupPicturesByFolder(activity.folderPaths);
          activity.adapter = new PictureFolderAdapter(activity, activity.folders);
          activity.mListView.setAdapter(activity.adapter);
          break;
        case 2:
          activity.progressDialog.dismiss();
          // no pictures found
          break;
        default:
          break;
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves this screen open so the user can choose another folder.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 104:
          // 将数据放到 Intent 中
          setResult(RESULT_OK, data);
          // 销毁自己
          finish();
          break;
      }
    }
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, PickPictureTotalActivity.class);
    activity.startActivityForResult(intent, 102);
  }
}
