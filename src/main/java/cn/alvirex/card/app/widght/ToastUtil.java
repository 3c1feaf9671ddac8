/*
 * Forwards to ToastUtils.show, so it shares that class's single current toast.
 */
package cn.alvirex.card.app.widght;

import android.content.Context;

/**
 * Older name of ToastUtils.show.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
