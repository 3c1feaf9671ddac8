/*
 * Shows a scan-failure screen whose content depends on the scanresultfailed_result_url extra, set
 * by either static starter. For "1" it shows the unidentified icon and uses the optional text
 * extra as the title, or a default message when that extra is absent. For "2" it shows the sorry
 * icon and a message from string resources. Both cases show the service phone string; any other
 * value leaves the layout as inflated.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.art.mvp.IPresenter;

public class ScanResultFailedActivity extends BaseActivity{


    @BindView(R.id.toolbar_title) TextView mToolbarTitle;

    @BindView(R.id.iv_scan_fiald)
    ImageView miv_scan_fiald;

    @BindView(R.id.tv_scan_title)
    TextView mtv_scan_title;

    @BindView(R.id.tv_scan_src)
    TextView mtv_scan_src;

    @BindView(R.id.tv_phone_server)
    TextView mPhoneServer;


    private Context context;

    private RxPermissions rxPermissions;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Makes the window resize for the keyboard and keeps the keyboard hidden at start; the
        // mode is set before super.onCreate runs the base setup.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * No text extra is set here, so for "1" the title falls back to the default message.
     */
    public static void startWithUrl(Context context, String strUrl){
        Intent intent = new Intent(context, ScanResultFailedActivity.class);
        intent.putExtra("scanresultfailed_result_url",strUrl);
        context.startActivity(intent);
    }

    public static void startWithUrlAndText(Context context, String strUrl, String text){
        Intent intent = new Intent(context, ScanResultFailedActivity.class);
        intent.putExtra("scanresultfailed_result_url",strUrl);
        intent.putExtra("scanresultfailed_result_url_text",text);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = this;
        mToolbarTitle.setText("二维码");
        String resultUrl = getIntent().getStringExtra("scanresultfailed_result_url");
        String resultText = getIntent().getStringExtra("scanresultfailed_result_url_text");
        // For example, startWithUrlAndText(ctx, "1", "X") shows the title "X", while
        // startWithUrl(ctx, "1") shows "未识别到信息". For "2" any text extra is ignored.
        if(resultUrl.equals("1")){
            miv_scan_fiald.setImageResource(R.drawable.sm_unidentified_icon);
            mtv_scan_title.setText(resultText==null? "未识别到信息" :""+resultText);
            mPhoneServer.setText(getResources().getString(R.string.ymj_phone_server));
        }else if(resultUrl.equals("2")){
            miv_scan_fiald.setImageResource(R.drawable.sm_sorry_icon);
            mtv_scan_title.setText(getResources().getString(R.string.credit_scan_out_messge));
            mPhoneServer.setText(getResources().getString(R.string.ymj_phone_server));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.rxPermissions = null;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        //加载布局
        return R.layout.activity_resume_detial;
    }
}
