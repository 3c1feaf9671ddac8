/*
 * Shows a confirm-style dialog with a title, content and two buttons, auth and cancel, on
 * dialog_deposit_auth_layout. The constructors only store texts and the hide flag; onCreate
 * inflates the layout, applies every non-null text, can hide the cancel button with its divider,
 * and binds both buttons. Each button forwards to its own listener, looked up at click time, and
 * neither closes the dialog.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;

public class NormalCustomDialog extends Dialog {

    private Button authButton;
    private Button cancelButton;

    private TextView mTitleTextView;
    private TextView mContentTextView;
    private View line;

    /**
     * Only the boolean constructor sets this, and that constructor takes no cancel text, so a
     * hidden cancel button never receives custom text.
     */
    private boolean hideCancelButton = false;

    private AuthClickListener authListener;
    private CancelClickListener cancelListener;

    private String title;
    private String mContent;
    private String authText;
    private String cancelText;

    public NormalCustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public NormalCustomDialog(Context context, String title, String mContent) {
        super(context, R.style.Dialog);
        this.title = title;
        this.mContent = mContent;
    }

    public NormalCustomDialog(Context context, String title, String mContent, String authText) {
        super(context, R.style.Dialog);
        this.title = title;
        this.mContent = mContent;
        this.authText = authText;
    }

    /**
     * Sets both button texts; the cancel button stays visible because hideCancelButton keeps its
     * false default.
     */
    public NormalCustomDialog(Context context, String title, String mContent, String authText,
                              String cancelText) {
        super(context, R.style.Dialog);
        this.title = title;
        this.mContent = mContent;
        this.authText = authText;
        this.cancelText = cancelText;
    }

    public NormalCustomDialog(Context context, String title, String mContent, String authText, boolean hideCancelButton) {
        super(context, R.style.Dialog);
        this.title = title;
        this.mContent = mContent;
        this.authText = authText;
        this.hideCancelButton = hideCancelButton;
    }

    public void setAuthListener(AuthClickListener listener) {
        authListener = listener;
    }

    public void setCancelListener(CancelClickListener listener) {
        cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deposit_auth_layout);
        setCanceledOnTouchOutside(false);
        initViews();
        bindListeners();
    }

    private void initViews() {
        authButton = findViewById(R.id.dialog_btn_auth);
        cancelButton = findViewById(R.id.dialog_btn_cancel);
        mTitleTextView = findViewById(R.id.dialog_title_textView);
        mContentTextView = findViewById(R.id.dialog_content_textView);
        line = findViewById(R.id.middle_line);

        // A null value, as the shorter constructors leave, keeps the layout's text; for example,
        // new NormalCustomDialog(ctx, "T", "C") changes the title and content but neither button
        // label.
        if (title != null) {
            mTitleTextView.setText(title);
        }
        if (mContent != null) {
            mContentTextView.setText(mContent);
        }
        if (authText != null) {
            authButton.setText(authText);
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }

        // The cancel button and middle_line are hidden together, so neither remains when only the
        // auth button is wanted.
        if (hideCancelButton) {
            cancelButton.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authListener != null) {
                    authListener.onAuthClicked();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener makes the tap a no-op; dismissing is left to the listener.
                if (cancelListener != null) {
                    cancelListener.onCancelClicked();
                }
            }
        });
    }

    public interface AuthClickListener {
        void onAuthClicked();
    }

    public interface CancelClickListener {
        void onCancelClicked();
    }
}
