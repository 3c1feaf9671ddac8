/*
 * Keeps one static helper tied to the most recent context, and each helper creates its
 * ProgressDialog lazily. getInstance reuses the helper only for the very same context object. show
 * builds the dialog on first use and shows it. dismiss hides it and clears the static helper, so
 * the next getInstance builds a new one.
 */
package cn.alvirex.card.app.widght.dialog.adapter;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One page-loading dialog per screen: getInstance(screen).show() while a page loads,
 * getInstance(screen).dismiss() when it is done.
 */
public class DialogHelper {

    private static DialogHelper instance;
    private final Context context;
    private ProgressDialog dialog;

    private DialogHelper(Context context) {
        this.context = context;
    }

    public static DialogHelper getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new DialogHelper(context);
        }
        return instance;
    }

    public void show() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    /** Closes the dialog and lets go of the screen. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        instance = null;
    }
}
