/*
 * Shows a two-button dialog on layout_dialog_apply with the title area hidden and a left-hand text
 * in the second content row. Setters only store values; onCreate, which runs on the first show(),
 * inflates the layout, adjusts visibility, copies the stored texts into the views and binds both
 * buttons. Texts set after that first show are therefore not displayed, while listeners are looked
 * up on each click.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;

public class InstallmentBankDialog extends Dialog {
    private Button yesButton;
    private Button noButton;

    private String yesText;
    private String noText;

    private TextView secondLeftView;
    private String secondLeftText;


    private YesClickListener yesListener;
    private NoClickListener noListener;

    /**
     * A null text leaves any earlier text in place, but the listener is always replaced, so a call
     * with both null clears only the listener.
     */
    public void setYesButton(String yesText, YesClickListener listener) {
        if (yesText != null) {
            this.yesText = yesText;
        }
        yesListener = listener;
    }

    public void setNoButton(String noText, NoClickListener listener) {
        if (noText != null) {
            this.noText = noText;
        }
        this.noListener = listener;
    }

    public InstallmentBankDialog(Context context) {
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
        noButton.setOnClickListener(this::onNoClicked);
    }

    private void onYesClicked(View view) {
        // Without a listener the tap does nothing; neither button closes the dialog.
        if (yesListener != null) {
            yesListener.onYesClick();
        }
    }

    private void onNoClicked(View v) {
        if (noListener != null) {
            noListener.onNoClick();
        }
    }

    private void updateViews() {
        if (secondLeftText != null) {
            secondLeftView.setText(secondLeftText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void initViews() {
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        // Switches the layout, which the other apply dialogs also use, to two-button form: the no
        // button and tv_line are shown, and the title and its line are hidden.
        noButton.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        secondLeftView = findViewById(R.id.tv_content_second_l);
    }


    public void setSecondLeftText(String secondLeftText) {
        this.secondLeftText = secondLeftText;
    }

    public interface YesClickListener {
        void onYesClick();
    }

    public interface NoClickListener {
        void onNoClick();
    }
}
