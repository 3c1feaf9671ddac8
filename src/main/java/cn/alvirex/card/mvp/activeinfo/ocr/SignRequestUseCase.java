/*
 * Fetches a signature over HTTP and reports the outcome to a SignHandler. The constructor stores
 * the handler and configures this instance's WeOkHttp client. requestSign then reads the target
 * URL from the "config" preferences of an activity the handler supplies and issues a GET whose
 * body is parsed as OcrResponse. A successful response goes to sendSignResult together with the
 * caller's token; a failed transport or a non-success response goes to sendError with a code and
 * message.
 */
package cn.alvirex.card.mvp.activeinfo.ocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.alvirex.card.mvp.common.model.api.entity.OcrResponse;

import com.webank.mbank.wehttp.WeLog;
import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

public class SignRequestUseCase {

  /**
   * One client per use case; its timeouts and logging are applied in the constructor, before
   * requestSign can run.
   */
  private WeOkHttp httpClient = new WeOkHttp();

  private SignHandler signCallback;

  public SignRequestUseCase(SignHandler signCallback) {
    this.signCallback = signCallback;
    // Configuring here means every request made through this instance shares the same 20 for each
    // of the three timeouts and logs full bodies.
    configClient();
  }

  /**
   * 请求服务器的配置
   */
  private void configClient() {
    httpClient
        .config()
        .timeout(20, 20, 20)
        .log(WeLog.Level.BODY);
  }

  /**
   * 请求签名
   * @param token 随签名结果一起回传的参数
   */
  public void requestSign(final String token) {
    WeReq.WeCallback<OcrResponse> callback = new WeReq.WeCallback<OcrResponse>() {

      @Override
      public void onSuccess(WeReq weReq, OcrResponse response) {
        processResponse(weReq, response);
      }

      @Override
      public void onFailed(WeReq weReq, int httpCode, int errorCode, String errorMsg,
          IOException e) {
        // Transport failures hand the library's errorCode to the handler; httpCode and the
        // IOException are dropped.
        notifyFailure(errorCode, errorMsg);
      }

      public void processResponse(WeReq weReq, OcrResponse respSignInfoResponse) {

        // Both failure branches use code -100: the status text becomes the message when present,
        // otherwise a fixed text is used.
        if (respSignInfoResponse.isSuccess()) {
          // The token is never part of the GET; it only travels in this closure to sendSignResult.
          handleResponse(token, respSignInfoResponse);
        } else if (respSignInfoResponse.getStatus_text() != null) {
          notifyFailure(-100, "" + respSignInfoResponse.getStatus_text());
        } else {
          notifyFailure(-100, "get response is null");
        }
      }

      @Override
      public void onStart(WeReq weReq) {
      }

      @Override
      public void onFinish() {
      }
    };
    // An empty envUrl from getUrl is still passed on to the request unchanged.
    requestExec(getUrl(), callback);
  }

  /**
   * 请求失败
   * @param errorCode 错误码
   * @param errorMsg 错误信息
   */
  private void notifyFailure(int errorCode, String errorMsg) {
    WLogger.d("SignUseCase", "签名请求失败:" + "code=" + errorCode + ",message=" + errorMsg);
    // Failures from onFailed and from non-success responses both reach the handler through here,
    // each logged first.
    signCallback.sendError(errorCode, errorMsg);
  }

  private void handleResponse(String token,
      OcrResponse respSignInfoResponse) {
    if (respSignInfoResponse.isSuccess()) {
      WLogger.d("SignUseCase", "签名请求成功");
      signCallback.sendSignResult(token, respSignInfoResponse.getData());
    } else if (TextUtils.isEmpty(respSignInfoResponse.getStatus_text())) {
      signCallback.sendError(-100, "" + respSignInfoResponse.getStatus_text());
    }
  }

  /**
   * 执行GET请求
   * @param url 请求地址
   * @param callback 结果回调
   */
  private void requestExec(String url, WeReq.WeCallback<OcrResponse> callback) {
    httpClient.get(url).execute(OcrResponse.class, callback);
  }

  /**
   * 获得请求的url
   * @return url
   */
  private String getUrl() {
    // The home activity is preferred; the bank activity is used only when it is null. A missing
    // "envUrl" yields "".
    SharedPreferences sharedPreferences = null;

    if (signCallback.getHomeActivity() != null) {
      sharedPreferences = signCallback.getHomeActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    } else {
      sharedPreferences = signCallback.getBankActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    String url = sharedPreferences.getString("envUrl", "");
    WLogger.d("SignUseCase", "URL IS " + url);
    return url;
  }
}
