// Stand-in for the WeBank SDK http helper (com.webank.mbank.wehttp) WeReq: one GET request, sent with
// OkHttp3; the JSON answer is read with Gson into the given class and every step is reported to the
// WeCallback on the main thread.
package com.webank.mbank.wehttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeReq {

    /** errorCode of onFailed: no answer (network), a non-2xx answer, an answer that is not the JSON expected. */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_HTTP = -2;
    public static final int ERROR_PARSE = -3;

    public interface WeCallback<T> {
        void onStart(WeReq weReq);

        void onSuccess(WeReq weReq, T t);

        void onFailed(WeReq weReq, int httpCode, int errorCode, String msg, IOException e);

        void onFinish();
    }

    private final OkHttpClient client;
    private final String url;
    private final WeLog.Level level;
    private final Handler main = new Handler(Looper.getMainLooper());

    WeReq(OkHttpClient client, String url, WeLog.Level level) {
        this.client = client;
        this.url = url;
        this.level = level;
    }

    public <T> void execute(final Class<T> type, final WeCallback<T> callback) {
        main.post(() -> callback.onStart(this));
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            fail(callback, 0, ERROR_NETWORK, "bad url: " + url, null);
            return;
        }
        if (level == WeLog.Level.BODY) {
            Log.d("WeHttp", "--> GET " + url);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, 0, ERROR_NETWORK, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (level == WeLog.Level.BODY) {
                        Log.d("WeHttp", "<-- " + response.code() + " " + body);
                    }
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), ERROR_HTTP, response.message(), null);
                        return;
                    }
                    final T result = new Gson().fromJson(body, type);
                    if (result == null) {
                        fail(callback, response.code(), ERROR_PARSE, "empty response", null);
                        return;
                    }
                    main.post(() -> {
                        callback.onSuccess(WeReq.this, result);
                        callback.onFinish();
                    });
                } catch (IOException e) {
                    fail(callback, response.code(), ERROR_NETWORK, e.getMessage(), e);
                } catch (JsonParseException e) {
                    fail(callback, response.code(), ERROR_PARSE, e.getMessage(), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final WeCallback<?> callback, final int httpCode, final int errorCode, final String msg,
                      final IOException e) {
        main.post(() -> {
            callback.onFailed(this, httpCode, errorCode, msg, e);
            callback.onFinish();
        });
    }
}
