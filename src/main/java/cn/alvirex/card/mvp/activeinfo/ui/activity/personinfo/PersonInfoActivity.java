/*
 * Collects personal, family, credit-history and work details on one form and submits them through
 * ActiveinfoHomePresenter. On start it asks the presenter for the saved answers and for the picker
 * options. handleMessage receives the replies, keeps the answers in activeInfo and the options in
 * personInfoEntity, and fills the views. Choice rows open a picker screen with a request number,
 * and onActivityResult writes the returned label to the row and the returned code into activeInfo,
 * then re-runs the visibility rules for the overdue, net-loan and work sections. Submitting checks
 * required fields in form order, then sends the chosen codes with the typed text.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage.PersonInfoSucessActivity;
import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;
import cn.alvirex.card.mvp.common.model.api.entity.AdressEntity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.PersonInfoEntity;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * Implements IView so that every presenter reply, tagged through Message.obtain(this), comes back
 * to handleMessage instead of through separate callbacks.
 */
public class PersonInfoActivity extends BasePageActivity implements IView {
    @BindView(R.id.ll_personlist_myedution)
    LinearLayout mLLMyedution;                    //我的学历
    @BindView(R.id.tv_personlist_myedution)
    TextView mTvMyedution;                    //我的学历选择器
    @BindView(R.id.ll_personlist_mymarriage)
    LinearLayout mLLmymarriage;                    //我的婚姻
    @BindView(R.id.tv_personlist_mymarriage)
    TextView mTvmymarriage;                    //我的婚姻
    @BindView(R.id.ll_personlist_myadress)
    LinearLayout mLLmyadress;                    //我的地址
    @BindView(R.id.tv_personlist_myadress)
    TextView mTvmyadress;                      //我的地址
    @BindView(R.id.rl_personlist_myadress)
    RelativeLayout mMyadress;                   //我的详细地址
    @BindView(R.id.ll_personlist_myalladress)
    LinearLayout mLLmyalladress;                 //我的详细地址
    @BindView(R.id.et_personlist_myadress)
    EditText mEtmyalladress;                     //我的详细地址
    @BindView(R.id.ll_personlist_myfamilyname)
    LinearLayout mLLmyfamilyname;               //直系亲属姓名
    @BindView(R.id.et_personlist_myfamilyname)
    EditText mEtmyfamilyname;                   //直系亲属姓名
    @BindView(R.id.ll_personlist_myfamilyconnection)
    LinearLayout mLLmyfamilyconnectio;          //直系亲属关系
    @BindView(R.id.tv_personlist_myfamilyconnection)
    TextView mTvmyfamilyconnectio;             //直系亲属关系
    @BindView(R.id.ll_personlist_myfamilyphone)
    LinearLayout mLLmyfamilyphone;            //直属亲属电话
    @BindView(R.id.et_personlist_myfamilyphone)
    EditText mEtmyfamilyphone;               //直属亲属电话
    @BindView(R.id.ll_personlist_myreport)
    LinearLayout mLLmyreport;                  //有无征信报告
    @BindView(R.id.tv_personlist_myreport)
    TextView mTvmyreport;                    //有无征信报告
    @BindView(R.id.ll_personlist_overdue)
    LinearLayout mLLoverdue;                    //有无逾期
    @BindView(R.id.tv_personlist_overdue)
    TextView mTvoverdue;                       //有无逾期
    @BindView(R.id.ll_personlist_overdue_num)
    LinearLayout mLLoverdueNum;                    //逾期账户个数
    @BindView(R.id.et_personlist_overdue_num)
    EditText mEtoverdueNum;                       //逾期账户个数
    @BindView(R.id.ll_personlist_overdue_money)
    LinearLayout mLLoverdueMoney;                //当前逾期金额
    @BindView(R.id.et_personlist_overdue_money)
    EditText mEtoverdueMoney;             //当前逾期金额

