/*
 * Binds each picture path to one grid cell, with Glide loading the file into the cell's image
 * view.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.alvirex.card.R;

import com.bumptech.glide.Glide;
import com.mylhyl.cygadapter.CygAdapter;
import com.mylhyl.cygadapter.CygViewHolder;

import java.util.List;

public class PicturePathGridAdapter extends CygAdapter<String> {

  public PicturePathGridAdapter(Context context, List<String> list) {
    super(context, R.layout.activity_pick_picture_grid_item, list);
  }

  @Override
  public void onBindData(CygViewHolder holder, String value, int pos) {
    ImageView imageView = (ImageView) holder.findViewById(R.id.activity_pick_picture_grid_item_image);
    // The value is a file path from MediaStore's DATA column, which Glide loads directly.
    Glide.with(mContext)
            .load(value)
            .into(imageView);
  }
}
