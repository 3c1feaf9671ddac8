/*
 * Gives the picture picker Glide-based loading, with square cropped bitmaps for the grid and full
 * fitted images for previews.
 */
package cn.alvirex.card.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image engine of the picture picker: loads the grid thumbnails and the previews with Glide.
 */
public class PicturePickerEngine implements com.zhihu.matisse.engine.ImageEngine {

  @Override
  public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(new RequestOptions().placeholder(placeholder).override(resize, resize).centerCrop())
        .into(imageView);
  }

  @Override
  public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    Glide.with(context)
        .load(uri)
        .apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
        .into(imageView);
  }
}