    @BindView(R.id.ll_personlist_myloan)
    LinearLayout mLLmyloan;                  //有无网贷借款
    @BindView(R.id.tv_personlist_myloan)
    TextView mTvmyloan;                       //有无网贷借款
    @BindView(R.id.ll_personlist_noback_loan)
    LinearLayout mLLnobackoan;                    //网贷未还本金
    @BindView(R.id.et_personlist_noback_loan)
    EditText mEtnobackoan;                       //网贷未还本金
    @BindView(R.id.ll_personlist_mystates)
    LinearLayout mLLmystates;                  //我的状态
    @BindView(R.id.tv_personlist_mystates)
    TextView mTvmystates;                    //我的状态
    @BindView(R.id.ll_state_working)
    LinearLayout mLLWorkState;                    //工作状态
    @BindView(R.id.ll_personlist_companyname)
    LinearLayout mLLcompanyname;                  //公司名称
    @BindView(R.id.et_personlist_companyname)
    EditText mEtcompanyname;                   //公司名称
    @BindView(R.id.ll_personlist_companytype)
    LinearLayout mLLcompanytype;                   //行业类别
    @BindView(R.id.tv_personlist_companytype)
    TextView mTvcompanytype;                     //行业类别
    @BindView(R.id.ll_personlist_worktype)
    LinearLayout mLLincome;                        //收入
    @BindView(R.id.tv_personlist_worktype)
    TextView mTvincome;                            //收入

    @BindView(R.id.ll_personlist_companyadress)
    LinearLayout mLLcompanyadress;                 //单位地址
    @BindView(R.id.tv_personlist_companyadress)
    TextView mTvcompanyadress;                   //单位地址
    @BindView(R.id.ll_personlist_companyalladress)
    LinearLayout mLLcompanyalladress;          //详细地址
    @BindView(R.id.et_personlist_companyalladress)
    EditText mEtcompanyalladress;            //详细地址
    @BindView(R.id.ll_personlist_myemail)
    LinearLayout mLLmyemail;                  //常用邮箱
    @BindView(R.id.et_personlist_myemail)
    EditText mTvmyemail;                    //常用邮箱
    @BindView(R.id.et_personlist_workphoen)
    EditText mEtWorkPhone;             //工作电话

    @BindView(R.id.et_personlist_workconnection_one)
    EditText mEtWorkPhoneConection1;             //工作联系人名字
    @BindView(R.id.et_personlist_workconnection_two)
    EditText mEtWorkPhoneConection2;             //工作联系人电话

