/*
 * Gathers the app's shared network calls in one model. Each public method asks the injected
 * IRepositoryManager for a Retrofit service proxy and returns that proxy's Observable directly,
 * with no mapping, caching or error handling of its own. Most calls go to CommonService, while
 * updateApp uses AboutService and AppChannelIcon uses LoginApi. Only resposeRealName and
 * reQuestVerfyIdInfo choose between two overloads based on their arguments, and a few others add
 * fixed values the caller never supplies. The methods share no state beyond the manager, so this
 * class imposes no order of calls.
 */
package cn.alvirex.card.mvp.common.model;

import android.text.TextUtils;

import cn.alvirex.card.mvp.about.model.Api.AboutService;
import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;
import cn.alvirex.card.mvp.common.model.api.entity.AdressEntity;
import cn.alvirex.card.mvp.common.model.api.entity.AppChannelEntity;
import cn.alvirex.card.mvp.common.model.api.entity.AppUpdateEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanServiceEntity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Bill;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherEntity;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.HomeEntity;
import cn.alvirex.card.mvp.common.model.api.entity.HomeMessage;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentEntity;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;
import cn.alvirex.card.mvp.common.model.api.entity.OcrResponse;
import cn.alvirex.card.mvp.common.model.api.entity.PersonInfoEntity;
import cn.alvirex.card.mvp.common.model.api.entity.User;
import cn.alvirex.card.mvp.common.model.api.entity.UserEntity;
import cn.alvirex.card.mvp.common.model.api.service.CommonService;
import cn.alvirex.card.mvp.login.LoginApi;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing IModel obliges the class to provide onDestroy, which is empty at the end of the
 * file.
 */
public class CommonRepository implements IModel {
    /**
     * This is the only state. Every method asks it for a service proxy. The constructor does not
     * check it, so a null manager makes the first call throw a NullPointerException.
     */
    private IRepositoryManager mManager;

    /**
     * Stores the given manager as is. Nothing is built until one of the methods runs.
     */
    public CommonRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * 获取用户是否存在。
     */

    public Observable<User> CheckPhoneNum(String phone) {
        // Takes the phone string unchanged. Any trimming or format check has to happen in the
        // caller, since none is done here.
        return mManager.createRetrofitService(CommonService.class)
                .checkPhoneNum(phone);
    }

    /**
     * Differs from CheckPhoneNum only in the service method it reaches, checkISPhoneNum. Both
     * return an Observable<User>.
     */
    public Observable<User> CheckISPhoneNum(String phone) {
        return mManager.createRetrofitService(CommonService.class)
                .checkISPhoneNum(phone);
    }

    /**
     * Passes all four strings in the same order as its parameters. Null values are not filtered at
     * this layer.
     */
    public Observable<User> CheckVcode(String phone, String pictCode, String type, String deviceid) {
        return mManager.createRetrofitService(CommonService.class)
                .checkVcode(phone, pictCode, type, deviceid);
    }

    /**
     * Takes no input, unlike getPicCode below, which sends the phone number to pictCode.
     */
    public Observable<User> pictVcode() {
        return mManager.createRetrofitService(CommonService.class)
                .pictVcode();
    }

    public Observable<User> getPicCode(String phone) {
        return mManager.createRetrofitService(CommonService.class)
                .pictCode(phone);
    }

    /**
     * 注册
     */
    public Observable<User> RegisterPhone(String phoneNum, String password) {
        // Both values are forwarded as given. The password is not hashed or validated at this
        // layer.
        return mManager.createRetrofitService(CommonService.class)
                .setRegister(phoneNum, password);
    }

    /**
     * 忘记密码
     */
    public Observable<User> ForgetPhone(String phoneNum, String password) {
        // Has the same shape as RegisterPhone but calls setForget, so the two differ only in the
        // service method they reach.
        return mManager.createRetrofitService(CommonService.class)
                .setForget(phoneNum, password);
    }

    /**
     * 授权验证
     */
    public Observable<LoginEntity> startVerfyPhone(String data) {
        // Forwards the single data string to startVerfyPhine, as that name stands on
        // CommonService.
        return mManager.createRetrofitService(CommonService.class)
                .startVerfyPhine(data);
    }

    /**
     * 判断是否有关联运营商
     */
    public Observable<LoginEntity> VerfyPhone(String token_type) {
        // Sends token_type alone to verfyPhine and yields a LoginEntity, like startVerfyPhone.
        return mManager.createRetrofitService(CommonService.class)
                .verfyPhine(token_type);
    }

    /**
     * 版本更新
     */
    public Observable<AppUpdateEntity> updateApp(String version) {
        // Uses AboutService rather than CommonService and adds two fixed arguments after version:
        // the string "android" and the int 1. Callers therefore supply only the version text.
        return mManager.createRetrofitService(AboutService.class)
                .updateApp(version, "android", 1);
    }


