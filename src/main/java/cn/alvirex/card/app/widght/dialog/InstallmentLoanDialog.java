/*
 * Shows a one-button dialog on layout_dialog_apply_loan with a title, a content text and a yes
 * button. Setters store texts; onCreate inflates the layout, disables closing by an outside touch,
 * finds the views and copies in the non-null texts, so texts set after the first show() are not
 * shown. The button only calls the stored listener at click time and does not close the dialog.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvirex.card.R;

public class InstallmentLoanDialog extends Dialog {
    private Context context;
    private Button yesButton;
    private TextView titleView;
    private TextView contentView;

    private LinearLayout parentLayout;

    private String title;
    private String contentText;

    private String yesText;

    private YesClickListener yesListener;

    /**
     * A null text keeps the previous or layout text; the listener is replaced even when it is
     * null.
     */
    public void setYesButton(String yesText, YesClickListener listener) {
        if (yesText != null) {
            this.yesText = yesText;
        }
        yesListener = listener;
    }

    public InstallmentLoanDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_apply_loan);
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
        if (yesText != null) {
            yesButton.setText(yesText);
        }
    }

    private void initViews() {
        yesButton = findViewById(R.id.btn_yes);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        parentLayout = findViewById(R.id.parent_layout);
    }

    /**
     * A String argument selects this overload instead of Dialog.setTitle(CharSequence), so only
     * tv_title receives the text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.contentText = content;
    }

    public interface YesClickListener {
        void onYesClick();
    }

}
