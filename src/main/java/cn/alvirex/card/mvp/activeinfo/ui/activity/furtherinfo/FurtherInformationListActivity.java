/*
 * Shows the list of extra materials the user must supply for one installment, identified by an
 * installment id. The id comes from an intent bundle written by launch or launchClearTop, or, when
 * that bundle is absent, from the custom content of a push notification click. obtainPresenter
 * creates the adapter and presenter, and initData wires the list to them. Each onResume
 * re-requests the list through onNetRetry while a login token exists, and handleMessage swaps the
 * adapter's data when the reply comes back. Tapping a row whose status is 1 opens the detail page
 * for that row's id.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.adapter.FuetherInfoListAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherEntity;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherList;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.json.JSONObject;

/**
 * 需补充资料列表页
 */
public class FurtherInformationListActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView{

    @BindView(R.id.further_info_des)
    TextView mTitleDes;

    @BindView(R.id.rcy_further)
    RecyclerView mRecyclerView;

    private FuetherInfoListAdapter furtherInfoAdapter;
    /**
     * Starts empty and is handed to the adapter in initPresenter; handleMessage later points this
     * field at the list from each successful response and passes it to replaceData.
     */
    private ArrayList<FurtherList.FurtherListData> furtherList = new ArrayList<>();

    //带过来的分期id
    private int installmentId;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_furtherinformation_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Present only when the page was opened through launch or launchClearTop; a null bundle
        // means the id has to be read from the push click instead.
        Bundle bundle = getIntent().getBundleExtra("furtherinformationactivity_bunder");
        try {
            if(bundle==null){
                //从推送点击中获取分期id
                XGPushClickedResult clickedResult;
                try {
                    // Each step of the push lookup has its own catch, so any failure becomes a
                    // null value and falls through to the toast below instead of escaping.
                    clickedResult = XGPushManager.onActivityStarted(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    clickedResult = null;
                }
                String customContent;
                if(clickedResult!=null){
                    try {
                        customContent = clickedResult.getCustomContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                        customContent = null;
                    }
                }else{
                    customContent = null;
                }
                if(customContent!=null && customContent.length()!=0){
                    try {
                        // The custom content is parsed twice: its message_detail field is itself a
                        // JSON string, and installment_id is read from that inner object, e.g.
                        // {"message_detail":"{\"installment_id\":42}"} yields 42; on any parse
                        // failure installmentId keeps its default of 0.
                        String messageDetail = new JSONObject(customContent).getString("message_detail");
                        installmentId = new JSONObject(messageDetail).getInt("installment_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // When no id can be recovered the page still initialises, and installmentId
                    // stays 0 for the request made in onResume.
                    ToastUtils.showToast(FurtherInformationListActivity.this,"数据获取错误");
                }
            }else{
                //获取分期id
                installmentId = bundle.getInt("furtherinformationactivity_bunder_dataid");
            }
        } catch (Exception e) {
            //异常时忽略，继续初始化页面
        }
        setTitle(getString(R.string.personlist_further_information));
        mTitleDes.setText("您的分期正在审核，请您补充如下内容，以便顺利通过审核。");
        //初始化Recycler
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));
        // furtherInfoAdapter is created in initPresenter, reached through obtainPresenter(), and not
        // in this method.
        mRecyclerView.setAdapter(furtherInfoAdapter);
        //初始点击
        furtherInfoAdapter.setOnItemClickListener(this);
    }

    @Nullable
    public ActiveinfoHomePresenter initPresenter() {
        //适配器
        furtherInfoAdapter = new FuetherInfoListAdapter(FurtherInformationListActivity.this,furtherList);
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测用户是否还登陆着
        String token = AppPrefs.getToken(this);
        // Runs on every return to the page, so the list is reloaded each time the page comes back
        // to the foreground; without a token the page closes instead of sending a request.
        if(!TextUtils.isEmpty(token)){
            //加载框
            showLoading();
            //请求补充资料列表
            onNetRetry();
        }else{
            finish();
        }
    }

    public void hideLoadingDialog() {
        // Dismisses the LoadingDialog singleton; onDestroy calls this so the dialog is closed when
        // the page goes away.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // message.str is the result key set by the presenter; any key other than the two below is
        // ignored.
        switch (message.str){
            case "furtherinformationactivity_list_info_sucess":
                //隐藏无网状态
                hideNoNetPage();
                //获取补充资料列表
                FurtherEntity furtherentity = (FurtherEntity) message.obj;
                if(furtherentity.isSuccess()){
                    // The list sits two levels deep under getSupplements; the field is reassigned
                    // rather than filled in place, and replaceData gives the adapter the new list.
                    furtherList = furtherentity.getData().getSupplements().getSupplements();
                    //设置新数据
                    furtherInfoAdapter.replaceData(furtherList);
                }else{
                    // Concatenating with an empty string turns a null status text into the text
                    // null, so the toast never receives null.
                    ToastUtils.showToast(FurtherInformationListActivity.this,furtherentity.getStatus_text()+"");
                }
                break;
            case "request_result_failed_page":
                //没网提示
                showNoNetPage();
                break;
        }
    }

    /**
     * Both launchers wrap the id in a nested bundle under the keys that initData reads, so those
     * key strings must stay identical in both places.
     */
    public static void launch(Context context,int dataId){
        Intent intent = new Intent(context, FurtherInformationListActivity.class);
        Bundle bundle = new Bundle();
        //添加分期id
        bundle.putInt("furtherinformationactivity_bunder_dataid",dataId);

        //加入消息里
        intent.putExtra("furtherinformationactivity_bunder",bundle);

        context.startActivity(intent);
    }
    public static void launchClearTop(Context context,int dataId){
        Intent intent = new Intent(context, FurtherInformationListActivity.class);
        // NEW_TASK lets a non-Activity context start the page, and CLEAR_TOP finishes any
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        //添加分期id
        bundle.putInt("furtherinformationactivity_bunder_dataid",dataId);

        //加入消息里
        intent.putExtra("furtherinformationactivity_bunder",bundle);

        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int viewType, Object item, int position) {
        FurtherList.FurtherListData data = (FurtherList.FurtherListData) item;
        // Only status 1 leads anywhere; tapping a row with any other status does nothing.
        switch (data.getStatus()){
            //状态为1时进入补充资料页
            case 1:
                FurtherInformationActivity.start(FurtherInformationListActivity.this, data.getId());
                break;
            default:
                break;
        }
    }

    /**
     * With no presenter the call does nothing, so no request is sent and handleMessage is never
     * reached.
     */
    @Override
    protected void onNetRetry() {
        //确保资源不为空
        if(presenter!=null){

            ((ActiveinfoHomePresenter) presenter).loadFurtherList(Message.obtain(FurtherInformationListActivity.this),installmentId);
        }
    }

    //重写销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭加载框
        hideLoadingDialog();
    }
}
