/*
 * Reads the installed version name and keeps only its numeric part.
 */
package cn.alvirex.card.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version, from the PackageManager.
 */
public class VersionUtils {

  /** The version name cut to its leading numbers and dots ("1.2.0-debug" gives "1.2.0"). */
  public static String getTrimmedVersionName(Context context) {
    try {
      String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      // The regex keeps the leading digits and dots and drops the rest. A name that does not start
      // with a digit or dot, such as "v1.0", gives "".
      return name == null ? "" : name.trim().replaceAll("^([0-9.]*).*$", "$1");
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
