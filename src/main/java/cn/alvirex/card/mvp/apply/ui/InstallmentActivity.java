/*
 * Runs the screen where a user fills in and submits an installment application for a hospital. On
 * start it hides the keyboard, asks for location permission and asks the presenter for installment
 * data for the hc_id extra; the presenter answers through handleMessage, keyed by msg.str. The
 * user picks projects through ChooseActivity (read back in onResume from ObjectStore
 * "project"/"bean"), enters an amount, and picks a period through ChoosePeriodActivity (result
 * code 10002). The user also uploads two photos (picker, then Luban compression, then
 * uploadAttachment) and may scan a privilege card. Submitting checks each field in turn and calls
 * submitApply; waiting or polling answers are retried through the "apply" tag that onDelayedRetry
 * reads with processor_id.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.LocationUtil;
import cn.alvirex.card.app.utils.PicturePickerEngine;
import cn.alvirex.card.app.utils.ObjectStore;
import cn.alvirex.card.app.utils.PermissionUtils;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.InstallmentBankDialog;
import cn.alvirex.card.app.widght.dialog.InstallmentCardDialog;
import cn.alvirex.card.app.widght.dialog.InstallmentScanDialog;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.ui.activity.chinamobile.OperatorActivity;
import cn.alvirex.card.mvp.apply.presenter.ApplyPresenter;
import cn.alvirex.card.mvp.apply.ui.adapter.ProjectAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentEntity;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.PickPictureTotalActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.ScannerActivity;

import com.baidu.location.BDLocation;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IView so the presenter can deliver every response to handleMessage; the shared fields
 * below carry state between the click handlers, activity results, onResume and those responses.
 */
