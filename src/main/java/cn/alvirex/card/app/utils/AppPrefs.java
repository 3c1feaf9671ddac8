/*
 * Each getter and setter opens the same private file through the application context and reads or
 * writes one key. Setters use apply, so the disk write is asynchronous, but later reads in the
 * same process see the new value at once. Missing keys read as defaults: "" for strings, true for
 * the two first-run flags and 0 for counts and the reminder state.
 */
package cn.alvirex.card.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import cn.alvirex.card.mvp.common.model.api.entity.Home;

import com.google.gson.Gson;

/**
 * App-wide values in one SharedPreferences file: login token and phone, push token, first-run
 * flags, the cached home info (JSON), the continue-loan reminder state, unread count and the loan
 * supermarket tab config.
 */
public class AppPrefs {
  /**
   * Every key lives in this one file; changing the name would leave all stored values behind in
   * the old file.
   */
  private static final String FILE = "app_prefs";

  /**
   * Read through getToken by the network interceptor and by HeaderUtils for every request and web
   * page.
   */
  private static final String TOKEN = "token";
  private static final String AVATAR = "avatar";
  private static final String LOGIN_PHONE = "login_phone";
  private static final String XG_TOKEN = "xg_token";
  private static final String APP_START = "app_start";
  private static final String FIRST = "first";
  private static final String IMEI = "imei";
  private static final String HOME_INFO = "home_info";
  private static final String CONTINUE_LOAN_REMIND = "continue_loan_remind";
  private static final String UNREAD_MESSAGE_COUNT = "unread_message_count";
  private static final String APP_URL = "app_url";
  private static final String APP_CHANNEL = "app_channel";
  private static final String CODE = "code";

  /** Continue-loan reminder: never flagged, flagged to show, dismissed by the user. */
  private static final int REMIND_NORMAL = 0;
  private static final int REMIND_IN_PROGRESS = 1;
  private static final int REMIND_FAILED = 2;

  private static SharedPreferences prefs(Context context) {
    // Going through the application context means any Context the caller has, even a short-lived
    // activity, opens the same file.
    return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
  }

  public static String getToken(Context context) {
    // Returns "" both before any login and after expireToken has cleared the value.
    return prefs(context).getString(TOKEN, "");
  }

  public static void setToken(Context context, String token) {
    prefs(context).edit().putString(TOKEN, token).apply();
  }

  /**
   * One editor and one apply store all three values together.
   */
  public static void saveLoginInfo(Context context, String token, String avatar, String phone) {
    prefs(context).edit()
        .putString(TOKEN, token)
        .putString(AVATAR, avatar)
        .putString(LOGIN_PHONE, phone)
        .apply();
  }

  public static String getAvatar(Context context) {
    return prefs(context).getString(AVATAR, "");
  }

  public static String getLoginPhone(Context context) {
    return prefs(context).getString(LOGIN_PHONE, "");
  }

  public static String getXgToken(Context context) {
    return prefs(context).getString(XG_TOKEN, "");
  }

  public static void setXgToken(Context context, String token) {
    prefs(context).edit().putString(XG_TOKEN, token).apply();
  }

  public static boolean isAppStart(Context context) {
    // Reads true until setAppStart(false) has been called.
    return prefs(context).getBoolean(APP_START, true);
  }

  public static void setAppStart(Context context, boolean appStart) {
    prefs(context).edit().putBoolean(APP_START, appStart).apply();
  }

  public static boolean isFirst(Context context) {
    return prefs(context).getBoolean(FIRST, true);
  }

  public static void setFirst(Context context, boolean first) {
    prefs(context).edit().putBoolean(FIRST, first).apply();
  }

  /** Stores the device id; without READ_PHONE_STATE nothing is stored. */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  public static void saveImei(Context context) {
    // Any exception is printed and swallowed, including the SecurityException getDeviceId throws
    // without the permission.
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      prefs(context).edit().putString(IMEI, tm.getDeviceId()).apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** The last home info saved, or null when none is. */
  public static Home getHomeInfo(Context context) {
    // Gson returns null for null text, which gives the null result when nothing has been saved.
    return new Gson().fromJson(prefs(context).getString(HOME_INFO, null), Home.class);
  }

  public static void saveHomeInfo(Context context, Home home) {
    // Stored as Gson JSON, so reading it back depends on Home keeping fields that Gson can map.
    prefs(context).edit().putString(HOME_INFO, new Gson().toJson(home)).apply();
  }

  public static void setHomeInfo(Context context, Home home) {
    // Does the same as saveHomeInfo.
    saveHomeInfo(context, home);
  }

  /**
   * Expects one of the three REMIND values. Any other int, for example 3, makes all three isStatus
   * checks false.
   */
  public static void setContinueLoanRemindState(Context context, int state) {
    prefs(context).edit().putInt(CONTINUE_LOAN_REMIND, state).apply();
  }

  public static void setLoginStatus(Context context, int state) {
    // Writes the same continue-loan reminder key as setContinueLoanRemindState.
    setContinueLoanRemindState(context, state);
  }

  public static boolean isStatusNormal(Context context) {
    // A state that was never written counts as normal, because the default is REMIND_NORMAL.
    return prefs(context).getInt(CONTINUE_LOAN_REMIND, REMIND_NORMAL) == REMIND_NORMAL;
  }

  public static boolean isStatusInProgress(Context context) {
    return prefs(context).getInt(CONTINUE_LOAN_REMIND, REMIND_NORMAL) == REMIND_IN_PROGRESS;
  }

  public static boolean isStatusFailed(Context context) {
    return prefs(context).getInt(CONTINUE_LOAN_REMIND, REMIND_NORMAL) == REMIND_FAILED;
  }

  public static int getUnreadMessageCount(Context context) {
    return prefs(context).getInt(UNREAD_MESSAGE_COUNT, 0);
  }

  public static void setUnreadMessageCount(Context context, int count) {
    prefs(context).edit().putInt(UNREAD_MESSAGE_COUNT, count).apply();
  }

  public static String getAppUrl(Context context) {
    return prefs(context).getString(APP_URL, "");
  }

  public static void setAppUrl(Context context, String url) {
    prefs(context).edit().putString(APP_URL, url).apply();
  }

  public static String getAppChannel(Context context) {
    return prefs(context).getString(APP_CHANNEL, "");
  }

  public static void setAppChannel(Context context, String channel) {
    prefs(context).edit().putString(APP_CHANNEL, channel).apply();
  }

  /** Url of the icon last saved under this name, "" when none. */
  public static String getAppIcon(Context context, String name) {
    // The key is built from the name, so "loan" is stored under "icon_loan"; each name has its own
    // entry.
    return prefs(context).getString("icon_" + name, "");
  }

  public static void setAppIcon(Context context, String name, String url) {
    prefs(context).edit().putString("icon_" + name, url).apply();
  }

  /** Drops the stored scanned code. */
  public static void removeCode(Context context) {
    prefs(context).edit().remove(CODE).apply();
  }
}
