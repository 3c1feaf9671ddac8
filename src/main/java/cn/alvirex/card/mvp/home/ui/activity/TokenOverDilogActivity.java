/*
 * Shows a dialog-layout screen whose single confirm button opens LoginActivity and then closes
 * this screen.
 */
package cn.alvirex.card.mvp.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.login.LoginActivity;

public class TokenOverDilogActivity extends AppCompatActivity implements View.OnClickListener{


    private Context mContext;
    private Button yesButton;

    private TextView mTitle;
    private TextView contentText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_tokenover);
        mContext = this;

        initViews();
    }

    /**
     * The title and content views are only looked up here; this class sets no text on them.
     */
    private void initViews(){
        mTitle = (TextView) findViewById(R.id.tv_dilog_title);
        contentText = (TextView) findViewById(R.id.tv_dialog_content);

        yesButton = (Button)findViewById(R.id.btn_dialog_yes);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is wired to this listener, so any other id falls through and
        // nothing happens.
        switch (view.getId()){
            case R.id.btn_dialog_yes:
                Intent intent = new Intent(TokenOverDilogActivity.this, LoginActivity.class);
                // With FLAG_ACTIVITY_NEW_TASK, LoginActivity is started in a task matching its
                // affinity, and a new task is created if none exists.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // Finishing right after the start removes this screen, so pressing back from the
                // login screen does not show it again.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
    }
}
