/*
 * Declares the app's general HTTP endpoints as a Retrofit interface, grouped by comment banners
 * into account and login, profile, activation and verification, supplement, and installment or
 * loan calls. Each method maps to a path relative to the client's base URL and returns an RxJava
 * Observable of the response entity, some wrapped in BaseJson. Most arguments travel as URL query
 * parameters via @Query. Every @Field is a password sent in a form body, which is why those
 * methods carry @FormUrlEncoded, and file uploads use @Multipart parts. Several paths are shared
 * by more than one method, which differ only in the parameters they send.
 */
package cn.alvirex.card.mvp.common.model.api.service;

import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;
import cn.alvirex.card.mvp.common.model.api.entity.AdressEntity;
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
import cn.alvirex.card.mvp.common.model.api.entity.RefundsEntity;
import cn.alvirex.card.mvp.common.model.api.entity.User;
import cn.alvirex.card.mvp.common.model.api.entity.UserEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 通用的 API
 */
public interface CommonService {
//基础No use  接口/////////////////////////////////////////////////////////////////////////////////////////

    //获取用户数据接口
    @GET("api/mobile/v1/users")
    Observable<UserEntity> getUser(@Query("platform_type") String platform_type,@Query("current_version") String current_version);

    //获取用户我的账单数据
    @GET("api/mobile/v1/bills/statistics")
    Observable<RefundsEntity> getRefunds();

    //接口获取一米键数据
    @GET("api/v1/weixin/withdraw_status")
    Observable<HomeEntity> YMFcashOder();

    //检查手机号
    @GET("api/mobile/v1/accounts/check_is_mobile")
    Observable<User> checkISPhoneNum(@Query("mobile_number") String mobile_number);

    //检查手机号是否可用
    @GET("api/mobile/v1/users/check_mobile_number_valid")
    Observable<User> checkPhoneNum(@Query("mobile_number") String mobile_number);

    //发送短信(No use)
    @POST("api/mobile/v1/accounts/sms_send")
    Observable<User> getSMSPhoneCode(@Query("mobile_number") String mobile_number);

    //微信登陆接口
    @POST("api/mobile/v2/accounts/reverse_verify")
    Observable<LoginEntity> verfyPhine(@Query("mobile_number") String mobile_number);

    //校验验证码(用于登陆,无用)
    @POST("api/mobile/v1/accounts/verify_sms_code")
    Observable<User> verfyCode(@Query("mobile_number") String mobile_number, @Query("code") String code, @Query("type") String type);

    //修改手机号后验证验证码
    @POST("api/mobile/v1/users/update_mobile_number")
    Observable<User> verfyCodehou(@Query("mobile_number") String mobile_number, @Query("sms_code") String code);

    //修改手机号后发送验证码接口(无用)
    @POST("api/mobile/v1/accounts/sms_send")
    Observable<User> getPhoneCode(@Query("mobile_number") String mobile_number, @Query("type") String type);

    //注册接口
    @FormUrlEncoded
    @POST("api/mobile/v1/accounts/register")
    Observable<User> setRegister(@Query("mobile_number") String mobile_number, @Field("password") String password);

    //重置密码接口
    @FormUrlEncoded
    @POST("api/mobile/v1/accounts/find_password")
    Observable<User> setForget(@Query("mobile_number") String mobile_number, @Field("password") String password);



    //    扫一扫/////////////////////////////////////////////////////////////////////////////////////////
    // 二维码信息解析(医院分期使用)
    @GET("api/mobile/v1/installments/scan")
    Observable<User> scanInfo(@Query("qr_url") String qr_url);

    /**
     * Multipart upload for the avatar. The RequestBody is sent as a part named avatar. The
     * MultipartBody.Part has no name in its annotation because Retrofit takes the part name and
     * filename from the Part object itself, so the caller must build it with its form-data name.
     * Both parts travel in one multipart request body.
     */
    @Multipart
    @POST("api/mobile/v1/users/update_avatar")
    Observable<User> getHeaderPic(@Part("avatar") RequestBody flietype, @Part MultipartBody.Part requestBody);

    //资料页面修改用户名
    @POST("api/mobile/v1/users/update_nickname")
    Observable<User> getUserName(@Query("nickname") String nickname);

    //资料页面修改性别
    @POST("api/mobile/v1/users/update_gender")
    Observable<User> getUserSex(@Query("gender") int gender);



//    activation***//////////////////////////////////////////////////////////////////////////////////////////////////

//    真名认证信息上传接口
    @POST("api/mobile/v2/activation/real_name/auth")
    Observable<ActivationEntity> resposeRealName(@Query("name") String name, @Query("idcard_no") String idcard_no);

    /**
     * Overload of the two-argument resposeRealName that posts to the same path with an extra
     * processor_id query parameter. Java picks the overload by argument count, so callers that
     * have a processor id use this one. A null processor_id is dropped from the URL by Retrofit,
     * and the request then matches the shorter form.
     */
    @POST("api/mobile/v2/activation/real_name/auth")
    Observable<ActivationEntity> resposeRealName(@Query("name") String name, @Query("idcard_no") String idcard_no,@Query("processor_id") String processor_id);

