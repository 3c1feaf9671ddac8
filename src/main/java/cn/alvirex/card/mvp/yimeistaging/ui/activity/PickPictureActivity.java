/*
 * Shows one folder's picture paths, passed in as the "data" string list, in a grid sorted by
 * PictureOrderComparator. Tapping a cell returns that path to the caller as the "picture_path"
 * extra with RESULT_OK. start() launches the screen for a result with request code 104. onCreate
 * and onNewIntent both rebuild the grid from the current intent, so a reused instance shows the
 * new list.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.adapter.PicturePathGridAdapter;
import cn.alvirex.card.mvp.yimeistaging.ui.comparator.PictureOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * 选择单个照片的分组页面
 */
public class PickPictureActivity extends BaseActivity {

  @BindView(R.id.toolbar_title) TextView mToolbarTitle;
  private GridView gridView;
  private PicturePathGridAdapter adapter;
  private List<String> mList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 初始化界面组件
    gridView = findViewById(R.id.child_grid);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList, the same list handed to the adapter, so the tapped cell and
        // the returned path match.
        returnPicturePath(mList.get(position));
      }
    });
    // 初始化数据
    loadPictures();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // 初始化数据
    setIntent(intent);
    loadPictures();
  }

  private void loadPictures() {
    Bundle bundle = getIntent().getExtras();
    // With no extras the grid keeps whatever adapter it already had.
    if (bundle == null) {
      return;
    }
    mList = bundle.getStringArrayList("data");

    // Sorting is skipped for zero or one path, since there is nothing to order.
    if (mList.size() > 1) {
      PictureOrderComparator comparator = new PictureOrderComparator();
      Collections.sort(mList, comparator);
    }
    adapter = new PicturePathGridAdapter(this, mList);
    gridView.setAdapter(adapter);
  }

  private void returnPicturePath(String path) {
    // 返回列表页面
    Intent data = new Intent();
    data.putExtra("picture_path", path);
    // The result must be set before finish() so the caller's onActivityResult receives the path.
    setResult(RESULT_OK, data);

    finish();
  }

  public static void start(Activity context, ArrayList<String> list) {
    Intent intent = new Intent(context, PickPictureActivity.class);
    intent.putStringArrayListExtra("data", list);
    // PickPictureTotalActivity checks for request code 104 and forwards this screen's result on to
    // its own caller.
    context.startActivityForResult(intent, 104);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    //标题
    if (mToolbarTitle != null){
      mToolbarTitle.setText("相册列表");
    }
  }

  @Nullable @Override public IPresenter obtainPresenter() {
    return null;
  }

  @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_pick_picture;
  }
}
