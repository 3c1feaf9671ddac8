/*
 * Keeps one process-wide helper that shows a cancelable loading dialog with a message and a
 * spinning image. show() replaces any current dialog, inflates the view, shows it on a transparent
 * window and starts the loaded animation; dismiss() stops the animation and closes the current
 * dialog.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvirex.card.R;

/**
 * loading dialog
 */
public class LoadingDialog {

    public static LoadingDialog instance = null;
    private AlertDialog dialog;
    private ImageView imageView;
    private Animation animation;

    private LoadingDialog() {
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock keeps two threads from each creating one.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the stored dialog, so a dialog still showing is closed first: dismiss()
     * only reaches the most recently shown one.
     */
    public void show(Context context, String message) {
        dismiss();
        dialog = new AlertDialog.Builder(context, R.style.dialogStyle).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView dialogText = view.findViewById(R.id.dialog_loading_text);
        imageView = view.findViewById(R.id.dialog_loading_img);
        dialogText.setText(message);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Back can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The view is set after show(), once the AlertDialog has built its own content, so the
        // inflated view takes its place.
        dialog.setContentView(view);

        animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation();
    }

    public void startAnimation() {
        if (animation != null && imageView != null) {
            imageView.startAnimation(animation);
        }
    }

    /**
     * Does nothing before the first show(); after that it acts only on the latest dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            stopAnimation();
            dialog.dismiss();
        }
    }

    public void stopAnimation() {
        if (animation != null && imageView != null) {
            imageView.clearAnimation();
        }
    }
}
