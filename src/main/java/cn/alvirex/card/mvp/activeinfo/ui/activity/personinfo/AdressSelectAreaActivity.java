/*
 * Shows the last level of the region picker and returns the tapped row's name and code to the
 * caller. Regions come from an AdressEntity in the launch bundle or, if that is null, from
 * loadAddress with the code that launch stored in a static field. The header row shows the third
 * dash-separated part of the incoming selection and is hidden otherwise. A tap finishes the page
 * through setResult, using the static request code as the result code.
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

/**
 * 地区选择页
 */
public class AdressSelectAreaActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
    //请求码，也作为结果码返回
    private static int mTag;
    /**
     * Set only by launch and read by onNetRetry; because it is static and not part of the intent,
     * all instances share it, and it must be set before the page loads.
     */
    private static String selectedCode = "";
    private AdressEntity adressEntity;
    private String selectedText;

    //地址选择
    @BindView(R.id.tv_adress_select)
    TextView mTvAdressSelect;

    @BindView(R.id.ll_adress_select)
    LinearLayout mLlAdressSelect;

    @BindView(R.id.iv_adress_select)
    ImageView mIvAdressSelect;

    /**
     * Only the toolbar back control is handled; unlike AdressSelectActivity, the header row has no
     * click action on this page.
     */
    @OnClick({R.id.toolbar_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_out:
                finish();
                break;
        }
    }

    AdressSelectAdapter adressAdapter;

    @BindView(R.id.rl_myeducation_list)
    RecyclerView mRecyclerView;

    private List<String[]> areaList = new ArrayList<>();

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_adress;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showLoading();
        //设置标题
        setTitle("地区");
        //关闭没用的
        if (mIvAdressSelect != null) {
            // The icon is hidden because the header cannot be tapped on this page.
            mIvAdressSelect.setVisibility(View.GONE);
        }
        //接收数据
        Bundle bundle = getIntent().getBundleExtra("AdressSelectActivity_info");
        // The bundle must be present, so the page has to be started through launch.
        adressEntity = (AdressEntity) bundle.getSerializable("AdressSelectActivity_info");
        //已选区域
        selectedText = bundle.getString("AdressSelectActivity_text");
        //判断
        if (adressEntity == null) {
            //请求地区数据
            onNetRetry();
        } else {
            areaList = adressEntity.getData();
            adressAdapter.setData(areaList);
        }
        //已选区域显示
        if (TextUtils.isEmpty(selectedText)) {
            mLlAdressSelect.setVisibility(View.GONE);
        } else {
            try {
                mLlAdressSelect.setVisibility(View.VISIBLE);
                //显示区域
                String[] areaInfo = selectedText.split("-");
                // The header appears only when the selection has at least three parts, e.g. A-B-C
                // shows C, while A-B or A-B- has two parts after split and hides the row.
                if (areaInfo.length > 2 && !TextUtils.isEmpty(areaInfo[2])) {
                    //显示第三级地址
                    mTvAdressSelect.setText(areaInfo[2]);
                } else {
                    //隐藏
                    mLlAdressSelect.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //初始化Recycler
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));
        mRecyclerView.setAdapter(adressAdapter);
        //初始点击
        adressAdapter.setOnItemClickListener(this);
    }

    @Nullable
    public ActiveinfoHomePresenter initPresenter() {
        //适配器
        adressAdapter = new AdressSelectAdapter(areaList, selectedText, 1);
        //初始化
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View view, int viewType, Object item, int position) {
        // Returns index 0 (name) and index 1 (code) of the tapped row under the same keys that
        // AdressSelectActivity.onActivityResult reads, then finishes.
        Intent in = new Intent();
        //传入数据
        Bundle bundle = new Bundle();
        String[] data = (String[]) item;
        //传入地址
        bundle.putString("PersonInfoActivity_backdata", data[0] + "");
        bundle.putString("PersonInfoActivity_backdata_code", data[1]);
        in.putExtra("PersonInfoActivity_back", bundle);
        //结果
        setResult(mTag, in);
        finish();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "adressselectactivity_seleted_info_sucess":
                //隐藏无网状态
                hideNoNetPage();
                // The no-net page is hidden before the success check, so a failed reply also
                // clears it and then shows a toast.
                AdressEntity info = (AdressEntity) message.obj;
                if (info.isSuccess()) {
                    //获取地区列表
                    areaList = info.getData();
                    // Reuses the adapter when it exists; otherwise builds one with mode 1 and
                    // wires it the same way initData does.
                    if (info != null && adressAdapter != null) {
                        adressAdapter.setData(areaList);
                    } else if (info != null) {
                        //适配器
                        adressAdapter = new AdressSelectAdapter(areaList, selectedText, 1);
                        //初始化Recycler
                        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(AdressSelectAreaActivity.this));
                        mRecyclerView.addItemDecoration(new CommonItemDecoration(AdressSelectAreaActivity.this, null, 1));
                        mRecyclerView.setAdapter(adressAdapter);
                        //初始点击
                        adressAdapter.setOnItemClickListener(this);
                    }
                } else {
                    ToastUtils.showToast(AdressSelectAreaActivity.this, info.getStatus_text() + "");
                }
                break;
            case "request_result_failed_page":
                //没网提示
                showNoNetPage();
                break;
        }
    }

    public static void launch(Activity context, AdressEntity adressEntity, String selectedText, int tag, String selectedCode) {
        // Both static fields are written before the activity starts and overwrite the values from
        // any earlier launch.
        mTag = tag;
        AdressSelectAreaActivity.selectedCode = selectedCode;
        Intent intent = new Intent(context, AdressSelectAreaActivity.class);
        Bundle bundle = new Bundle();
        //传入数据
        intent.putExtra("AdressSelectActivity_info", bundle);
        //传入地址数据
        bundle.putSerializable("AdressSelectActivity_info", adressEntity);
        //传入已选择的地址
        bundle.putString("AdressSelectActivity_text", selectedText);
        //返回结果
        context.startActivityForResult(intent, tag);
    }

    /**
     * Passes the statically stored code to loadAddress, where AdressSelectActivity passes an empty
     * code.
     */
    @Override
    protected void onNetRetry() {
        //确保资源不为空
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadAddress(Message.obtain(this), selectedCode);
        }
    }
}
