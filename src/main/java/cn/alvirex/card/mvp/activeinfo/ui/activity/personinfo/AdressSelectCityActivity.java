/*
 * Shows a list of cities and passes the chosen one on to AdressSelectAreaActivity to pick an area.
 * The list comes from the AdressEntity in the launch bundle or, when none is given, from
 * ActiveinfoHomePresenter.loadAddress, whose reply arrives in handleMessage. The static mTag and
 * requestId are written by start or startWithTextId before the screen opens, and the new instance
 * reads them later. When the area screen returns, onActivityResult joins the city name with the
 * area text and finishes with mTag as the result code.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.adapter.AdressSelectAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.AdressEntity;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class AdressSelectCityActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {

    @BindView(R.id.rl_myeducation_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_adress_select)
    LinearLayout mLlAdressSelect;
    @BindView(R.id.tv_adress_select)
    TextView mTvAdressSelect;
    @BindView(R.id.iv_adress_select)
    ImageView mIvAdressSelect;

    AdressSelectAdapter mAdapter;
    /**
     * Static, so every instance shares it; start writes it, and it serves both as the request code
     * for the area screen and as the result code this screen returns.
     */
    private static int mTag;
    private List<String[]> mData = new ArrayList<>();
    private AdressEntity mEntity;
    /**
     * mSelectedName holds the city part of the final answer; it stays empty or keeps an older
     * value if the address row is tapped while mText has no '-'.
     */
    private String mText, mSelectedName = "",mTextId = "";

    /**
     * Static id for the server request; start stores its id argument here, and startWithTextId
     * also stores id here but puts textId in the bundle.
     */
    private static String requestId = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_adress;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return initPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        showLoading();
        setTitle("地区");

        // The screen must be opened through start or startWithTextId, because the bundle is used
        // without a null check.
        Bundle bundle = getIntent().getBundleExtra("AdressSelectActivity_info");
        mEntity = (AdressEntity) bundle.getSerializable("AdressSelectActivity_info");
        mText = bundle.getString("AdressSelectActivity_text");
        mTextId = bundle.getString("AdressSelectActivity_text_id");

        // The current-address row shows only when a previous selection text was passed. For mText
        // 'A-B' the row shows 'B'; a text without '-' throws on strings[1], and the catch swallows
        // it, leaving the row visible with its text unset.
        if(TextUtils.isEmpty(mText)) {
            mLlAdressSelect.setVisibility(View.GONE);
        } else {
            try {
                mLlAdressSelect.setVisibility(View.VISIBLE);
                // Turn a six-digit district code into the code of its city
                if(!TextUtils.isEmpty(mTextId) && mTextId.length() == 6) {
                    // Example: '123456' becomes '123400'; ids of any other length pass unchanged.
                    mTextId = mTextId.substring(0, 4) + "00";
                }
                String[] strings = mText.split("-");
                mTvAdressSelect.setText(strings[1]);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // Without a passed entity the list is fetched and filled in by handleMessage; mAdapter
        // must already exist here, since it is built in initPresenter.
        if (mEntity == null) {
            onNetRetry();
        } else {
            mData = mEntity.getData();
            mAdapter.setData(mData);
        }

        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this,null,1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Nullable
    public ActiveinfoHomePresenter initPresenter() {
        mAdapter = new AdressSelectAdapter(mData, mText,1);
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick({R.id.toolbar_out, R.id.ll_adress_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_out:
                finish();
                break;
            case R.id.ll_adress_select:
                // Same split as initData. The area screen receives the whole mText and the
                // city-level mTextId.
                String[] strings = mText.split("-");
                if(strings != null && strings.length > 1) {
                    mSelectedName = strings[1];
                }
                AdressSelectAreaActivity.launch(this, null, mText, mTag,""+mTextId);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying the PersonInfoActivity_back bundle is forwarded; a return without
        // data leaves this screen open.
        if (data != null && data.getBundleExtra("PersonInfoActivity_back") != null) {
            Bundle bundle = data.getBundleExtra("PersonInfoActivity_back");
            String text = bundle.getString("PersonInfoActivity_backdata");
            String textId = bundle.getString("PersonInfoActivity_backdata_code","");

            Intent resultIntent = new Intent();
            Bundle resultBundle = new Bundle();
            // Example: city 'B' and area text 'C' give 'B - C'; the area screen's code is passed
            // on as is, defaulting to an empty string.
            resultBundle.putString("PersonInfoActivity_backdata", mSelectedName + " - " + text);
            resultBundle.putString("PersonInfoActivity_backdata_code", textId);
            resultIntent.putExtra("PersonInfoActivity_back", resultBundle);
            // The result code is mTag, not RESULT_OK, so the caller recognises the answer by that
            // value.
            setResult(mTag, resultIntent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int viewType, Object object, int position) {
        // The adapter hands over the row's String[]: element 0 becomes the city name kept for the
        // result, and element 1 is the id the area screen is opened with, with empty text.
        String[] strings = (String[]) object;
        mSelectedName = strings[0] + "";
        AdressSelectAreaActivity.launch(this, null, "", mTag,""+strings[1]);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // The adapter built in initPresenter is normally present, so the data is just replaced;
        // the else branch builds and attaches a new adapter only when none exists. A failed reply
        // shows its status text in a toast.
        switch (message.str) {
            case "adressselectactivity_seleted_info_sucess":
                hideNoNetPage();
                AdressEntity entity = (AdressEntity) message.obj;
                if (entity.isSuccess()) {
                    mData = entity.getData();
                    if (entity != null && mAdapter != null) {
                        mAdapter.setData(mData);
                    } else if (entity != null) {
                        mAdapter = new AdressSelectAdapter(mData, mText,1);
                        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
                        mRecyclerView.addItemDecoration(new CommonItemDecoration(this,null,1));
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(this);
                    }
                } else {
                    ToastUtils.show(this, entity.getStatus_text()+"");
                }
                break;
            // Shows the no-network page; onNetRetry repeats the address request from there.
            case "request_result_failed_page":
                showNoNetPage();
                break;
        }
    }

    /**
     * Stores tag and id in the static fields before starting, then opens the screen for a result
     * with tag as the request code.
     */
    public static void start(Activity activity, AdressEntity entity, String text, int tag, String id) {
        mTag = tag;
        requestId = id;
        Intent intent = new Intent(activity, AdressSelectCityActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("AdressSelectActivity_info", bundle);
        bundle.putSerializable("AdressSelectActivity_info", entity);
        bundle.putString("AdressSelectActivity_text", text);
        bundle.putString("AdressSelectActivity_text_id", requestId);
        activity.startActivityForResult(intent, tag);
    }

    /**
     * Works like start, but the bundle carries textId as the current-selection id while requestId
     * still gets id, so the fetch and the shown selection can use different ids.
     */
    public static void startWithTextId(Activity activity, AdressEntity entity, String text, int tag,String textId, String id) {
        mTag = tag;
        requestId = id;
        Intent intent = new Intent(activity, AdressSelectCityActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("AdressSelectActivity_info", bundle);
        bundle.putSerializable("AdressSelectActivity_info", entity);
        bundle.putString("AdressSelectActivity_text", text);
        bundle.putString("AdressSelectActivity_text_id", textId);
        activity.startActivityForResult(intent, tag);
    }

    @Override
    protected void onNetRetry() {
        // Nothing is requested while presenter is null. The id is the static requestId from the last
        // start call.
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadAddress(Message.obtain(this), requestId);
        }
    }
}
