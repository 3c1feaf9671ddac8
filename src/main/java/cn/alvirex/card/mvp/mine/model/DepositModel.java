/*
 * Model for bank deposit account requests. Each method asks the repository manager for
 * DepositService on every call and returns that service's Observable without change, so
 * subscription, threading and error handling sit with the caller. Most results arrive as
 * BaseJson<OpenDeposit>; only requestDepositInfo yields DepositEntity.
 */
package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.DepositEntity;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.mine.model.api.DepositService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * ================================================
 * <p>
 * 银行存管相关请求 Model层
 * <p>
 * ================================================
 */
public class DepositModel implements IModel {
    /**
     * Injected through the constructor and used by every request; it is never replaced afterwards.
     */
    private IRepositoryManager mManager;

    public DepositModel(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 开通存管
     */
    public Observable<BaseJson<OpenDeposit>> requestOpenDeposit(String entrustTerm, String entrustLimit) {
        // Two-argument overload. The three-argument one below shares its name, and since all
        // parameters are String, the compiler picks by count alone and cannot catch swapped
        // arguments.
        return mManager.createRetrofitService(DepositService.class).requestOpenDeposit(entrustTerm, entrustLimit);
    }


    /**
     * 设置存管密码
     *
     * @param password 存管密码
     */
    public Observable<BaseJson<OpenDeposit>> requestOpenDeposit(String password, String action, String token) {
        return mManager.createRetrofitService(DepositService.class).requestOpenDeposit(password, action, token);
    }

    /**
     * 完善个人信息
     *
     * @param idcard 身份证号
     * @param name   姓名
     */
    public Observable<BaseJson<OpenDeposit>> completeInfo(String name, String idcard, String password, String token) {
        // Here name comes before idcard, which is the reverse of the @param order above. Both are
        // String, so a swap still compiles.
        return mManager.createRetrofitService(DepositService.class).completeInfo(name, idcard, password, token);
    }

    /**
     * 请求存管信息
     */
    public Observable<BaseJson<DepositEntity>> requestDepositInfo() {
        return mManager.createRetrofitService(DepositService.class).requestDepositInfo();
    }

    /**
     * 设置存管授权
     *
     * @param password   密码
     * @param auth_id    授权ID
     * @param group_name 授权名称
     */
    public Observable<BaseJson<OpenDeposit>> changeAuth(String password, String auth_id, String group_name, int auth_status) {
        // auth_status is the only non-String parameter and is passed through as an int without
        // checks.
        return mManager.createRetrofitService(DepositService.class).changeAuth(password, auth_id, group_name, auth_status);
    }

    /**
     * 修改存管密码
     */
    public Observable<BaseJson<OpenDeposit>> changePassword(String processor_id) {
        return mManager.createRetrofitService(DepositService.class).changePassword(processor_id);
    }

    /**
     * 找回存管密码
     */
    public Observable<BaseJson<OpenDeposit>> findPassword(String processor_id) {
        return mManager.createRetrofitService(DepositService.class).findPassword(processor_id);
    }

    /**
     * 绑定银行卡
     */
    public Observable<BaseJson<OpenDeposit>> bindCard(String processor_id) {
        return mManager.createRetrofitService(DepositService.class).bindCard(processor_id);
    }

    /**
     * 设置默认银行卡
     */
    public Observable<BaseJson<OpenDeposit>> setDefault(String processor_id, String cunguan_account_bank_card_id, String bank_no, String card_phone_no) {
        // All four identifiers are forwarded in the same order with no validation, so empty or
        // null values reach the service as given.
        return mManager.createRetrofitService(DepositService.class).setDefault(processor_id, cunguan_account_bank_card_id, bank_no, card_phone_no);
    }

    /**
     * 存管银行卡列表
     */
    public Observable<BaseJson<OpenDeposit>> requestBankCardList(String processor_id) {
        // Delegates to the service method bankCardList, whose name differs from this wrapper's.
        return mManager.createRetrofitService(DepositService.class).bankCardList(processor_id);
    }

    /**
     * 查询绑定银行卡预留信息
     */
    public Observable<BaseJson<OpenDeposit>> queryBankInfo(String processor_id, String cabc_id) {
        return mManager.createRetrofitService(DepositService.class).queryBankInfo(processor_id, cabc_id);
    }

    /**
     * 变更绑定银行卡预留手机号
     */
    public Observable<BaseJson<OpenDeposit>> changeCardMobile(String processor_id, String cabc_id, String card_mobile) {
        // Forwards to changeBankCardMobile, with cabc_id passed through as given.
        return mManager.createRetrofitService(DepositService.class).changeBankCardMobile(processor_id, cabc_id, card_mobile);
    }

    /**
     * 变更注册手机号
     *
     * @param mobile    新的手机号
     * @param smsCode   短信验证码
     */
    public Observable<BaseJson<OpenDeposit>> changeMobile(String mobile, String smsCode, String authToken) {
        // The second argument is fixed to "02" here, so callers of changeMobile cannot choose it;
        // only mobile, smsCode and authToken come from outside.
        return mManager.createRetrofitService(DepositService.class).changeMobile(mobile, "02", smsCode, authToken);
    }

    /**
     * 注销银行存管
     */
    public Observable<BaseJson<OpenDeposit>> logout(String processor_id) {
        // processor_id is forwarded unchanged, as in the other single-id calls.
        return mManager.createRetrofitService(DepositService.class).logout(processor_id);
    }

}