    /**
     * 供美分是否开启提现入口
     */
    public Observable<HomeEntity> YMFcashOder() {
        // Takes no parameters, and the result arrives as a HomeEntity.
        return mManager.createRetrofitService(CommonService.class)
                .YMFcashOder();
    }

    /**
     * 供应美分授权登录
     */
    public Observable<LoginEntity> ModifyUserName() {
        // Calls lcleanLogin on CommonService. The Java name ModifyUserName does not change which
        // service method runs.
        return mManager.createRetrofitService(CommonService.class)
                .lcleanLogin();
    }

    /**
     * 供应美分用户信息
     */
    public Observable<UserEntity> getUser(String platform_type, String current_version) {
        // Forwards platform_type and then current_version. Unlike updateApp, the caller chooses
        // the platform value here.
        return mManager.createRetrofitService(CommonService.class)
                .getUser(platform_type, current_version);
    }

    /**
     * 获取信用额度信息
     */
    public Observable<User> CreditInfo() {
        // Takes no input and yields an Observable<User>, the same type as the phone checks above.
        return mManager.createRetrofitService(CommonService.class)
                .creditInfo();
    }

    /**
     * 扫描二维码
     */
    public Observable<User> ScanInfo(String code) {
        // Forwards the scanned code string unchanged.
        return mManager.createRetrofitService(CommonService.class)
                .scanInfo(code);
    }

    /**
     * 获取登录短信验证码
     */
    public Observable<LoginEntity> requestLoginCode(String phone) {
        // The phone number goes through untouched. The result is a LoginEntity, the same type as
        // requestLogin below.
        return mManager.createRetrofitService(CommonService.class)
                .requestLoginCode(phone);
    }

    /**
     * 登录请求
     */
    public Observable<LoginEntity> requestLogin(String phone_number, String varify_code) {
        // Takes the number and then the code. Both are Strings, so swapping them at the call site
        // compiles but sends each value in the other's slot.
        return mManager.createRetrofitService(CommonService.class)
                .requestLogin(phone_number, varify_code);
    }

    /**
     * 设置信鸽token
     */

    public Observable<LoginEntity> setXgToken(String xgToken) {
        // Appends a fixed int 0 after the token, so every call sends the same second argument.
        return mManager.createRetrofitService(CommonService.class)
                .setXgToken(xgToken, 0);
    }

    /**
     * 获取是否是老用户
     */

    public Observable<ActivationEntity> reQuestInfo() {
        // Takes no input. It yields the same ActivationEntity type as reCommitInfo below.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestInfo();
    }

    /**
     * 获取后台审核结果
     */

    public Observable<ActivationEntity> reCommitInfo() {
        return mManager.createRetrofitService(CommonService.class)
                .reCommitInfo();
    }

    /**
     * 获取OCR签名
     */

    public Observable<OcrResponse> getSign() {
        // Yields an OcrResponse, the only call in this class with that result type.
        return mManager.createRetrofitService(CommonService.class)
                .getSign();
    }

    /**
     * 获取身份证OCR认证信息
     */
    public Observable<ActivationEntity> resposeRealName(String accountName, String accountIdCard, String processor_id) {
        // Only null selects the two-argument overload. An empty string is not null, so
        // resposeRealName("A", "B", "") takes the three-argument branch and sends the empty value.
        if (processor_id == null) {
            return mManager.createRetrofitService(CommonService.class)
                    .resposeRealName(accountName, accountIdCard);
        } else {
            return mManager.createRetrofitService(CommonService.class)
                    .resposeRealName(accountName, accountIdCard, processor_id);
        }
    }

    /**
     * 获取运营商
     */
    public Observable<ActivationEntity> requesOperatorType() {
        // Takes no input and yields an ActivationEntity, like the verification calls around it.
        return mManager.createRetrofitService(CommonService.class)
                .requesOperatorType();
    }

    public Observable<ActivationEntity> reQuestVerfyIdInfo(String type, String password, String message_code, String pic_code) {
        // TextUtils.isEmpty treats both null and "" as absent. In that case message_code and
        // pic_code are dropped whatever they hold, and only the type is sent.
        if (TextUtils.isEmpty(password)) {
            return mManager.createRetrofitService(CommonService.class)
                    .reQuestVerfyIdInfo(type);
        } else {
            // Reached for any non-empty password. message_code and pic_code still go through
            // unchecked, so a call such as (t, "pw", null, null) sends both as null.
            return mManager.createRetrofitService(CommonService.class)
                    .reQuestVerfyIdInfo(type, password, message_code, pic_code);
        }
    }

