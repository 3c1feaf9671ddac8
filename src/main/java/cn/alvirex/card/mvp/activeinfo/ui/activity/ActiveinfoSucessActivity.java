/*
 * Shows a success screen for one completed step. launch puts a tag string into a nested Bundle.
 * initData reads it back, uses it as the title when it is non-empty, and appends it to the
 * description text. The next button opens the home activity. The presenter comes from the app
 * component, and handleMessage ignores every message.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ActiveinfoSucessActivity extends BasePageActivity implements IView {
    /**
     * Key of the nested Bundle; the tag itself is stored inside it under the next key.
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
        // Requires the activity to have been started with this nested Bundle, as launch does;
        // without it getBundleExtra returns null.
        Bundle bundle = getIntent().getBundleExtra(ACTIVEINFOSUCESSACTIVITY_BUNDLE);
        // A missing tag becomes an empty string, so the title is left alone and the description
        // ends right after its prefix.
        String tag=bundle.getString(ACTIVEINFOSUCESSACTIVITY_TAG,"");

        if(!TextUtils.isEmpty(tag)){
            setTitle(tag);
        }
        // Guards against the view not being bound when initData runs.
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
     * The key names written here must match the ones read in initData.
     */
    public static void launch(Activity activity,String tag){
        // The tag travels wrapped in its own Bundle, not as a direct extra.
        Intent intent = new Intent(activity,ActiveinfoSucessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVEINFOSUCESSACTIVITY_TAG,tag);
        intent.putExtra(ACTIVEINFOSUCESSACTIVITY_BUNDLE,bundle);
        activity.startActivity(intent);
    }

    /**
     * Only the next button is bound, so the switch has a single case.
     */
    @OnClick(R.id.active_sucess_next)
    void onClick(View view){
        switch (view.getId()){
            case R.id.active_sucess_next:
                ActiveinfoHomeActivity.start(this);
                break;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }
}
