/*
 * Shows a one-button dialog on layout_dialog_apply with a title and a left-hand text in the second
 * content row. Values from the setters are copied into the views only in onCreate, so they must be
 * set before the first show(). The yes listener is read when the button is tapped.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;

public class InstallmentCardDialog extends Dialog {
    private Button yesButton;
    private TextView titleView;
    private String title;

    private String yesText;

    private TextView secondLeftView;
    private String secondLeftText;


    private YesClickListener yesListener;

    public void setYesButton(String yesText, YesClickListener listener) {
        if (yesText != null) {
            this.yesText = yesText;
        }
        yesListener = listener;
    }

    public InstallmentCardDialog(Context context) {
        super(context, R.style.Dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_apply);
        setCanceledOnTouchOutside(false);
        initViews();
        updateViews();
        bindListeners();
    }

    private void bindListeners() {
        yesButton.setOnClickListener(this::onYesClicked);
    }

    private void onYesClicked(View view) {
        if (yesListener != null) {
            yesListener.onYesClick();
        }
    }

    private void updateViews() {
        // Any field left null keeps the layout's own text.
        if (title != null) {
            titleView.setText(title);
        }
        if (secondLeftText != null) {
            secondLeftView.setText(secondLeftText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
    }

    private void initViews() {
        yesButton = findViewById(R.id.btn_yes);
        titleView = findViewById(R.id.tv_title);
        secondLeftView = findViewById(R.id.tv_content_second_l);
    }


    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument picks
     * this method, which only stores the text for tv_title and leaves the window title alone.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecondLeftText(String secondLeftText) {
        this.secondLeftText = secondLeftText;
    }

    public interface YesClickListener {
        void onYesClick();
    }
}