    /**
     * 发送验证码
     */
    public Observable<ActivationEntity> reQuestCode(String type) {
        // Sends only the type string.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestCode(type);
    }

    /**
     * 验证验证码
     */
    public Observable<ActivationEntity> reQuestResultInfo(String verify_id, String type) {
        // Sends verify_id first and then type, which keeps the order of the parameters.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestResultInfo(verify_id, type);
    }

    /**
     * 获取个人资料信息
     */

    public Observable<ActivationEntity> reQuestPersonInfo() {
        // Takes no input. Its result type is ActivationEntity, while the education query below
        // yields a PersonInfoEntity.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestPersonInfo();
    }

    /**
     * 获取学历信息
     */

    public Observable<PersonInfoEntity> reQuestMyEduInfo() {
        return mManager.createRetrofitService(CommonService.class)
                .reQuestMyEduInfo();
    }

    /**
     * 提交个人资料信息
     */

    public Observable<BaseJson<ActiveInfo>> reQuestComitInfo(String educational_degree,
                                                             String marital_status,
                                                             String district_id,
                                                             String address,
                                                             String contact_name,
                                                             String contact_relation,
                                                             String contact_mobile,
                                                             String credit_report_status,
                                                             String overdue_status,
                                                             String overdue_account_count,
                                                             String overdue_amount,
                                                             String net_loan_status,
                                                             String net_loan_remain_principal,
                                                             String is_working,
                                                             String occupation,
                                                             String income,
                                                             String company_name,
                                                             String company_district_id,
                                                             String company_address,
                                                             String company_telephone,
                                                             String company_contact_name,
                                                             String company_contact_phone
    ) {
        // All twenty-two strings are passed by position in the same order as the parameters.
        // Because they share one type, the compiler cannot catch two swapped arguments, so when
        // adding a field keep this list aligned with the service method.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestComitInfo(educational_degree,
                        marital_status,
                        district_id,
                        address,
                        contact_name,
                        contact_relation,
                        contact_mobile,
                        credit_report_status,
                        overdue_status,
                        overdue_account_count,
                        overdue_amount,
                        net_loan_status,
                        net_loan_remain_principal,
                        is_working,
                        occupation,
                        income,
                        company_name,
                        company_district_id,
                        company_address,
                        company_telephone,
                        company_contact_name,
                        company_contact_phone

                );
    }

    /**
     * 地址解析
     */

    public Observable<AdressEntity> reQuestAdressInfo(String adcode) {
        // Forwards the adcode string unchanged and yields an AdressEntity.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestAdressInfo(adcode);
    }

    /**
     * 获取补充选项列表
     */
    public Observable<FurtherEntity> reQuestFurtherListInfo(int loan_limit_id) {
        // Takes the same loan_limit_id as reQuestFurtherInfo below. The two differ only in the
        // service method they call.
        return mManager.createRetrofitService(CommonService.class)
                .reQuestFurtherListInfo(loan_limit_id);
    }

    /**
     * 获取补充选项内容
     */
    public Observable<FurtherEntity> reQuestFurtherInfo(int loan_limit_id) {
        return mManager.createRetrofitService(CommonService.class)
                .reQuestFurtherInfo(loan_limit_id);
    }

    /**
     * 补充选项提交
     */
    public Observable<FurtherEntity> commitFurtherInfo(RequestBody body, int loan_limit_id) {
        // The argument order is reversed on the way through: callers pass the body first, but the
        // service receives loan_limit_id first and the body second.
        return mManager.createRetrofitService(CommonService.class)
                .commitFurtherInfo(loan_limit_id, body);
    }

    /**
     * 补充选项图片提交
     */
    public Observable<FurtherEntity> commitFurtherInfoPic(int needCount, int loan_limit_id, MultipartBody.Part body) {
        // Keeps the order unchanged: needCount, then loan_limit_id, then the multipart part.
        return mManager.createRetrofitService(CommonService.class)
                .commitFurtherInfoPic(needCount, loan_limit_id, body);
    }


    /**
     * 获取首页信息
     */
    public Observable<BaseJson<Home>> requestHomeInfo() {
        // Yields the payload wrapped in BaseJson<Home> rather than a bare entity.
        return mManager.createRetrofitService(CommonService.class).requestHomeInfo();
    }


    /**
     * 首页弹窗信息
     */
    public Observable<BaseJson<HomeMessage>> home_message() {
        // Calls requestHomeMessage. The Java name home_message does not change which service
        // method runs.
        return mManager.createRetrofitService(CommonService.class).requestHomeMessage();
    }

    /**
     * 检查是否领取过额度
     */
    public Observable<BaseJson<Object>> checkCertificate() {
        // The body is typed BaseJson<Object>, so its payload reaches the caller untyped.
        return mManager.createRetrofitService(CommonService.class).checkCertificate();
    }

    /**
     * 点击申请
     */
    public Observable<InstallmentEntity> apply(int hospital_channel_id) {
        // Forwards hospital_channel_id alone. get_quota and submit_apply take the same kind of id.
        return mManager.createRetrofitService(CommonService.class).apply(hospital_channel_id);
    }

    /**
     * 信用额度界面GetQuota服务
     */
    public Observable<InstallmentEntity> get_quota(int installment_id, int hospital_channel_id, int processor_id) {
        // All three ints go through by position. For example, get_quota(5, 12, 6) sends
        // installment_id 5, hospital_channel_id 12 and processor_id 6.
        return mManager.createRetrofitService(CommonService.class).get_quota(installment_id, hospital_channel_id, processor_id);
    }

    /**
     * 特权卡请求生成的链接
     */
    public Observable<InstallmentEntity> privilege_card_qrcode(String code) {
        // Forwards the code string unchanged.
        return mManager.createRetrofitService(CommonService.class).privilege_card_qrcode(code);
    }

    /**
     * 使特权生效
     */
    public Observable<InstallmentEntity> take_effect_privilege(int installment_id, String privilege_card_code) {
        // Sends installment_id first and then the card code.
        return mManager.createRetrofitService(CommonService.class).take_effect_privilege(installment_id, privilege_card_code);
    }

    /**
     * 图片上传
     */
    public Observable<InstallmentEntity> upload_attachment(MultipartBody.Part file, String doc_type, int installment_id) {
        // Sends the file part first, then doc_type, then installment_id.
        return mManager.createRetrofitService(CommonService.class).upload_attachment(file, doc_type, installment_id);
    }

    /**
     * 提交数据
     */
    public Observable<InstallmentEntity> apply_instalment_contracts(int payment, int period_number, int installment_id) {

        // Forwards payment, period_number and installment_id in that order, all as ints.
        return mManager.createRetrofitService(CommonService.class).apply_instalment_contracts(payment, period_number, installment_id);
    }

    /**
     * 判断能不能借款
     */
    public Observable<InstallmentEntity> confirm_loan(int installment_id, int xifei_pay_way, String processor_id) {
        // xifei_pay_way arrives here as an int, while get_service_fee takes it as a String.
        // processor_id is a String here but an int in get_quota.
        return mManager.createRetrofitService(CommonService.class).confirm_loan(installment_id, xifei_pay_way, processor_id);
    }

    /**
     * 提交信息接口
     */
    public Observable<InstallmentEntity> submit_apply(int installment_id, int hospital_channel_id, String installment_products,
                                                      double total_amount, int period_number, String hand_card_pic,
                                                      String plan_photo, String latitude,
                                                      String longitude, String processor_id) {
        // Forwards ten values by position. total_amount is the only double, latitude and longitude
        // travel as strings, and nothing is validated before the request.
        return mManager.createRetrofitService(CommonService.class).submit_apply(installment_id, hospital_channel_id, installment_products,
                total_amount, period_number, hand_card_pic, plan_photo, latitude, longitude, processor_id);
    }

    public Observable<InstallmentEntity> submit_applyP(String order_session) {
        // Sends only order_session, unlike the ten-argument submit_apply above.
        return mManager.createRetrofitService(CommonService.class).submit_applyP(order_session);
    }

    /**
     * 服务费信息
     */
    public Observable<ApplyLoanServiceEntity> get_service_fee(int installment_id, String xifei_pay_way) {
        // Takes xifei_pay_way as a String and installment_id as an int, in that order after the
        // id.
        return mManager.createRetrofitService(CommonService.class).get_service_fee(installment_id, xifei_pay_way);
    }


    /**
     * 我的-账单
     */
    public Observable<BaseJson<Bill>> installments() {
        // Takes no input and yields a BaseJson<Bill>.
        return mManager.createRetrofitService(CommonService.class).installments();
    }

    /**
     * 首页标签获取
     */
    public Observable<AppChannelEntity> AppChannelIcon(int app_id) {
        // Uses LoginApi rather than CommonService and adds the fixed strings "android" and "card"
        // after app_id.
        return mManager.createRetrofitService(LoginApi.class).getAppChannelIcon(app_id, "android", "card");
    }

    /**
     * 申请借款
     */
    public Observable<BaseJson<ApplyLoanEntity>> apply_loan(int quota_installment_id) {
        // Forwards quota_installment_id alone and yields a BaseJson<ApplyLoanEntity>.
        return mManager.createRetrofitService(CommonService.class).apply_loan(quota_installment_id);
    }


    /**
     * Empty because the class holds only the injected manager reference and has nothing of its own
     * to release.
     */
    @Override
    public void onDestroy() {

    }
}
