/*
 * Shows the first level of a region picker, hands the user's choice to AdressSelectCityActivity,
 * then relays the final answer back to its own caller. Region data arrives either as an
 * AdressEntity in the launch bundle or from the presenter's loadAddress reply, which handleMessage
 * receives. Tapping a row remembers its name and opens the city page with the row's code, while
 * the header row reopens that page with the current selection. When a result returns,
 * onActivityResult prefixes the remembered name and finishes, using the static request code as the
 * result code.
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
public class AdressSelectActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
    //请求码，也作为结果码返回
    private static int mTag;
    private AdressEntity adressEntity;
    private String selectedText;
    /**
     * Derived from a six-character selectedCode in initData; it stays empty otherwise and is
     * passed to the city page only from the header row.
     */
    private String provinceCode = "";
    private String selectedCode = "";
    /**
     * Name of the chosen top-level row, set on a row tap or a header click and prepended to the
     * returned address in onActivityResult.
     */
    private String selectedName = "";

    //地址选择
    @BindView(R.id.tv_adress_select)
    TextView mTvAdressSelect;

    @BindView(R.id.ll_adress_select)
    LinearLayout mLlAdressSelect;

    @BindView(R.id.iv_adress_select)
    ImageView mIvAdressSelect;

    @OnClick({R.id.ll_adress_select, R.id.toolbar_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_adress_select:
                // The header is made visible only when selectedText is non-empty and not the
                // placeholder; its first dash-separated part is the top-level name, e.g. A-B-C
                // gives A.
                String[] nameList = selectedText.split("-");
                if (nameList != null && nameList.length > 0) {
                    selectedName = nameList[0];
                }
                AdressSelectCityActivity.startWithTextId(this, null, selectedText, mTag, selectedCode + "", provinceCode);
                break;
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
        //接收数据
        Bundle bundle = getIntent().getBundleExtra("AdressSelectActivity_info");
        // The bundle must be present, so the page has to be started through launch; the entity
        // inside may be null, which triggers a network load below.
        adressEntity = (AdressEntity) bundle.getSerializable("AdressSelectActivity_info");
        //已选区域
        selectedText = bundle.getString("AdressSelectActivity_text");
        selectedCode = bundle.getString("AdressSelectActivity_text_id");
        //显示区域
        if (!TextUtils.isEmpty(selectedText) && !selectedText.equals("请选择")) {
            try {
                mLlAdressSelect.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(selectedCode) && selectedCode.length() == 6) {
                    // Keeps the first two characters and pads with zeros, e.g. 110105 becomes
                    // 110000; a code of any other length leaves provinceCode empty.
                    provinceCode = selectedCode.substring(0, 2) + "0000";
                }
                //分割
                String[] areaItem = selectedText.split("-");
                mTvAdressSelect.setText(areaItem[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mLlAdressSelect.setVisibility(View.GONE);
        }
        //判断
        if (adressEntity == null) {
            //请求地区数据
            onNetRetry();
        } else {
            // With preloaded data no request is made, and the adapter built in initPresenter
            // receives the list directly.
            areaList = adressEntity.getData();
            adressAdapter.setData(areaList);
        }
        //初始化Recycler
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));
        mRecyclerView.setAdapter(adressAdapter);
        //初始点击
        adressAdapter.setOnItemClickListener(this);
    }

    /**
     * Builds the adapter over the current areaList with mode 0 and the presenter that answers
     * through handleMessage.
     */
    @Nullable
    public ActiveinfoHomePresenter initPresenter() {
        //适配器
        adressAdapter = new AdressSelectAdapter(areaList, selectedText, 0);
        //初始化
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View view, int viewType, Object item, int position) {
        // Each row is a String[] whose index 0 is the display name and index 1 the code passed on
        // to the city page.
        String[] data = (String[]) item;
        //准备跳转
        selectedName = data[0] + "";
        AdressSelectCityActivity.start(this, null, "", mTag, data[1] + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked, so any returned intent carrying the
        // PersonInfoActivity_back bundle is treated as the finished choice.
        super.onActivityResult(requestCode, resultCode, data);
        //接收数据传回
        if (data != null && data.getBundleExtra("PersonInfoActivity_back") != null) {
            Bundle bundle = data.getBundleExtra("PersonInfoActivity_back");
            String adress = bundle.getString("PersonInfoActivity_backdata");
            String adressId = bundle.getString("PersonInfoActivity_backdata_code", "");

            Intent in = new Intent();
            //传入数据
            bundle = new Bundle();
            //传入地址
            bundle.putString("PersonInfoActivity_backdata", selectedName + " - " + adress);
            bundle.putString("PersonInfoActivity_backdata_code", adressId);
            in.putExtra("PersonInfoActivity_back", bundle);
            //结果
            setResult(mTag, in);
            // Finishing here closes this level, so the result chains straight back to the activity
            // that called launch.
            finish();
            return;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "adressselectactivity_seleted_info_sucess":
                AdressEntity info = (AdressEntity) message.obj;
                if (info.isSuccess()) {
                    //隐藏无网状态
                    hideNoNetPage();
                    //获取地区列表
                    areaList = info.getData();
                    // Reuses the adapter when it exists; otherwise builds one and wires it to the
                    // list the same way initData does.
                    if (info != null && adressAdapter != null) {
                        adressAdapter.setData(areaList);
                    } else if (info != null) {
                        //适配器
                        adressAdapter = new AdressSelectAdapter(areaList, selectedText, 0);
                        //初始化Recycler
                        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(AdressSelectActivity.this));
                        mRecyclerView.addItemDecoration(new CommonItemDecoration(AdressSelectActivity.this, null, 1));
                        mRecyclerView.setAdapter(adressAdapter);
                        //初始点击
                        adressAdapter.setOnItemClickListener(this);
                    }
                } else {
                    ToastUtils.showToast(AdressSelectActivity.this, info.getStatus_text() + "");
                }
                break;
            case "request_result_failed_page":
                //没网提示
                showNoNetPage();
                break;
        }
    }

    public static void launch(Activity context, AdressEntity adressEntity, String selectedText, int tag,String districtId) {
        // Stored in a static field before the page starts because it is read later as the result
        // code; each launch overwrites it for every instance.
        mTag = tag;
        Intent intent = new Intent(context, AdressSelectActivity.class);
        Bundle bundle = new Bundle();
        //传入数据
        intent.putExtra("AdressSelectActivity_info", bundle);
        //传入地址数据
        bundle.putSerializable("AdressSelectActivity_info", adressEntity);
        //传入已选择的地址
        bundle.putString("AdressSelectActivity_text", selectedText);
        bundle.putString("AdressSelectActivity_text_id", districtId);
        //返回结果
        context.startActivityForResult(intent, tag);
    }

    /**
     * Requests the region list with an empty code; handleMessage expects the reply under
     * adressselectactivity_seleted_info_sucess.
     */
    @Override
    protected void onNetRetry() {
        //确保资源不为空
        if (presenter != null) {

            ((ActiveinfoHomePresenter) presenter).loadAddress(Message.obtain(this), "");
        }
    }
}
