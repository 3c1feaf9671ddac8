/*
 * Shows a one-button dialog on layout_dialog_apply with a title, a content line and a second row
 * holding left and right texts. It takes the listener type declared in InstallmentCardDialog, so
 * one listener implementation serves both dialogs. Setters only store values and onCreate copies
 * the non-null ones into the views, so they must be called before the first show().
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;

public class InstallmentScanDialog extends Dialog {
    private Button yesButton;
    private TextView titleView;
    private TextView contentView;
    private TextView secondLeftView;
    private TextView secondRightView;

    private String title;
    private String contentText;
    private String secondLeftText;
    private String secondRightText;

    private String yesText;

    private InstallmentCardDialog.YesClickListener yesListener;

    public void setYesButton(String yesText, InstallmentCardDialog.YesClickListener listener) {
        if (yesText != null) {
            this.yesText = yesText;
        }
        yesListener = listener;
    }

    public InstallmentScanDialog(Context context) {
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
        if (title != null) {
            titleView.setText(title);
        }
        if (contentText != null) {
            contentView.setText(contentText);
        }
        // Null texts leave the layout's own text in the view.
        if (secondRightText != null) {
            secondRightView.setText(secondRightText);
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
        contentView = findViewById(R.id.tv_content);
        secondLeftView = findViewById(R.id.tv_content_second_l);
        secondRightView = findViewById(R.id.tv_content_second_r);
        // The content view and the right-hand text are made visible in code, so both appear
        // whether or not any text was set for them.
        contentView.setVisibility(View.VISIBLE);
        secondRightView.setVisibility(View.VISIBLE);
    }


    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument lands here and only fills
     * tv_title during onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecondLeftText(String secondLeftText) {
        this.secondLeftText = secondLeftText;
    }

    public void setContent(String content) {
        this.contentText = content;
    }

    public void setSecondRightText(String secondRightText) {
        this.secondRightText = secondRightText;
    }
}
