/*
 * Holds the base URL, a success code string and the relative endpoint paths as String constants.
 * As interface fields they are implicitly public, static and final. Each path is relative, and
 * none begins with a slash.
 */
package cn.alvirex.card.mvp.common.model.api;

public interface Api {


    /**
     * Ends with a slash, so the relative paths below resolve beneath it. For example, LOGIN would
     * become the domain followed by api/mobile/v1/accounts/signin.
     */
    String APP_DOMAIN = "https://api.lending.example/";
    /**
     * Stored as the text "200", not an int, so it only matches another String.
     */
    String RequestSuccess = "200";

    String HISTORY_INSTALLMENT = "api/mobile/v2/installments/history";
    //登录
    String LOGIN = "api/mobile/v1/accounts/signin";
    //短信登录
    String SMSLOGIN = "api/mobile/v1/accounts/sms_login";
    //应积分授权
    String YMFLOGIN = "api/v1/accounts/ymj_token_signin";
    //检查是否注册
    String CHECK_PHONE = "api/mobile/v1/accounts/check_is_mobile";
    String USERS = "api/mobile/v1/users";
    String UPDATE_PWD = "api/mobile/v1/users/reset_password";
    String UPDATE_APP = "api/mobile/v2/abouts/check_update";
    String COMMIT_FEED_BACK = "api/mobile/v2/abouts/feedback";
    //净额管理，未结算额度
    String REFUNDS = "api/mobile/v1/bills/statistics";
    String CREDIT_BORDER = "api/mobile/v1/focus_pictures";
    //应美分专用资源接口
    String YMF_CASH_ODER = "api/v1/weixin/withdraw_status";
    String YMF_CREADIT = "api/v1/loan_limits";
    String YMF_XG_UPDATE = "api/v1/user_xinge_infos/update";

    /**
     * Unlike its neighbours, this is a header line in "Name: value" form, not a path.
     */
    String XMK_BASEURL_HEDER = "Domain-Name: xmk";
    String CREDIT_INFO_YMJ = "api/mobile/v1/home/infos";
    String QUOTA_FLOW = "api/mobile/v2/quota/flows";

    //扫二维码得到数据
    String SCANI_NFO = "api/mobile/v1/installments/scan";
    //获取我的消息
    String GETMESSAGE = "api/mobile/v2/my/messages";
    //获取消息详情
    String GET_MESSAGE_DETAIL = "api/mobile/v1/messages/{message_id}";
    //单个消息设置为已读状态
    String UPDATE_UNIT_MESSAGES = "api/mobile/v2/my/messages/read_message";

    //消息全部设置为已读状态
    String UPDATE_ALL_MESSAGES = "api/mobile/v1/messages/update_all_messages";


    /**
     * The only path without the api/ prefix. It ends in a slash, so anything appended lands
     * directly after it.
     */
    String APP_CHANNEL_ICON = "v1/app_tab/"; //首页标签获取

    String GET_PAY_RECORD_LIST = "api/mobile/v1/trading_logs";   //支付记录列表获取
    String BILLS = "api/mobile/v1/bills";                       //我的账单

    String DEPOSIT_INFO = "api/mobile/v2/my/cunguans/change_auth";  //修改存管开户信息
    String DEPOSIT_CHANGE_MOBILE = "api/mobile/v2/my/cunguans/change_info";  //修改存管手机号
    String DEPOSIT_CHANGE_PASSWORD = "api/mobile/v2/my/cunguans/change_password";  //修改或重设存管密码
    String DEPOSIT_RESET_PASSWORD = "api/mobile/v2/my/cunguans/init_password";  //重设存管密码
    String GET_DEPOSIT_INFO = "api/mobile/v2/my/cunguans/info";     //获取存管信息
    String DEPOSIT_BANK_CARD_LIST = "api/mobile/v2/my/cunguans/bank_cards";                 //获取银行卡列表
    String DEPOSIT_LOGOUT = "api/mobile/v2/my/cunguans/logout";    //取消开户，并注销存管账户
    String DEPOSIT_SET_DEFAULT = "api/mobile/v2/my/cunguans/bank_cards/set_default";    //设置默认卡
    //绑卡
    String DEPOSIT_BIND_CARD = "api/mobile/v2/my/cunguans/bank_cards/bind";
    //获取开户信息
    String DEPOSIT_COMPLETE_INFO = "api/mobile/v2/my/cunguans/bank_cards/complete_info";
    //更换银行卡预留手机号
    String DEPOSIT_CHANGE_BANKBANK_CARD_MOBILE = "api/mobile/v2/my/cunguans/bank_cards/change_card_mobile";
    String DEPOSIT_CARD_INFO = "api/mobile/v2/my/cunguans/bank_cards/card_data";   //修改银行卡开户信息
    /**
     * Holds the same text as DEPOSIT_COMPLETE_INFO, so both names lead to one endpoint.
     */
    String DEPOSIT_CARD_COMPLETE = "api/mobile/v2/my/cunguans/bank_cards/complete_info";   //修改银行卡开户信息
    String DEPOSIT_OPEN = "api/mobile/v2/my/cunguans/open";
    String BANK_CARD_LIST = "api/mobile/v2/my/bank_cards/list";     //银行卡列表

    String APPLY_RECORD = "api/mobile/v2/installments/apply_record";  //申请记录
    String QRCODE = "api/mobile/v2/yimei/scan/qrcode";                      //二维码信息
    String CANCEL_LOAN = "api/mobile/v2/yimei/refunds/apply";                            //取消借款
    String CANCEL_LOAN_LIST = "api/mobile/v2/yimei/refunds/list";                            //取消借款列表

    String QRCODE_PRIVILEGE = "api/mobile/v2/yimei/scan/privilege_card_qrcode";                      //特权卡二维码 信息
}