public class InstallmentActivity extends BasePageActivity implements IView {


    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_max_amount)
    TextView tvMaxAmount;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_card_change)
    TextView tvCardChange;

    @BindView(R.id.tv_card_title)
            TextView tvCardTitle;
    @BindView(R.id.button)
            Button button;



    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_un_card)
    RelativeLayout rlUnCard;
    @BindView(R.id.tv_privilege_money)
    TextView tvPrivilegeMoney;

    @BindView(R.id.tv_project)
            TextView tvProject;
    @BindView(R.id.textView2)
            TextView textView2;
    @BindView(R.id.textView3)
            TextView textView3;
    @BindView(R.id.textView4)
            TextView textView4;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    @BindView(R.id.rl_nums)  //期数点击监听选择
            LinearLayout rlNums;
    @BindView(R.id.tv_stage)
    TextView tvStage;

    @BindView(R.id.rl_idcard) //身份证点击监听选择
            LinearLayout rlIdcard;
    @BindView(R.id.tv_upload_card)
    TextView tvUploadCard;

    @BindView(R.id.rl_plan)
    LinearLayout rlPlan;
    @BindView(R.id.tv_upload_book)
    TextView tvUploadBook;

    @BindView(R.id.tv_card_use)
    TextView tvCardUse;
    @BindView(R.id.tv_card_help)
    TextView tvCardHelp;
    @BindView(R.id.iv_card)
    ImageView ivCard;


    @BindView(R.id.rl_project)
    RelativeLayout rlProject;

    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Coordinates are kept as decimal text and start at "0"; they stay "0" unless a location
     * source reports, and are sent as-is with submitApply.
     */
    private String latitude = "0";
    private String longitude = "0";
    /**
     * Hospital id from the "hc_id" intent extra, 0 when absent; it is sent with both the initial
     * apply call and submitApply.
     */
    private int hcId;
    /**
     * Hospital credit limit as text, taken from max_amount in the apply_success response; the
     * submit button compares the entered amount against it.
     */
    private String amount;

    /**
     * Period choices from the apply_success response; the rl_nums handler filters this list in
     * place before passing it to ChoosePeriodActivity.
     */
    private List<Installment.ProjectsBean> periods = new ArrayList<>();


    /**
     * Holds periods taken out of periods when the amount is 20000 or less, so they can be put back
     * once the amount goes above 20000.
     */
    private List<Installment.ProjectsBean> hiddenPeriods = new ArrayList<>();

    private InstallmentBankDialog bankDialog;
    /**
     * Records which row was tapped last; onResume only rebuilds the project grid when this is
     * "project", so returning from the period picker or a photo flow leaves the grid untouched.
     */
    private String page;

    /**
     * Projects read back from ObjectStore in onResume, plus a trailing "添加项目" placeholder tile
     * while the grid is shown.
     */
    private List<Installment.ProjectsBean.ProjectItemsBean> selectedItems = new ArrayList<>();

    private double maxProjectAmount;//项目最大金额

    private List<Installment.ProjectsBean> projects;

    private String processor_id;
    private String hand_card_pic; //手持身份证照片
    private String plan_photo;//方案确定书



    private int projectStatus = 0;

    private String projectName;
    private String total_amount;

    /**
     * Installment id from the apply_success response; it is passed to every later presenter call
     * and to ApplyDetailActivity.
     */
    private int installment_id;
    /**
     * Period id returned by ChoosePeriodActivity in the "PersonInfoActivity_backdata_ID" extra;
     * stays 0 until a period is chosen.
     */
    private int period_number;

    /**
     * Either "hand_card_pic" or "plan_photo", set by the two photo rows; the upload call and the
     * upload_attachment_success case both read it.
     */
    private String uploadType = "";

    private String amountTag; //金额超过两万为 show，否则为 hidden
    /**
     * Set when the user leaves for DepositActivity from the bank dialog; onStop then dismisses
     * that dialog.
     */
    private boolean depositPending = false; //用于从资金去托管标记

    /**
     * Copied from can_privilege in the apply_success response; both card rows refuse to open the
     * scanner while it is false.
     */
    private boolean canPrivilege;
    /**
     * Size of the period list as first received, used by the rl_nums handler to detect that some
     * periods are held in hiddenPeriods.
     */
    private int periodCount;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_installment_agree;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Each call builds a new ApplyPresenter from the application component found through this
        // activity.
        return createPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Hides any soft keyboard already open when the screen starts, before the amount field is
        // focused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        setTitle(getString(R.string.installment_title));
        // Location is requested first so coordinates have a chance to arrive before the user
        // submits.
        requestLocationPermission();

        // The hospital id must be read before loadInstallments, which sends it.
        hcId = getIntent().getIntExtra("hc_id", 0);
        loadInstallments();


        // Tapping the amount field only gives it focus once at least one project is chosen.
        etMoney.setOnClickListener(view -> focusMoneyInput(view));

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the amount resets the period label to "请选择", which the submit button
                // treats as no period chosen, so the period must be picked again after each amount
                // change.
                tvStage.setText("请选择");
                tvStage.setTextColor(getResources().getColor(R.color.gray_text));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Digit-only input is reapplied on every change because the setInputType calls
                // replace the key listener.
                etMoney.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = "";
                // Also reapplied here since input type changes elsewhere replace the key listener.
                etMoney.setKeyListener(DigitsKeyListener.getInstance("0123456789")); //只允许输入数字键，不允许直接输入字符
                if (s != null && !s.toString().equals("")) {
                    // Strips everything but digits, so "12a3" becomes "123"; an empty result is
                    // treated as "0".
                    String replaceAll = Pattern.compile("[^0-9]").matcher(s).replaceAll("").trim();
                    amount = TextUtils.isEmpty(replaceAll) ? "0" : replaceAll;
                    // Strictly greater than 20000: "25000" gives "show" and "20000" gives
                    // "hidden"; the rl_nums handler uses this tag to decide which periods to
                    // offer.
                    if (Double.parseDouble(amount) > 20000) {
                        amountTag = "show";
                    } else {
                        amountTag = "hidden";
                    }

                    // The -1 values turn off the project-limit check below.
                    if (projectStatus == -1 || maxProjectAmount == -1) {
                        return;
                    } else {
                        double projectAmount = 0;
                        // Parses the raw text; if it fails, projectAmount stays 0 and no warning
                        // is shown.
                        try {
                            projectAmount = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                        }
                        // Only warns; the typed amount is kept. For example, 15000 against chosen
                        // projects worth 13000 shows the toast.
                        if (projectAmount > maxProjectAmount) {
                            ToastUtils.show(getApplicationContext(), "申请金额大于项目金额,请重新输入");
                        }
                    }
                }
            }
        });
    }

    /**
     * Gives the amount field focus and a cursor, but only when selectedItems is non-empty;
     * otherwise it asks the user to choose a project first.
     */
    private void focusMoneyInput(View view) {
        if (selectedItems == null || selectedItems.size() == 0) {
            ToastUtils.show(getApplicationContext(), "请选择申请项目");
        } else {
            etMoney.setFocusable(true);
            etMoney.setCursorVisible(true);
            etMoney.setFocusableInTouchMode(true);
            etMoney.requestFocus();
        }
    }

    //申请定位权限
    private void requestLocationPermission() {
        // Asks for coarse and fine location under request code 5; permissionCallback starts
        // locating only for that code.
        PermissionUtils.requestPermission(this, 5, permissionCallback,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Picks the first enabled provider, preferring GPS over network; with neither enabled the
     * coordinates are reset to "0" and nothing else runs.
     */
    @SuppressLint("MissingPermission")
    private void startLocating() {


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        //        2. 获取位置提供器，GPS或是NetWork
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            latitude = "0";
            longitude = "0";
            return;
        }
//        3. 获取上次的位置
        Location location = null;

        try {
            // The last fix from the chosen provider is used at once when there is one; a failure
            // here leaves location null and resets the coordinates to "0".
            location = locationManager.getLastKnownLocation(locationProvider);
        } catch (Exception e) {
            e.printStackTrace();
            latitude = "0";
            longitude = "0";
        }


        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";

        } else {
//            4. 监视地理位置变化，第二个和第三个参数分别为刷新的最短时间和距离
            try {
                // With no last fix, this listens on the GPS provider whichever provider was picked
                // above, at most every 60000 ms or 1 m of movement.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1, locationListener);
            } catch (Exception e) {
                e.printStackTrace();
                latitude = "0";
                longitude = "0";
            }
            // The LocationUtil helper is also started, and its callback writes into the same
            // fields, so whichever source reports last sets the coordinates sent on submit.
            LocationUtil locationUtil = LocationUtil.getInstance(InstallmentActivity.this);
            locationUtil.startLocation();
            locationUtil.setOnLocationListener(bdLocation -> updateBaiduLocation(bdLocation));

        }

    }

    /**
     * Locating starts only when request code 5 succeeds and hasPermission confirms the grant; a
     * refusal leaves the coordinates at "0".
     */
    private com.yanzhenjie.permission.PermissionListener permissionCallback = new com.yanzhenjie.permission.PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermission) {
            boolean granted = PermissionUtils.hasPermission(InstallmentActivity.this, grantPermission);
            if (requestCode == 5 && granted) {
                startLocating();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> rejectPermission) {
        }
    };

    @Nullable
    public ApplyPresenter createPresenter() {
        // The presenter is built from the application component found through this activity's
        // context.
        return new ApplyPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(InstallmentActivity.this));
    }

    public void showLoadingDialog() {
        // Uses the shared LoadingDialog instance, so each show must be matched by hideLoading
        // before the next request.
        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Receives every presenter response keyed by msg.str; for each case, status "0" or isSuccess
     * is the success path, "4" opens OperatorActivity with 1, and other statuses show status_text.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.str) {
            case "apply_success": {
                InstallmentEntity status = (InstallmentEntity) msg.obj;
                if ("0".equals(status.getStatus())) {
                    hideLoading();
                    Installment installment = status.getData();

                    // When the installment already has a privilege card in use, the card panel
                    // replaces the unused-card panel and shows the card name.
                    if (installment.getPrivilege_info().isUsed()) {
                        rlCard.setVisibility(View.VISIBLE);
                        rlUnCard.setVisibility(View.GONE);
                        tvPrivilegeMoney.setText(installment.getPrivilege_info().getPrivilege_card_name() + "");
                    }

                    // The hospital limit is shown both in a one-time scan dialog and in
                    // tvMaxAmount, and kept for the submit check.
                    amount = installment.getMax_amount();
                    InstallmentScanDialog installmentScanDialog = new InstallmentScanDialog(this);
                    installmentScanDialog.setTitle(getString(R.string.installment_center_lines));
                    installmentScanDialog.setContent(getString(R.string.installment_dialog_scan_info));
                    installmentScanDialog.setSecondLeftText(getString(R.string.installment_center_lines));
                    installmentScanDialog.setSecondRightText(amount + "");
                    installmentScanDialog.setYesButton("我知道了", installmentScanDialog::dismiss);
                    installmentScanDialog.show();

                    installment_id = installment.getInstallment_id();
                    tvHospitalName.setText(installment.getHospital_name());  //医院

                    tvMaxAmount.setText(amount + "");  //最大医院额度

                    // Shows the depository bank as name plus the last four digits of its card, for
                    // example "Bank(1234)".
                    tvBank.setText(installment.getCunguan_bank().getName() + "(" + installment.getCunguan_bank().getCard_no_last_four() + ")");//存管银行的信息

                    canPrivilege = installment.isCan_privilege();

                    // Projects and periods feed the pickers; neither picker can open with real
                    // data until this response arrives.
                    projects = installment.getProjects();
                    periods = installment.getPeriods();
                    // The full period count is captured here, before any filtering, so the rl_nums
                    // handler can tell whether entries are currently held in hiddenPeriods.
                    periodCount = periods.size();

                } else if ("4".equals(status.getStatus())) {
                    hideLoading();
                    // Status "4" sends the user to OperatorActivity instead of filling the form.
                    OperatorActivity.start(this, 1);
                } else {
                    hideLoading();
                    ToastUtils.show(getApplicationContext(), status.getStatus_text());
                }
                break;
            }
            // Answer to takeEffectPrivilege after a card scan; the saved code is removed on every
            // outcome so it is not sent again.
            case "take_effect_privilege_success": {
                InstallmentEntity status = (InstallmentEntity) msg.obj;
                if (status.isSuccess()) {
                    hideLoading();
                    rlCard.setVisibility(View.VISIBLE);
                    rlUnCard.setVisibility(View.GONE);
                    tvPrivilegeMoney.setText(status.getData().getPrivilege_amount() + "");
                    AppPrefs.removeCode(this);
                } else if ("4".equals(status.getStatus())) {
                    hideLoading();
                    OperatorActivity.start(this, 1);
                    AppPrefs.removeCode(this);
                } else {
                    hideLoading();
                    ToastUtils.show(this, status.getStatus_text());
                    AppPrefs.removeCode(this);
                }
                break;
            }
            // Answer to uploadAttachment; uploadType, set when the row was tapped, decides which
            // photo field gets the returned path.
            case "upload_attachment_success": {
                hideLoading();
                InstallmentEntity status = (InstallmentEntity) msg.obj;
                if ("0".equals(status.getStatus())) {
                    hideLoading();
                    if ("hand_card_pic".equals(uploadType)) {
                        tvUploadCard.setText("已上传");
                        hand_card_pic = status.getData().getHand_card_pic();
                        tvUploadCard.setTextColor(getResources().getColor(R.color.black_text));
                        // After a successful ID photo upload the row stops responding, so that
                        // photo cannot be replaced; the plan photo row stays clickable.
                        rlIdcard.setClickable(false);
                    } else {
                        plan_photo = status.getData().getPlan_photo();
                        tvUploadBook.setTextColor(getResources().getColor(R.color.black_text));
                        tvUploadBook.setText("已上传");
                    }
                } else if ("4".equals(status.getStatus())) {
                    OperatorActivity.start(this, 1);
                } else {
                    hideLoading();
                    ToastUtils.show(this, status.getStatus_text());
                }
                break;
            }
            // Answer to submitApply or a retried submitApplyP call.
            case "submit_apply_success": {
                InstallmentEntity status = (InstallmentEntity) msg.obj;
                if (status.isSuccess()) {
                    // A waiting answer stores the processor id that onDelayedRetry sends back; a
                    // polling answer retries with the id already stored.
                    if (status.isWaiting()) {
                        processor_id = "" + status.getData().getProcessor_id();
                        scheduleRetry("apply");
                    } else if (status.needPolling()) {
                        scheduleRetry("apply");
                    } else {
                        // A final success clears the processor id and opens ApplyDetailActivity
                        // with a new Installment that carries only installment_id, then closes
                        // this screen.
                        processor_id = "";
                        hideLoading();
                        Installment installment = new Installment();
                        installment.setInstallment_id(installment_id);
                        ApplyDetailActivity.start(this, installment);
                        finish();
                    }
                } else {
                    // Failure clears the processor id and shows the status text.
                    if ("530".equals(status.getStatus()) || !status.isSuccess()) {
                        hideLoading();
                        processor_id = "";
                        ToastUtils.show(this, status.getStatus_text());
                    } else if ("4".equals(status.getStatus())) {
                        processor_id = "";
                        hideLoading();
                        OperatorActivity.start(this, 1);
                    } else {
                        processor_id = "";
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * One ButterKnife handler serves all listed views; most branches set page first so onResume
     * knows which picker the user is returning from.
     */
    @OnClick({R.id.tv_card_change, R.id.tv_card_help, R.id.tv_project, R.id.rl_nums,
            R.id.rl_idcard, R.id.rl_plan, R.id.tv_card_use, R.id.button, R.id.ll_bank, R.id.rl_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nums:

                page = "nums";
                // The amount must be entered before periods can be picked, because it decides
                // which periods are offered.
                total_amount = etMoney.getText().toString().trim();

                if (TextUtils.isEmpty(total_amount) || "0".equals(total_amount)) {
                    ToastUtils.show(this, "请输入金额");
                } else {
                    // Above 20000 ("show"), periods moved into hiddenPeriods on an earlier tap are
                    // appended back, but only if periods has shrunk below the size captured on load.
                    // Otherwise only ids 6, 9 and 12 stay and the rest move into hiddenPeriods. For
                    // example, with ids 3,6,9,12,18,24 and amount 15000, hiddenPeriods gets 24,18,3
                    // and periods keeps 6,9,12. A later restore reverses hiddenPeriods and appends
                    // it, giving 6,9,12,3,18,24.
                    if ("show".equals(amountTag)) {
                        // Only restores when entries were removed earlier; with an untouched list
                        // nothing changes.
                        if (periods.size() < periodCount) {
                            //进来时反转对象
                            Collections.reverse(hiddenPeriods);
                            periods.addAll(hiddenPeriods);
                            hiddenPeriods.clear();
                        }
                    } else {
                        //只保留 6、9、12 期,其余暂存到 hiddenPeriods
                        int size = periods.size();
                        // Walks from the end so removing an entry never shifts the indexes still
                        // to be visited.
                        for (int i = size - 1; i >= 0; i--) {
                            int id = periods.get(i).getId();
                            if (id != 6 && id != 9 && id != 12) {
                                hiddenPeriods.add(periods.get(i));

                                periods.remove(i);
                            }
                        }
                    }
                    // Passes the filtered list and the current project text; the chosen period
                    // returns with result code 10002.
                    ChoosePeriodActivity.start(this, periods, getTrimmedText(tvProject), 10002);
                }

                break;

            case R.id.rl_plan:
                page = "plan";
                // uploadType must be set before the picker opens, because the upload callback
                // and the upload_attachment_success case read it later to decide which photo
                // field to fill.
                uploadType = "plan_photo";
                // Without storage access this asks for it under request 273; the grant then opens
                // a different album screen, handled in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            273);
                } else {
                    // Opens the Matisse picker for a single image, with camera capture saved
                    // through the app's file provider; its result returns under request 2001.
                    com.zhihu.matisse.Matisse.from(InstallmentActivity.this)
                            .choose(MimeType.ofImage(), false)//图片类型
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "cn.alvirex.card.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录
                            .maxSelectable(1)//限制选择的图片数量
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)//图片缩略图的倍率
                            .imageEngine(new PicturePickerEngine())//添加图片加载的引擎
                            .forResult(2001);//图片选择框返回时的code
                }
                break;


            case R.id.rl_idcard:

                page = "idcard";
                // uploadType must be set before the picker opens, because the upload callback
                // and the upload_attachment_success case read it later to decide which photo
                // field to fill.
                uploadType = "hand_card_pic";
                // Same flow as the plan photo row, but uploads are recorded as the hand-held ID
                // photo.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            273);
                } else {


                    com.zhihu.matisse.Matisse.from(InstallmentActivity.this)
                            .choose(MimeType.ofImage(), false)//图片类型
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "cn.alvirex.card.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录
                            .maxSelectable(1)//限制选择的图片数量
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)//图片缩略图的倍率
                            .imageEngine(new PicturePickerEngine())//添加图片加载的引擎
                            .forResult(2001);//图片选择框返回时的code


                }
                break;
            // Shows a dialog about the depository bank; "去变更" opens DepositActivity and sets
            // depositPending.
            case R.id.ll_bank:
                bankDialog = new InstallmentBankDialog(this);
                bankDialog.setSecondLeftText(getString(R.string.installment_dialog_bank_info));
                bankDialog.setYesButton("取消", () -> {
                    dismissBankDialog();
                });
                bankDialog.setNoButton("去变更", () -> openDeposit());
                bankDialog.show();
                break;

            case R.id.tv_card_help:
                InstallmentCardDialog installmentCardDialog = new InstallmentCardDialog(this);
                installmentCardDialog.setTitle(getString(R.string.installment_center_card_use));
                installmentCardDialog.setSecondLeftText(getString(R.string.installment_dialog_card_info));
                installmentCardDialog.setYesButton("我知道了", installmentCardDialog::dismiss);
                installmentCardDialog.show();
                break;
            // Validates in this order and stops at the first failure: project chosen, amount
            // entered and not "0", period chosen, amount within the hospital limit, ID photo
            // uploaded, plan photo uploaded.
            case R.id.button:
                //赋值总金额
                total_amount = etMoney.getText().toString().trim();
                if (selectedItems == null || selectedItems.size() == 0) {
                    ToastUtils.show(this, "请选择申请项目");
                } else {
                    if (TextUtils.isEmpty(total_amount) || "0".equals(total_amount)) {
                        ToastUtils.show(this, "请输入金额");
                    } else {

                        if ("请选择".equals(tvStage.getText().toString().trim())) {
                            ToastUtils.show(this, "请选择期数");
                        } else {

                            // Compares as doubles against the hospital limit; for example 30000
                            // against a limit of 20000 is refused.
                            if (Double.parseDouble(total_amount) > Double.parseDouble(amount)) {
                                ToastUtils.show(InstallmentActivity.this,
                                        "您的申请金额大于当前医院可用额度,请重新选择项目");
                            } else {
                                if (TextUtils.isEmpty(hand_card_pic)) {
                                    ToastUtils.show(this, "请上传手持身份证照片");

                                } else {
                                    if (TextUtils.isEmpty(plan_photo)) {
                                        ToastUtils.show(this, "请上传方案确认书照片");

                                    } else {
                                        // Leave the trailing placeholder tile out of the payload so
                                        // it is not sent as a project; the grid keeps showing it.
                                        int size = selectedItems.size();
                                        if (selectedItems.get(size - 1).getName().equals("添加项目")) {
                                            size--;
                                        }
                                        // Builds one object per project, for example
                                        // [{"id":12,"node":"name"}], with the name under the key
                                        // "node".
                                        JSONArray jsonArray = new JSONArray();
                                        for (int i = 0; i < size; i++) {
                                            JSONObject jsonObject = new JSONObject();

                                            try {
                                                jsonObject.put("id", selectedItems.get(i).getId());
                                                jsonObject.put("node", selectedItems.get(i).getName());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            jsonArray.put(jsonObject);
                                        }

                                        String projectInfo = jsonArray.toString();

                                        // Sends the amount as a double together with the period
                                        // id, both photo paths and the current coordinates; the
                                        // last argument is an empty string.
                                        showLoadingDialog();
                                        ((ApplyPresenter) presenter).submitApply(Message.obtain(this), installment_id, hcId, projectInfo, Double.parseDouble(total_amount), period_number,
                                                hand_card_pic, plan_photo, latitude, longitude, "");
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            // Projects are only offered once projects has been set; the choice comes back with
            // result code 10001 and is saved to ObjectStore for onResume.
            case R.id.tv_project:
                page = "project";
                // projects comes from the apply_success response, and choosing stays blocked until
                // that response arrives.
                if (projects != null) {
                    ChooseActivity.start(this, projects, getTrimmedText(tvProject), 10001, getString(R.string.installment_title_project));
                }

                break;
            // Opens the scanner only when privilege cards are allowed; tv_card_use below does the
            // same.
            case R.id.tv_card_change:
                page = "card";
                if (canPrivilege) {

                    ScannerActivity.start(this, false, 0, 0, false, false, false, "3");
                } else {
                    ToastUtils.show(getApplicationContext(), "暂时不可使用特权卡");
                }
                break;
            case R.id.tv_card_use:
                page = "card";
                if (canPrivilege) {

                    ScannerActivity.start(this, false, 0, 0, false, false, false, "3");
                } else {
                    ToastUtils.show(getApplicationContext(), "暂时不可使用特权卡");
                }
                break;
            default:
                break;
        }
    }

    private void dismissBankDialog() {

        bankDialog.dismiss();
    }

    /**
     * Marks the pending deposit change so onStop closes the bank dialog left open behind
     * DepositActivity.
     */
    private void openDeposit() {
        //跳转存管页面并做标记
        depositPending = true;
        DepositActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);

    }

    /**
     * Handles three kinds of result: a scanned privilege code, a picked photo and the project or
     * period pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under request 188 with result code 3 carries the scanned text in the "code"
        // extra; a missing intent or extra shows the scan-failure toast.
        if (requestCode == 188 && resultCode == 3) {
            if (data != null) {
                String code = data.getStringExtra("code");
                if (code != null) {
                    showLoadingDialog();
                    ((ApplyPresenter) presenter).takeEffectPrivilege(Message.obtain(this), installment_id, code);
                } else {
                    ToastUtils.show(this, "解析二维码失败");
                }
            } else {
                ToastUtils.show(this, "解析二维码失败");
            }
        }

        // 照片选择器 (2001), or the album screens (102) after the storage grant
        if ((requestCode == 2001 || requestCode == 102) && resultCode == RESULT_OK) {
            // 取到照片路径
            String path = requestCode == 102 ? data.getStringExtra("picture_path") : (String) com.zhihu.matisse.Matisse.obtainPathResult(data).get(0);
            // Logs the original size in whole kilobytes by integer division, for example 3500000
            // bytes as 3417 KB.
            Log.d("lubanLog", "图片的大小为：" + new File(path).length() / 1024 + "KB");
            //进行压缩操作
            top.zibin.luban.Luban.with(this)
                    .load(path)    // 传入要压缩的图片路径
                    .ignoreBy(2048  )             // 默认最小大小
                    .setCompressListener(new top.zibin.luban.OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Log.d("lubanLog", "图片的大小为：" + file.length() / 1024 + "KB");
                            // The compressed file is sent as a multipart part named "file" with
                            // type image/jpeg.
                            RequestBody body = RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                            //上传图片到服务器
                            showLoadingDialog();
                            ((ApplyPresenter) presenter).uploadAttachment(Message.obtain(InstallmentActivity.this),
                                    part, uploadType, installment_id);

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        }
        // Results from ChooseActivity and ChoosePeriodActivity carry a "InstallmentActivity_back"
        // bundle; the switch uses the result code, not the request code.
        if (data != null && data.getBundleExtra("InstallmentActivity_back") != null) {
            Bundle bundle = data.getBundleExtra("InstallmentActivity_back");
            String result = bundle.getString("InstallmentActivity_backdata");
            switch (resultCode) {
                // Project picker: the returned text goes into tvProject, and an empty text shows
                // "请选择".
                case 10001:
                    tvProject.setTextColor(getResources().getColor(R.color.black_text));
                    projectName = result;
                    setTextOrDefault(tvProject, result);
                    break;
                // Period picker: the label is set and the chosen period id is kept for
                // submitApply.
                case 10002:
                    tvStage.setTextColor(getResources().getColor(R.color.black_text));
                    setTextOrDefault(tvStage, result);
                    period_number = bundle.getInt("PersonInfoActivity_backdata_ID");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows "请选择" when the text is null or empty, and otherwise the text itself; a null view is
     * ignored.
     */
    private void setTextOrDefault(TextView view, String defaultValue) {
        if (TextUtils.isEmpty(defaultValue) && view != null) {
            view.setText("请选择");
        } else if (view != null) {
            view.setText(defaultValue);
        }
    }


    /**
     * Loads installment data for hcId; the answer arrives as apply_success. Nothing is sent while
     * presenter is null.
     */
    private void loadInstallments() {
        if (presenter != null) {
            showLoadingDialog();
            ((ApplyPresenter) presenter).apply(Message.obtain(this), hcId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the "bean" entry of the "project" preferences file, the same file and key names
        // used with ObjectStore, so a later visit starts with no projects.
        getApplicationContext().getSharedPreferences("project", Context.MODE_PRIVATE).edit().remove("bean").apply();
        if (locationManager != null) {
            // Stops the GPS updates registered in startLocating.
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Rebuilds the project grid when returning from the project picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This restores number input on every resume, undoing the TYPE_NULL set when the last
        // project was removed.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only runs after the project row or the add tile was tapped, because only they leave page
        // as "project".
        if ("project".equals(page)) {
            selectedItems = (List<Installment.ProjectsBean.ProjectItemsBean>) ObjectStore.get(getApplicationContext(), "project", "bean");
            // No saved projects means no amount: the field is cleared and the plain project row
            // comes back.
            if (selectedItems == null || selectedItems.size() == 0) {
                //重新进入界面隐藏金额,
                etMoney.setText("");
                rvProduct.setVisibility(View.GONE);
                tvProject.setVisibility(View.VISIBLE);
            } else {
                etMoney.setFocusable(true);
                etMoney.setCursorVisible(true);
                etMoney.setFocusableInTouchMode(true);
                etMoney.requestFocus();
                // Recomputed from zero each time so repeated resumes do not add the same items
                // twice.
                maxProjectAmount = 0;
                for (int i = 0; i < selectedItems.size(); i++) {
                    // The sum of the items' max amounts. For example, items with max amounts 5000
                    // and 8000 give 13000.
                    maxProjectAmount += Double.parseDouble(selectedItems.get(i).getMax_amount());
                }

                // The "添加项目" tile is added after the sum, as it has no max amount to parse; the
                // click handler and submit both treat the last entry as this tile.
                Installment.ProjectsBean.ProjectItemsBean addProject = new Installment.ProjectsBean.ProjectItemsBean();
                addProject.setName("添加项目");


                selectedItems.add(addProject);

                rvProduct.setVisibility(View.VISIBLE);
                tvProject.setVisibility(View.GONE);
                ProjectAdapter projectAdapter = new ProjectAdapter(getApplicationContext(), selectedItems);
                rvProduct.setHasFixedSize(true);

                // Measures each name at 12sp to size its grid cell.
                final Paint paint = new Paint();
                paint.setTextSize(spToPx(12));
                final int padding = me.jessyan.art.utils.ArtUtils.dip2px(this, 80.0F);//ItemDecoration<item的padding + item的左右外边距>
                final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                // Uses the screen width in pixels as the span count, so one span is one pixel and
                // each cell spans its text width plus 80dp.
                GridLayoutManager manager = new GridLayoutManager(this, screenWidth);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // For example, a name 48 px wide with 240 px padding takes 288 spans; a
                        // name wider than the screen is capped at one full row.
                        int spanSize = (int) paint.measureText(selectedItems.get(position).getName()) + padding;
                        if (spanSize > screenWidth) return screenWidth;
                        else return spanSize;
                    }
                });
                rvProduct.setLayoutManager(manager);


                rvProduct.setAdapter(projectAdapter);


                // Clicking the last tile opens the project picker; clicking any other tile removes
                // that project.
                projectAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                    if (position == (selectedItems.size() - 1)) {
                        ChooseActivity.start(this, projects, getTrimmedText(tvProject), 10001, getString(R.string.installment_title_project));
                        // The tile is removed and the limit reset, since onResume rebuilds both
                        // from the saved list when the picker returns.
                        selectedItems.remove(selectedItems.size() - 1);
                        maxProjectAmount = 0;
                    } else {
                        // Subtracts the removed item's limit; for example items of 5000 and 8000
                        // drop to 8000 after removing the first.
                        maxProjectAmount -= Double.parseDouble(selectedItems.get(position).getMax_amount());
                        selectedItems.remove(position);

                        projectAdapter.updateItems(selectedItems);
                        // Size 1 means only the tile remains, so the grid is hidden, the amount
                        // cleared and typing turned off until the next resume.
                        if (selectedItems.size() == 1) {
                            selectedItems.remove(0);
                            rvProduct.setVisibility(View.GONE);
                            tvProject.setVisibility(View.VISIBLE);
                            //当前没有金额.
                            etMoney.setText("");
                            maxProjectAmount = 0;
                            etMoney.setInputType(InputType.TYPE_NULL);  //type null  隐藏软键盘
                        }
                    }

                    // Saves a copy without the placeholder tile so the next onResume reads back
                    // only real projects.
                    List<Installment.ProjectsBean.ProjectItemsBean> stored = new ArrayList<>(selectedItems);
                    stored.remove(addProject);
                    ObjectStore.put(getApplicationContext(), "project", "bean", stored);
                });

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the bank dialog left open when the user went to DepositActivity.
        if (depositPending) {
            bankDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 273 is the storage request from the two photo rows. A grant opens the album screens
        // (PickPictureTotalActivity), whose picture_path result comes back under request 102.
        if (requestCode == 273) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PickPictureTotalActivity.start(this);
            } else {
                ToastUtils.show(this, "请给予权限");
            }
        }
    }

    /**
     * Updates the coordinates on each GPS fix; onDestroy unregisters it.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Callback for the LocationUtil helper; a null result keeps the previous coordinates.
     */
    private void updateBaiduLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude() + "";
            longitude = bdLocation.getLongitude() + "";
        }
    }

    /**
     * Only the "apply" tag is handled; it asks for the submission's state again with the stored
     * processor_id.
     */
    @Override
    protected void onDelayedRetry(String method) {
        if (method.equals("apply")) {
            ((ApplyPresenter) presenter).submitApplyP(Message.obtain(this), processor_id);
        }
    }

    /**
     * Returns the view's text without leading or trailing spaces, as passed to the pickers.
     */
    private String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Rounds to the nearest pixel; for example 12sp at scaled density 3.0 gives 36.5, which
     * becomes 36.
     */
    public int spToPx(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

}
