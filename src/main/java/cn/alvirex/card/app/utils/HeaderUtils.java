/*
 * Builds a fresh header map each call, holding only the saved token.
 */
package cn.alvirex.card.app.utils;

import android.content.Context;

import cn.alvirex.card.app.CardApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers the web screens send with their own pages: the saved login token, under the same header
 * the API requests use.
 */
public class HeaderUtils {

  /** The tag names the caller ("xmk_h5"); every web page gets the same headers. */
  public static Map<String, String> getHeaders(Context context, String tag) {
    Map<String, String> headers = new HashMap<>();
    // When logged out, the header is still sent, with an empty value.
    headers.put(CardApplication.TOKEN_HEADER, AppPrefs.getToken(context));
    return headers;
  }
}