    /**
     * Divider views that are shown and hidden together with the optional rows they sit beside,
     * always by the update...Visibility methods below.
     */
    @BindView(R.id.overdue_line) View mOverdueLine;
    @BindView(R.id.overdue_num_line) View mOverdueNumLine;
    @BindView(R.id.overdue_money_line) View mOverdueNoneyLine;
    @BindView(R.id.line_personlist_myloan) View mMyloanLine;
    @BindView(R.id.my_state_line) View mStateLine;
    @BindView(R.id.bt_person_info) Button mButton;
    /**
     * Option data from the "myeducationactivity_seleted_info_sucess" reply, kept only when that
     * reply succeeds; it is handed to every MyEducationActivity picker and stays null until then.
     */
    private PersonInfoEntity personInfoEntity;
    /**
     * Current answers, held as codes: filled by the saved-answers reply, created empty by
     * onActivityResult when a choice comes back first, and read by validation and submit. The
     * visibility methods call equals on its status getters, so they expect it to be non-null with
     * those statuses set.
     */
    private ActiveInfo activeInfo;
    private AdressEntity adressEntity;
    /**
     * Field labels in form order; getMissingFieldHint returns one by index and the submit handler
     * puts "请选择" in front of it, so the order here must match the index each check uses.
     */
    private String[] hints;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_info;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Delegates to createPresenter so the base class holds an ActiveinfoHomePresenter, which
        // the casts in onNetRetry, loadOptions and commitInfo depend on.
        return createPresenter();
    }

    /**
     * Shows the loading state and starts both loads right away. The response handlers in
     * handleMessage(Message) clear it through hideLoading().
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showLoading();
        onNetRetry();
        setTitle(getString(R.string.person_info));
        // Built after the requests start; only getMissingFieldHint reads it, and that runs on a
        // button press, not from a reply.
        hints = new String[]{"我的学历","婚姻状况","现居住地","详细地址","直属亲属姓名",
                "直属亲属关系","直属亲属电话","有无征信报告","有无逾期",
                "逾期账户个数","当前逾期金额","直无网贷借款","网贷未还本金",
                "我的状态","公司名称","行业类别","收入",
                "单位地址","详细地址","工作电话","工作联系人名字","工作联系人电话"};
    }

    @Nullable
    public ActiveinfoHomePresenter createPresenter() {
        // Passes this activity as the view, so the presenter's replies reach handleMessage, and
        // the app component from ArtUtils for the presenter's dependencies.
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }


    @OnClick({R.id.ll_personlist_myedution, R.id.ll_personlist_mymarriage
            , R.id.ll_personlist_myadress, R.id.ll_personlist_myfamilyconnection,
            R.id.ll_personlist_mystates, R.id.ll_personlist_myloan, R.id.ll_personlist_myreport,
            R.id.ll_personlist_overdue, R.id.ll_personlist_worktype, R.id.ll_personlist_companytype,
            R.id.ll_personlist_companyadress,R.id.rl_personlist_myadress,R.id.toolbar_out,R.id.bt_person_info})
    public void onClick(View view) {
        String title = mTitle == null ? "" : mTitle.getText().toString().trim();
        // Each choice row passes a distinct number from 10001 to 10011 that onActivityResult later
        // matches against the result code; a new row needs a new number handled in both places.
        switch (view.getId()) {
            case R.id.toolbar_out:
                finish();
                break;
            case R.id.ll_personlist_myadress:
                // Preselects the saved district code when there is one, else sends an empty
                // string, along with the row's current label and request number 10003.
                String adressSelectData = "";
                if (activeInfo != null) {
                    if (!TextUtils.isEmpty(activeInfo.getDistrict_id())) {
                        adressSelectData = activeInfo.getDistrict_id();
                    }
                }
                AdressSelectActivity.launch(this,adressEntity,getTrimmedText(mTvmyadress),10003,adressSelectData);
                break;
            case R.id.ll_personlist_companyadress:

                // Reuses the variable declared in the home-address case, since all cases share one
                // switch scope; it must be assigned again here because the earlier assignment does
                // not run on this path.
                adressSelectData = "";
                if (activeInfo != null) {
                    if (!TextUtils.isEmpty(activeInfo.getCompany_district_id())) {
                        adressSelectData = activeInfo.getCompany_district_id();
                    }
                }
                AdressSelectActivity.launch(this,adressEntity,getTrimmedText(mTvcompanyadress),10010,adressSelectData);
                break;
            case R.id.rl_personlist_myadress:
                // Only makes the detailed-address field focusable; setFocusable neither requests
                // focus nor opens the keyboard.
                mEtmyalladress.setFocusable(true);
                break;
            case R.id.ll_personlist_myedution:
                // Every choice row below opens the same picker, MyEducationActivity, with the
                // loaded options, the row's current label, its request number and a field label as
                // the last argument.
                MyEducationActivity.start(this,personInfoEntity,mTvMyedution.getText().toString().trim(),10001,"我的学历");
                break;
            case R.id.ll_personlist_mymarriage:
                MyEducationActivity.start(this,personInfoEntity,mTvmymarriage.getText().toString().trim(),10002,"婚姻状况");
                break;
            case R.id.ll_personlist_myfamilyconnection:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvmyfamilyconnectio),10004,"直属亲属关系");
                break;
            case R.id.ll_personlist_myreport:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvmyreport),10005,"有无征信报告");
                break;
            case R.id.ll_personlist_myloan:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvmyloan),10006,"有无网贷借款");
                break;
            case R.id.ll_personlist_mystates:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvmystates),10007,"我的状态");
                break;
            case R.id.ll_personlist_companytype:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvcompanytype),10008,"行业类别");
                break;
            case R.id.ll_personlist_worktype:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvincome),10009,"收入");
                break;
            case R.id.ll_personlist_overdue:
                MyEducationActivity.start(this,personInfoEntity,getTrimmedText(mTvoverdue),10011,"有无逾期");
                break;
            // A missing field is named in a toast and the form is not sent.
            case R.id.bt_person_info:
                // Example: credit report code "1", overdue code "1" and an empty overdue-count
                // field make the check return hints[9], so the toast reads "请选择" followed by that
                // label and nothing is sent.
                if (!TextUtils.isEmpty(getMissingFieldHint())) {
                    ToastUtils.show(getApplicationContext(), "请选择"+ getMissingFieldHint());
                    break;
                }
                // Also reached when activeInfo is still null, because the check then returns an
                // empty string; commitInfo then sends nothing.
                commitInfo();
                break;
        }
    }

    /**
     * Returns the label of the first required answer still empty, walking the form top to bottom,
     * or an empty string when all pass or when no answers exist yet. Choices are checked in
     * activeInfo as codes; typed fields are checked in their EditTexts after trimming.
     */
    private String getMissingFieldHint() {
        if (activeInfo == null) {
            return "";
        }
        if (activeInfo != null && TextUtils.isEmpty(activeInfo.getEducational_degree())) {
            return hints[0];
        } else if (TextUtils.isEmpty(activeInfo.getMarital_status())) {
            return hints[1];
        } else if (TextUtils.isEmpty(activeInfo.getDistrict_id())) {
            return hints[2];
        } else if (TextUtils.isEmpty(mEtmyalladress.getText().toString().trim())) {
            return hints[3];
        } else if (TextUtils.isEmpty(mEtmyfamilyname.getText().toString().trim())) {
            return hints[4];
        } else if (TextUtils.isEmpty(activeInfo.getContact_relation())) {
            return hints[5];
        } else if (TextUtils.isEmpty(mEtmyfamilyphone.getText().toString().trim())) {
            return hints[6];
        } else {
            // Overdue questions count only when the credit report code is "1"; inside them, the
            // account count and amount are required only when the overdue code is also "1". Any
            // other codes skip this block.
            if (activeInfo.getCredit_report_status().equals("1")) {
                if (TextUtils.isEmpty(activeInfo.getOverdue_status())) {
                    return hints[8];
                } else if (activeInfo.getOverdue_status().equals("1")) {
                    if (TextUtils.isEmpty(mEtoverdueNum.getText().toString().trim())) {
                        return hints[9];
                    } else if (TextUtils.isEmpty(mEtoverdueMoney.getText().toString().trim())) {
                        return hints[10];
                    }
                }
            }

            // The unpaid principal is required only when the net-loan code is "1", the same code
            // that makes updateNetLoanVisibility show its row.
            if (activeInfo.getNet_loan_status().equals("1")) {
                if (TextUtils.isEmpty(mEtnobackoan.getText().toString().trim())) {
                    return hints[12];
                }
            }
            // Work status is required for everyone; once set, only code "2" makes the company
            // block mandatory, matching the section updateWorkStateVisibility shows.
            if (TextUtils.isEmpty(activeInfo.getIs_working())) {
                return hints[13];
            }

            if (!TextUtils.isEmpty(activeInfo.getIs_working())) {
                if (!TextUtils.isEmpty(activeInfo.getIs_working())) {
                    // Company fields are checked in display order: name, industry, income, company
                    // district, detailed address, work phone and the two contact fields.
                    if ("2".equals(activeInfo.getIs_working())) {
                        if (TextUtils.isEmpty(mEtcompanyname.getText().toString().trim())) {
                            return hints[14];
                        } else if (TextUtils.isEmpty(activeInfo.getOccupation())) {
                            return hints[15];
                        } else if (TextUtils.isEmpty(activeInfo.getIncome())) {
                            return hints[16];
                        } else if (TextUtils.isEmpty(activeInfo.getCompany_district_id())) {
                            return hints[17];
                        } else if (TextUtils.isEmpty(mEtcompanyalladress.getText().toString().trim())) {
                            return hints[18];
                        } else if (TextUtils.isEmpty(mEtWorkPhone.getText().toString().trim())) {
                            return hints[19];
                        } else if (TextUtils.isEmpty(mEtWorkPhoneConection1.getText().toString().trim())) {
                            return hints[20];
                        } else if (TextUtils.isEmpty(mEtWorkPhoneConection2.getText().toString().trim())) {
                            return hints[21];
                        }
                    }
                }

            }
        }
        // An empty result means every field that applies to the chosen answers is filled.
        return "";
    }


    /**
     * Picker results come in a bundle under "PersonInfoActivity_back" holding a display label and
     * a code; results with no intent or no such bundle are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null&&data.getBundleExtra("PersonInfoActivity_back")!=null) {
            Bundle bundle =data.getBundleExtra("PersonInfoActivity_back");
            String backdata = bundle.getString("PersonInfoActivity_backdata");
            // The code defaults to an empty string, which validation treats as missing; a null
            // label is turned into the placeholder by setTextOrPlaceholder.
            String backdata_code = bundle.getString("PersonInfoActivity_backdata_code", "");
            // Gives choices a place to live when they return before the saved answers load; a
            // later successful load replaces this object whole and drops them.
            if (activeInfo == null) {
                activeInfo = new ActiveInfo();
            }
            // Switches on resultCode, not requestCode, so the picker's result code must equal the
            // number it was opened with for the value to land.
            switch (resultCode) {
                case 10001:
                    setTextOrPlaceholder(mTvMyedution,backdata);
                    activeInfo.setEducational_degree(backdata_code);
                    break;
                case 10002:
                    setTextOrPlaceholder(mTvmymarriage,backdata);
                    activeInfo.setMarital_status(backdata_code);
                    break;
                case 10003:
                    setTextOrPlaceholder(mTvmyadress,backdata);
                    activeInfo.setDistrict_id(backdata_code);
                    break;
                case 10004:
                    setTextOrPlaceholder(mTvmyfamilyconnectio,backdata);
                    activeInfo.setContact_relation(backdata_code);
                    break;
                case 10005:
                    setTextOrPlaceholder(mTvmyreport,backdata);
                    activeInfo.setCredit_report_status(backdata_code);
                    // Example: choosing a credit-report code other than "1" hides the overdue
                    // question and both overdue detail rows together.
                    updateCreditReportVisibility();
                    break;
                case 10006:
                    setTextOrPlaceholder(mTvmyloan,backdata);
                    activeInfo.setNet_loan_status(backdata_code);
                    updateNetLoanVisibility();
                    break;
                case 10007:
                    setTextOrPlaceholder(mTvmystates,backdata);
                    activeInfo.setIs_working(backdata_code);
                    updateWorkStateVisibility();
                    break;
                case 10008:
                    setTextOrPlaceholder(mTvcompanytype,backdata);
                    activeInfo.setOccupation(backdata_code);
                    break;
                case 10009:
                    setTextOrPlaceholder(mTvincome,backdata);
                    activeInfo.setIncome(backdata_code);
                    break;
                case 10010:
                    setTextOrPlaceholder(mTvcompanyadress,backdata);
                    activeInfo.setCompany_district_id(backdata_code);
                    break;
                case 10011:
                    setTextOrPlaceholder(mTvoverdue,backdata);
                    activeInfo.setOverdue_status(backdata_code + "");
                    updateOverdueVisibility();
                    break;
            }
        }
    }

    /**
     * Used only before submitting; its dialog is the LoadingDialog.getInstance() instance that
     * hideLoading dismisses.
     */
    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this,"请求中");
    }

    /**
     * Called by each success reply in handleMessage, including the submit reply that ends the
     * dialog opened by showLoadingDialog.
     */
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Responses arrive here tagged by the string in str. Each success branch dismisses the loading
     * dialog before reading its payload.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        // message.str is the tag on each reply; tags not listed here are ignored.
        switch (message.str) {
            case "myeducationactivity_seleted_info_sucess": {
                hideLoading();
                // Casts without checking, so this tag must carry a PersonInfoEntity. A failed
                // reply leaves the earlier options, or null, in place.
                PersonInfoEntity entity = (PersonInfoEntity) message.obj;
                if (entity.isSuccess()) {
                    personInfoEntity = entity;
                }
            }
            break;
            case "myeducationactivity_info_sucess": {
                hideLoading();
                // Clears the no-network page that a failed request may have shown.
                hideNoNetPage();
                ActivationEntity entity = (ActivationEntity) message.obj;
                if (entity.isSuccess()) {
                    // Replaces activeInfo whole, so picker choices made before this reply are
                    // lost; the same object is then read as info to fill the views.
                    activeInfo = entity.getData();
                    ActiveInfo info = entity.getData();
                    // The setters skip empty and null values, so blank server fields leave the
                    // placeholders as they are.
                    setColoredText(mTvMyedution, info.getEducational_degree_desc());
                    setColoredText(mTvmymarriage, info.getMarital_status_desc());
                    setColoredText(mTvmyadress, info.getDistrict_name());
                    setColoredText(mTvmyfamilyconnectio, info.getContact_relation_desc());
                    setColoredText(mTvmyreport, info.getCredit_report_status_desc());
                    setEditText(mEtoverdueNum, info.getOverdue_account_count());
                    setEditText(mEtoverdueMoney, info.getOverdue_amount());
                    setColoredText(mTvoverdue, info.getOverdue_status_desc());
                    setColoredText(mTvmyloan, info.getNet_loan_status_desc());
                    setColoredText(mTvmystates, info.getIs_working_desc());
                    setColoredText(mTvcompanytype, info.getOccupation_desc());
                    // EditText is a TextView, so the company name also gets the dark text color.
                    setColoredText(mEtcompanyname, info.getCompany_name());
                    setColoredText(mTvincome, info.getIncome_desc());

                    setColoredText(mTvcompanyadress, info.getCompany_district_name());
                    setEditText(mEtmyalladress, info.getAddress());
                    setEditText(mEtmyfamilyname, info.getContact_name());
                    setEditText(mEtmyfamilyphone, info.getContact_mobile());
                    setEditText(mEtcompanyalladress, info.getCompany_address());
                    setEditText(mEtWorkPhone, info.getCompany_telephone());
                    setEditText(mEtWorkPhoneConection1, info.getCompany_contact_name());
                    setEditText(mEtWorkPhoneConection2, info.getCompany_contact_phone());
                    setEditText(mEtnobackoan, info.getNet_loan_remain_principal());
                    // Visibility is applied after all values are set, so rows hidden by the loaded
                    // codes keep their text, and commitInfo still sends it.
                    updateWorkStateVisibility();
                    updateOverdueVisibility();
                    // Runs after updateOverdueVisibility so it decides last: with a credit code
                    // other than "1" and overdue code "1", the overdue rows are first shown, then
                    // hidden here.
                    updateCreditReportVisibility();
                    updateNetLoanVisibility();
                } else {
                    // The views keep their placeholders and activeInfo keeps its earlier value.
                    ToastUtils.show(this, "" + entity.getStatus_text());
                }
            }
            break;
            case "personinfo_commit_info_sucess": {
                hideLoading();
                BaseJson json = (BaseJson) message.obj;
                if (json.isSuccess()) {
                    // The confirmation screen opens and this form finishes, so going back does not
                    // return to it.
                    PersonInfoSucessActivity.start(this,getString(R.string.person_info));
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), "" + json.getStatus_text());
                }
            }
            break;
            case "request_result_failed_page":
                // Shows the failure page instead of the form; onNetRetry below reissues both
                // loads.
                showNoNetPage();
                break;
        }
    }

    /**
     * Code "2" shows the whole employment section and its divider; any other value, including an
     * empty one, hides it. Hidden fields are not cleared.
     */
    private void updateWorkStateVisibility() {
        if (activeInfo.getIs_working().equals("2")) {
            mStateLine.setVisibility(View.VISIBLE);
            mLLWorkState.setVisibility(View.VISIBLE);
        } else {
            mStateLine.setVisibility(View.GONE);
            mLLWorkState.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overdue question only for code "1" and then lets updateOverdueVisibility decide
     * its detail rows; any other code hides the question and the detail rows whatever the overdue
     * code is.
     */
    private void updateCreditReportVisibility() {
        if (activeInfo.getCredit_report_status().equals("1")) {
            mLLoverdue.setVisibility(View.VISIBLE);
            mOverdueLine.setVisibility(View.VISIBLE);
            updateOverdueVisibility();
        } else {
            mLLoverdue.setVisibility(View.GONE);
            mOverdueLine.setVisibility(View.GONE);
            mLLoverdueNum.setVisibility(View.GONE);
            mLLoverdueMoney.setVisibility(View.GONE);
            mOverdueNumLine.setVisibility(View.GONE);
            mOverdueNoneyLine.setVisibility(View.GONE);
        }
    }

    /**
     * Does not look at the credit-report answer, so callers rely on updateCreditReportVisibility
     * to hide these rows when that answer is not "1".
     */
    private void updateOverdueVisibility() {
        if (activeInfo.getOverdue_status().equals("1")) {
            mLLoverdueNum.setVisibility(View.VISIBLE);
            mLLoverdueMoney.setVisibility(View.VISIBLE);
            mOverdueNumLine.setVisibility(View.VISIBLE);
            mOverdueNoneyLine.setVisibility(View.VISIBLE);
        } else {
            mLLoverdueNum.setVisibility(View.GONE);
            mLLoverdueMoney.setVisibility(View.GONE);
            mOverdueNumLine.setVisibility(View.GONE);
            mOverdueNoneyLine.setVisibility(View.GONE);
        }
    }

    /**
     * Code "1" shows the unpaid-principal row and its divider; any other value hides both without
     * clearing the typed amount.
     */
    private void updateNetLoanVisibility() {
        if (activeInfo.getNet_loan_status().equals("1")) {
            mLLnobackoan.setVisibility(View.VISIBLE);
            mMyloanLine.setVisibility(View.VISIBLE);
        } else {
            mLLnobackoan.setVisibility(View.GONE);
            mMyloanLine.setVisibility(View.GONE);
        }
    }

    /**
     * Used for loaded values: null or empty text is skipped so the layout's placeholder and its
     * color stay; other text is set in the dark color that marks a filled row.
     */
    private void setColoredText(TextView textView, String text) {
        if(textView == null || TextUtils.isEmpty(text)){
            return;
        }
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.black02));
    }


    /**
     * Like setColoredText but leaves the color alone; empty server values do not overwrite what is
     * already typed.
     */
    private void setEditText(EditText textView, String text) {
        if(textView == null || TextUtils.isEmpty(text)){
            return;
        }
        textView.setText(text);
    }

    /**
     * Starts the form with no extras; everything it shows comes from the two loads.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        activity.startActivity(intent);
    }
    private String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Used for picker results: an empty or null label resets the row to "请选择" in gray, while any
     * other label is shown in the dark color used for filled rows.
     */
    private void setTextOrPlaceholder(TextView textView, String text) {
        if (TextUtils.isEmpty(text) && textView != null) {
            textView.setText("请选择");
            textView.setTextColor(ContextCompat.getColor(this, R.color.gray_text_FAB));
        } else if (textView != null) {
            textView.setText(text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black02));
        }
    }

    /**
     * Issues two requests, one for the saved answers and one through loadOptions() below. Each
     * is skipped while presenter is null.
     */
    @Override
    protected void onNetRetry() {
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadPersonInfo(Message.obtain(this));
        }
        loadOptions();
    }
    private void loadOptions() {
       if (presenter != null) {
           ((ActiveinfoHomePresenter) presenter).loadMyEduInfo(Message.obtain(this));
       }
    }
    /**
     * Sends codes for chosen answers and trimmed text for typed ones, in the argument order
     * commitPersonInfo takes; fields in hidden rows are sent as they are. Nothing is sent, and no
     * dialog appears, if presenter or activeInfo is null.
     */
    private void commitInfo() {
        if (presenter != null && activeInfo != null) {
            // The dialog is dismissed by hideLoading in the "personinfo_commit_info_sucess" branch
            // of handleMessage.
            showLoadingDialog();
            ((ActiveinfoHomePresenter) presenter).commitPersonInfo(Message.obtain(this),
                    activeInfo.getEducational_degree(),
                    activeInfo.getMarital_status(),activeInfo.getDistrict_id(),
                    mEtmyalladress.getText().toString().trim(),mEtmyfamilyname.getText().toString().trim(),
                    activeInfo.getContact_relation(),mEtmyfamilyphone.getText().toString().trim(),
                    activeInfo.getCredit_report_status(),activeInfo.getOverdue_status(),
                    mEtoverdueNum.getText().toString().trim(),mEtoverdueMoney.getText().toString().trim(),
                    activeInfo.getNet_loan_status(),mEtnobackoan.getText().toString().trim(),
                    activeInfo.getIs_working(),activeInfo.getOccupation(),activeInfo.getIncome(),
                    mEtcompanyname.getText().toString().trim(),
                    activeInfo.getCompany_district_id(),mEtcompanyalladress.getText().toString().trim(),mEtWorkPhone.getText().toString().trim(),
                    mEtWorkPhoneConection1.getText().toString().trim(),mEtWorkPhoneConection2.getText().toString().trim());
       }

    }

    @Override
    protected void onDelayedRetry(String tag) {
        // Only "watting_polltag" is handled, and it resubmits through commitInfo without running
        // getMissingFieldHint again; other tags do nothing.
        switch (tag) {
            case "watting_polltag":{
                commitInfo();
            }
            break;
        }
    }

}
