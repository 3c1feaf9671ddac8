/*
 * Shows a single-button notice dialog whose title and content come from the constructor. onCreate
 * inflates the layout, blocks dismissal by an outside touch, then looks up the views and binds the
 * button. The OK button only forwards to the listener set with setOnOkListener and does not close
 * the dialog.
 */
package cn.alvirex.card.app.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;

public class FrozenDialog extends Dialog {

    private Button okButton;
    private TextView mTitleTextView;
    private TextView mContentTextView;

    private OkClickListener okListener;

    private String title;
    private String mContent;

    public FrozenDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public void setOnOkListener(OkClickListener listener) {
        this.okListener = listener;
    }

    public FrozenDialog(Context context, String title, String mContent) {
        super(context, R.style.Dialog);
        this.title = title;
        this.mContent = mContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_frozen);
        setCanceledOnTouchOutside(false);
        // Runs after setContentView because findViewById searches only the inflated content.
        initViews();
        bindListeners();
    }

    private void initViews() {
        okButton = findViewById(R.id.dialog_btn_ok);
        mTitleTextView = findViewById(R.id.dialog_title_textView);
        mContentTextView = findViewById(R.id.dialog_content_textView);
        // A null title or content keeps whatever text the layout defines.
        if (title != null) {
            mTitleTextView.setText(title);
        }
        if (mContent != null) {
            mContentTextView.setText(mContent);
        }
    }

    private void bindListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnOkListener works before or after
                // show(); with none set, the tap does nothing.
                if (okListener != null) {
                    okListener.onOkClicked();
                }
            }
        });
    }

    public interface OkClickListener {
        void onOkClicked();
    }
}
