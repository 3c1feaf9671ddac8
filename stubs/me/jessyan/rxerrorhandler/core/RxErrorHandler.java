// Stand-in for RxErrorHandler's RxErrorHandler (me.jessyan:rxerrorhandler), written from its callers.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** The app's error sink: request failures go to its ResponseErrorListener. */
public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }
}
