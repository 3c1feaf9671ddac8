/*
 * Two independent helpers that change window flags. Callers usually call them on an activity's
 * window before its content is shown.
 */
package cn.alvirex.card.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling: content drawn under a transparent status bar, and dark status bar text.
 */
public class StatusBarUtils {

  public static void setStatusBarTransparent(Activity activity) {
    Window window = activity.getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The translucent flag would draw a dim scrim; clearing it and drawing the bar background
      // ourselves allows a fully transparent color.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = window.getDecorView();
      // The flags are ORed onto the current ones, so flags set elsewhere are kept while the layout
      // extends under the status bar.
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      // Before Lollipop no status bar color can be set, so only the translucent flag is used.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /** Dark status bar icons and text (Android 6.0 and later). */
  public static void setStatusBarLightMode(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decorView = activity.getWindow().getDecorView();
      // The flag is ORed in so other system UI flags remain. Below API 23 the method does nothing.
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }
}
