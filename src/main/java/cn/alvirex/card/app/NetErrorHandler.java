/*
 * Turns a failed network request into a short message for the user. When the device reports a
 * connection, the throwable's type picks the text, and for HTTP errors so does the status code;
 * the text is shown in a snackbar. Without a connection, a toast asks the user to check the
 * network. After either branch it tries to dismiss the shared loading dialog, so a failed request
 * does not leave it on screen.
 */
package cn.alvirex.card.app;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import cn.alvirex.card.app.utils.NetworkUtils;
import cn.alvirex.card.app.widght.AppToast;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import timber.log.Timber;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class NetErrorHandler implements ResponseErrorListener {

  @Override
  public void handleResponseError(final Context context, Throwable t) {
    Timber.tag("Catch-Error").d(t.getMessage());
    Log.e("22222222222222", t.toString());

    if (NetworkUtils.isConnected(context)) {
      // Default text, kept for any throwable that none of the type checks below match.
      String message = "网络异常，请求失败";
      if (t instanceof UnknownHostException) {
        message = "网络异常";
      } else if (t instanceof SocketTimeoutException) {
        message = "请求网络超时";
      } else if (t instanceof HttpException) {
        message = getHttpErrorMessage((HttpException) t);
      } else if (t instanceof JsonParseException
          || t instanceof ParseException
          || t instanceof JSONException
          || t instanceof JsonIOException) {
        message = "数据解析错误";
      }

      //拦截器的空指针异常不提示
      if (!t.toString().contains("java.lang.NullPointerException: interceptor me.jessyan.art.http.log.RequestInterceptor")) {
        me.jessyan.art.utils.ArtUtils.snackbarText(message);
      }
    } else {
      AppToast.show(context.getApplicationContext(), "网络未连接，请检查手机网络");
    }
    //加载失败后 关闭dialog
    try {
      // Wrapped so that a failure to dismiss is only printed and never escapes the error handler.
      LoadingDialog.getInstance().dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Status codes 500, 404, 403 and 307 map to fixed texts; any other code, for example 401, falls
   * back to the exception's own message.
   */
  private String getHttpErrorMessage(HttpException e) {
    String message;
    if (e.code() == 500) {
      message = "服务器发生错误";
    } else if (e.code() == 404) {
      message = "服务器错误";
    } else if (e.code() == 403) {
      message = "请求被服务器拒绝";
    } else if (e.code() == 307) {
      message = "请求被重定向到其他页面";
    } else {
      message = e.message();
    }
    return message;
  }

}
