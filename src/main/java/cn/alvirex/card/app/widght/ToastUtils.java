/*
 * Shows short toasts through one static Toast reference. Each show cancels the previous toast
 * before making the next, so rapid calls replace each other rather than queue. Every variant ends
 * in show; the Res ones first resolve the string id with the given context.
 */
package cn.alvirex.card.app.widght;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A new toast replaces the one still showing; every name below shows the same way.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, String text) {
        cancel();
        // Building the toast on the application context keeps the static field from holding an
        // Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showToastText(Context context, String text) {
        show(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToastRes(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
