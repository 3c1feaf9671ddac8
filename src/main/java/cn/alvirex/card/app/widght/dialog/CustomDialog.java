/*
 * Builds a styled dialog with a title and up to two buttons from values collected in a Builder.
 * create() inflates the dialog layout, writes the title, hides each button whose text was never
 * set, and binds clicks to the caller's DialogInterface.OnClickListener with the new dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. No click handler dismisses the dialog, so listeners must do
 * that themselves.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;

/**
 * 带标题和确定/取消按钮的对话框，通过 Builder 创建
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the settings until create(). Each setter returns the same Builder for chaining, and a
     * later call overwrites an earlier one. OnClickListener here is
     * DialogInterface.OnClickListener, inherited through Dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;

        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Final so the anonymous click handlers below can capture it and pass it back as the
            // DialogInterface argument.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.layout_dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // A null positive text hides the positive button, and its listener is then never
            // bound.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                // With no positive button, the negative listener is also bound to the
                // rl_negativeButton container, so taps there report BUTTON_NEGATIVE too, even if
                // the negative button itself is hidden below.
                if (negativeListener != null) {
                    layout.findViewById(R.id.rl_negativeButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // Only the button is hidden; a listener already bound to the container above stays
                // in place.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
