// Stand-in for Matisse (com.zhihu.matisse) image engine: how the picker's grid loads thumbnails
// and full pictures (the app supplies one, PicturePickerEngine).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Lacks Matisse's GIF methods (loadGifThumbnail, loadGifImage, supportAnimatedGif).
 */
public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