    //    获取认证信息，进行跟新页面
    @GET("api/mobile/v2/activation/personal_data/get_info")
    Observable<ActivationEntity> reQuestPersonInfo();

    //    获取额度激活信息
    @GET("api/mobile/v2/activation/amount_activation/info")
    Observable<ActivationEntity> reQuestInfo();

    //    获取用户补充的信息
    @GET("api/mobile/v2/review/supplements/{id}")
    Observable<FurtherEntity> reQuestFurtherInfo(@Path("id") int id);

    //  获取补充资料详情列表
    @GET("api/mobile/v2/review/supplements")
    Observable<FurtherEntity> reQuestFurtherListInfo(@Query("installment_id") int installment_id);

    //    获取地址信息
    @GET("api/mobile/v2/districts/district_hash")
    Observable<AdressEntity> reQuestAdressInfo(@Query("official_id") String official_id);

    //    确认身份认证信息
    @POST("api/mobile/v2/activation/personal_data/auth")
    Observable<BaseJson<ActiveInfo>> reQuestComitInfo(@Query("educational_degree") String educational_degree
            , @Query("marital_status") String marital_status, @Query("district_id") String district_id
            , @Query("address") String address, @Query("contact_name") String contact_name
            , @Query("contact_relation") String contact_relation, @Query("contact_mobile") String contact_mobile
            , @Query("credit_report_status") String credit_report_status, @Query("overdue_status") String overdue_status
            , @Query("overdue_account_count") String overdue_account_count, @Query("overdue_amount") String overdue_amount
            , @Query("net_loan_status") String net_loan_status, @Query("net_loan_remain_principal") String net_loan_remain_principal
            , @Query("is_working") String is_working, @Query("occupation") String occupation
            , @Query("income") String income, @Query("company_name") String company_name
            , @Query("company_district_id") String company_district_id, @Query("company_address") String company_address
            , @Query("company_telephone") String company_telephone, @Query("company_contact_name") String company_contact_name
            , @Query("company_contact_phone") String company_contact_phone

    );

    //    运营商开始认证
    @GET("api/mobile/v2/activation/operator/auth")
    Observable<ActivationEntity> requesOperatorType();

    //令牌验证
    @POST("api/mobile/v2/activation/operator/verify")
    Observable<ActivationEntity> reQuestVerfyIdInfo(@Query("type") String type);

    //令牌验证
    @FormUrlEncoded
    @POST("api/mobile/v2/activation/operator/verify")
    Observable<ActivationEntity> reQuestVerfyIdInfo(@Query("type") String type
            , @Field("password") String password
            , @Query("message_code") String message_code
            , @Query("pic_code") String pic_code
    );

    //运营商状态查询
    @GET("api/mobile/v2/activation/operator/query_result")
    Observable<ActivationEntity> reQuestResultInfo(@Query("verify_id") String verify_id, @Query("type") String type);

    //验证码重试
    @GET("api/mobile/v2/activation/operator/retry_sms_code")
    Observable<ActivationEntity> reQuestCode(@Query("type") String type);

    //    审核失败重新提交
    @POST("api/mobile/v2/activation/amount_activation/active")
    Observable<ActivationEntity> reCommitInfo();

    //补充信息提交
    @POST("api/mobile/v2/review/supplements/{id}")
    Observable<FurtherEntity> commitFurtherInfo(@Path("id") int id, @Body RequestBody body);

    //补充信息(图片)提交
    @Multipart
    @POST("api/mobile/v2/review/supplements/{id}/attachment")
    Observable<FurtherEntity> commitFurtherInfoPic(@Path("id") int id, @Part("attachment_id") int attachment_id, @Part MultipartBody.Part file);

    //意见反馈页面
    @POST("api/mobile/v2/abouts/feedback")
    Observable<Object> commitFeedBack(@Query("content") String content);

    //购买分期接口
    @GET("api/mobile/v2/yimei/installments/apply")
    Observable<InstallmentEntity> apply(@Query("hospital_channel_id") int id);

    //新建贷款订单
    @GET("api/mobile/v2/yimei/apply_instalment_contracts")
    Observable<InstallmentEntity> apply_instalment_contracts(@Query("payment") int payment, @Query("period_number") int period_number, @Query("installment_id") int id);

    //查询分期额度
    @GET("api/mobile/v2/yimei/installments/get_quota")
    Observable<InstallmentEntity> get_quota(@Query("installment_id") int id, @Query("hospital_channel_id") int hospital_channel_id, @Query("processor_id") int processor_id);

    //提交分期申请
    @POST("api/mobile/v2/yimei/installments/submit_apply")
    Observable<InstallmentEntity> submit_apply(@Query("installment_id") int id
            , @Query("hospital_channel_id") int hospital_channel_id
            , @Query("installment_products") String installment_products
            , @Query("total_amount") double total_amount
            , @Query("period_number") int period_number
            , @Query("hand_card_pic") String hand_card_pic
            , @Query("plan_photo") String plan_photo
            , @Query("latitude") String latitude
            , @Query("longitude") String longitude
            , @Query("processor_id") String processor_id
    );

