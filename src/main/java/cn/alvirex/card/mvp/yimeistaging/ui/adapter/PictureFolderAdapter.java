/*
 * Binds each Picture to one folder row. The row shows the folder name, the picture count in
 * parentheses, such as "(12)", and the cover image, which Glide loads from getTopPicturePath.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.Picture;

import com.bumptech.glide.Glide;
import com.mylhyl.cygadapter.CygAdapter;
import com.mylhyl.cygadapter.CygViewHolder;

import java.util.List;

/**
 * 选择照片分组的adapter
 */
public class PictureFolderAdapter extends CygAdapter<Picture> {

  public PictureFolderAdapter(Context context, List<Picture> list) {
    super(context, R.layout.activity_pick_picture_total_list_item, list);
  }

  @Override
  public void onBindData(CygViewHolder holder, Picture value, int pos) {
    // 显示文件夹信息
    holder.setText(R.id.pick_picture_total_list_item_group_title, value.getFolderName());
    holder.setText(R.id.pick_picture_total_list_item_group_count, "(" + Integer.toString(value.getPictureCount()) + ")");
    // 显示最上面的图片
    ImageView imageView = (ImageView) holder.findViewById(R.id.pick_picture_total_list_item_group_image);
    // mContext is the context given to the constructor; Glide loads the file path into the row's
    // image view.
    Glide.with(mContext)
            .load(value.getTopPicturePath())
            .into(imageView);
  }
}
