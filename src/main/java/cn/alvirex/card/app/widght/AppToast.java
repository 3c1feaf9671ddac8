/*
 * Passes the text straight to ToastUtils.show, so both toasts look and behave the same.
 */
package cn.alvirex.card.app.widght;

import android.content.Context;

/**
 * App-level toast (network errors); shows like ToastUtils.
 */
public class AppToast {

    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