    //    提交分期申请,重新申请
    @POST("api/mobile/v2/yimei/installments/submit_apply")
    Observable<InstallmentEntity> submit_applyP(@Query("processor_id") String processor_id

    );

    //上传附件图片
    @Multipart
    @POST("api/mobile/v2/yimei/upload_attachment/upload")
    Observable<InstallmentEntity> upload_attachment(@Part MultipartBody.Part file, @Query("doc_type") String doc_type
            , @Query("installment_id") int installment_id);

    //微信公众号识别
    @GET("api/mobile/v2/yimei/scan/privilege_card_qrcode")
    Observable<InstallmentEntity> privilege_card_qrcode(@Query("qr_url") String qr_url);

    //检查用户状态
    @GET("api/mobile/v2/yimei/scan/check_user_status")
    Observable<BaseJson<Object>> checkCertificate();

    //激活优惠卡
    @POST("api/mobile/v2/yimei/installments/take_effect_privilege")
    Observable<InstallmentEntity> take_effect_privilege(@Query("installment_id") int installment_id
            , @Query("privilege_card_code") String privilege_card_code);

    //发起借款
    @GET("api/mobile/v2/yimei/installment_loans/apply_loan")
    Observable<BaseJson<ApplyLoanEntity>> apply_loan(@Query("installment_id") int installment_id);

    //    选择还款方式 ,费用
    @GET("api/mobile/v2/yimei/installment_loans/get_service_fee")
    Observable<ApplyLoanServiceEntity> get_service_fee(@Query("installment_id") int installment_id, @Query("xifei_pay_way") String xifei_pay_way);

    //        获取合同内容时，确认借款
    @POST("api/mobile/v2/yimei/installment_loans/confirm_loan")
    Observable<InstallmentEntity> confirm_loan(@Query("installment_id") int installment_id, @Query("xifei_pay_way") int xifei_pay_way, @Query("processor_id") String processor_id);

//*****************************************************************************************************************

    //登陆验证接口(No use)
    @POST("api/mobile/v1/accounts/verify_image_captcha")
    Observable<User> checkVcode(@Query("mobile_number") String mobile_number, @Query("vcode") String vcode, @Query("code") String code, @Query("type") String type);

    //密码登陆接口
    @FormUrlEncoded
    @POST("api/mobile/v1/accounts/signin")
    Observable<LoginEntity> login(@Query("mobile_number") String mobile_number, @Field("password") String password);

    //短信验证码登陆接口
    @POST("api/mobile/v1/accounts/sms_login")
    Observable<LoginEntity> SMSlogin(@Query("mobile_number") String mobile_number, @Query("sms_code") String sms_code);

    //获取短信验证码(No use)
    @POST("api/mobile/v2/sms/send")
    Observable<LoginEntity> requestLoginCode(@Query("mobile_number") String mobile_number);

    //注册接口(登陆使用)
    @POST("api/mobile/v2/accounts/sign_in")
    Observable<LoginEntity> requestLogin(@Query("mobile_number") String mobile_number, @Query("sms_code") String sms_code);

    //退出登陆接口
    @POST("api/mobile/v2/accounts/sign_out")
    Observable<LoginEntity> lcleanLogin();

    //注销\登录监听上传token 接口,os 暂时为0
    @POST("api/mobile/v2/my/messages/set_token")
    Observable<LoginEntity> setXgToken(@Query("token") String token, @Query("os") int os);

    //开户认证预查询
    @GET("api/mobile/v2/sms/reverse_verification")
    Observable<LoginEntity> startVerfyPhine(@Query("mobile_number") String mobile_number);

    // 首页的基础信息
    @GET("api/mobile/v1/home/infos")
    Observable<User> creditInfo();

    // 接口请求认证
    @GET("api/mobile/v2/activation/personal_data/edit")
    Observable<PersonInfoEntity> reQuestMyEduInfo();

    //    图片验证码
    @GET("api/mobile/v1/accounts/captcha_picture")
    Observable<User> pictCode(@Query("vcode") String vcode);

    //    图片验证码
    @GET("api/mobile/v1/accounts/captcha")
    Observable<User> pictVcode();

    //新接口获取ocr 签名
    @GET("api/mobile/v2/activation/real_name/get_ocr_sign")
    Observable<OcrResponse> getSign();

    /**
     * 我的账单列表
     */
    @GET("api/mobile/v2/installments")
    Observable<BaseJson<Bill>> installments();


    /**
     * 获取首页数据
     */
    @GET("api/mobile/v2/home/info")
    Observable<BaseJson<Home>> requestHomeInfo();

    /**
     * 获取首页信息提示
     */
    @GET("api/mobile/v2/my/messages/unread_msg_count")
    Observable<BaseJson<HomeMessage>> requestHomeMessage();
}
