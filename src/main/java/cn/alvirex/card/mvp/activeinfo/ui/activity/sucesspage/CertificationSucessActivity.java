/*
 * Shows the completion page for the real-name step. start packs a title into a nested Bundle, and
 * initData reads it back to set the toolbar title and the description line. Both buttons and the
 * back key report an end event and then a start event for the "card_real_name" statistic. They
 * then either open ActiveinfoHomeActivity or finish. Presenter messages are ignored.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.common.utils.StatEventUtils;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CertificationSucessActivity extends BasePageActivity implements IView {

    @BindView(R.id.tv_sucess_des)
    TextView mTextDes;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activeinfo_sucess;
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These keys must match the ones start writes.
        Bundle bundle = getIntent().getBundleExtra("activeinfosucessactivity_bundle");
        String title = bundle.getString("activeinfosucessactivity_tag", "");
        // An empty title keeps the layout's default title, but the description below is still set
        // and then shows only the fixed prefix.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (mTextDes != null) {
            mTextDes.setText("恭喜你，完成了" + title);
        }
    }

    @Nullable
    public ActiveinfoHomePresenter buildPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * No message from the presenter is acted on here.
     */
    @Override
    public void handleMessage(@NonNull Message message) {

    }

    /**
     * CertificationActivity passes its real_name string, which becomes both the title and the
     * description suffix.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, CertificationSucessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activeinfosucessactivity_tag", title);
        intent.putExtra("activeinfosucessactivity_bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * Next opens ActiveinfoHomeActivity without finishing this page, while back finishes it. Both
     * report the same pair of events, end before start.
     */
    @OnClick({R.id.active_sucess_next, R.id.toolbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.active_sucess_next:
                reportEventEnd();
                reportEventStart();
                ActiveinfoHomeActivity.start(this);
                break;
            case R.id.toolbar_back:
                reportEventEnd();
                reportEventStart();
                finish();
                break;
        }
    }

    /**
     * The back key mirrors the toolbar back button, including the statistics calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportEventEnd();
            reportEventStart();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the step as succeeded under the "card_real_name" event id.
     */
    private void reportEventEnd() {
        StatEventUtils.trackSuccess(this, "card_real_name");
    }

    /**
     * Starts timing for the same event id that reportEventEnd uses.
     */
    private void reportEventStart() {
        StatEventUtils.trackTiming(1, this, "card_real_name");
    }
}
