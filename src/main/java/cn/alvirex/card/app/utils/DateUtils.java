/*
 * Turns compact server dates into dashed text and passes any text it cannot parse through
 * unchanged.
 */
package cn.alvirex.card.app.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class DateUtils {

  /** "yyyyMMdd" (as the server sends entrust_term) to "yyyy-MM-dd"; other text comes back as is. */
  public static String formatDate(String date) {
    try {
      // Parse failures, including the exception a null date raises, land in the catch, so null
      // comes back as null.
      return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
          .format(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date));
    } catch (Exception e) {
      return date;
    }
  }
}
