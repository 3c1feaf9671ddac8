/*
 * Certification success screen that reuses the activeinfo success layout and the same
 * nested-Bundle keys, showing the completed step from the tag. There are three ways to leave: the
 * next button opens the home activity, while the toolbar back view and the hardware back key close
 * the screen. Each way first records two custom key-value events under "card_real_name" with the
 * statistics service. The tag handling in initData works as in ActiveinfoSucessActivity, so
 * starters must supply the tag in a nested Bundle under these keys.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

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

import com.tencent.stat.StatService;

import java.util.Properties;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CertificationSucessActivity extends BasePageActivity implements IView {
    /**
     * Same key strings as ActiveinfoSucessActivity, so a Bundle built for one is read the same way
     * by the other.
     */
    private static final String ACTIVEINFOSUCESSACTIVITY_BUNDLE="activeinfosucessactivity_bundle";
    private static final String ACTIVEINFOSUCESSACTIVITY_TAG="activeinfosucessactivity_tag";
    @BindView(R.id.tv_sucess_des)TextView mTextDes;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activeinfo_sucess;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requires the starting Intent to carry this nested Bundle; getBundleExtra returns null
        // otherwise.
        Bundle bundle = getIntent().getBundleExtra(ACTIVEINFOSUCESSACTIVITY_BUNDLE);
        String tag=bundle.getString(ACTIVEINFOSUCESSACTIVITY_TAG,"");


        if(!TextUtils.isEmpty(tag)){
            setTitle(tag);
        }
        if(mTextDes ==null) return;
        mTextDes.setText("恭喜你，完成了"+tag);
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return newPresenter();
    }

    @Nullable
    public ActiveinfoHomePresenter newPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Both ids are routed here; each case tracks the two events before it navigates or finishes,
     * so every exit is counted once.
     */
    @OnClick({R.id.active_sucess_next, R.id.toolbar_back})
    void onClick(View view){
        switch (view.getId()){
            case R.id.active_sucess_next:
                trackSuccessCount();
                trackSuccessTime();
                ActiveinfoHomeActivity.start(this);
                break;
            case  R.id.toolbar_back:
                trackSuccessCount();
                trackSuccessTime();
                finish();
                break;
        }
    }

    /**
     * 按键响应，在这里我们监听用户按下的是否是回播键，如果是，则拦截按键，进行功能定制
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not run
        // and finish a second time; any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            trackSuccessCount();
            trackSuccessTime();
            finish();
            return true;
        } else {
            //如果不是返回键则直接调系统的
            return super.onKeyDown(keyCode, event);
        }
    }

    //统计 认证信息点击成功次数
    private void trackSuccessCount() {
        // A fresh Properties object per call with one fixed key; both events share the event id
        // and differ only by property key.
        Properties properties = new Properties();
        properties.setProperty("sucessnum",  "成功次数 ");
        StatService.trackCustomKVEvent(this, "card_real_name", properties);
    }

    //统计 认证信息操作成功时间
    private void trackSuccessTime() {
        // Logged right after the count event on each exit, so one exit records two events.
        Properties properties = new Properties();
        properties.setProperty("sucesstime", "操作成功时间");
        StatService.trackCustomKVEvent(this, "card_real_name", properties);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }
}
