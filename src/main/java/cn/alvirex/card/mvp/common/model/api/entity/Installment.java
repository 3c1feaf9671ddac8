/*
 * Holds one installment loan as shown across review, contract, disbursement and repayment screens,
 * with nested beans for fee lines, contracts, projects, coupon info and the deposit bank card.
 * Most members are plain accessors. A few derive display values: isBeauty checks the loan type
 * text, getInstallmentStatusText and getInstallmentStatusNotice map installment_status to fixed
 * messages, isReviewSuccess reduces it to a pass flag, and getCleanTime reads the last trade. Most
 * amounts are Strings while codes and counters are ints, so strings must be parsed before
 * arithmetic, and nothing here checks that fields agree.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

public class Installment implements Serializable {

    /**
     * 创建时间
     */
    private String apply_time;
    /**
     * 总金额
     */
    private String total_amount;
    /**
     * Kept as a String like total_amount; no relation between the two is computed or checked here.
     */
    private String amount;
    /**
     * 医院
     */
    private String hospital_name;
    /**
     * 分期号
     */
    private int installment_id;
    /**
     * 借款类型
     */
    private String loan_type;
    /***************************  合同类型  **************************************/
    private String product_name;// 项目名称
    private String contract_amount;//合同金额
    /**
     * master_contracts and service_list both use MasterContractsBean, so each entry carries a url,
     * a name and a cbcheck flag.
     */
    private List<MasterContractsBean> master_contracts;
    /***************************  借款流程  **************************************/
    private String loaned_company;// 放款公司
    private String loan_time;// 放款时间
    private int period_number; // 分期期数
    private String current_period_need_pay;//当期应还款
    private String repay_date; // 下一还款时间
    private String hand_card_pic;// 手持身份证照(地址)
    private String plan_photo;// 个人分期计划表(地址)
    private String need_payed_amount; // 已还金额
    /**
     * max_amount and minimum_amount are Strings; no code here compares them or checks that the
     * minimum stays below the maximum.
     */
    private String max_amount;
    /**
     * Set independently of privilege_info.used and privilege_amount; nothing here keeps the three
     * in step.
     */
    private boolean can_privilege;//能够使用代金券
    private String privilege_amount;//优惠券金额
    private int after_loan_status;//功能键的分期状态 0、暂无，1、未还款 2、还款审核
    private String after_loan_status_desc;
    /** 审核 */
    private int quota_amount;// 审批额度
    /**
     * Read by getInstallmentStatusText, getInstallmentStatusNotice and isReviewSuccess; values 0
     * to 4 have their own messages and any other value falls to the default branch.
     */
    private int installment_status;// 借款状态
    /**
     * current_period and period_number are separate ints; nothing here checks that current_period
     * stays within period_number.
     */
    private int current_period; // 本期还了几期
    private String deny_reason;// 失败原因
    private String installment_status_desc;

    private FirstNopayBill first_nopay_bill; //还款那一步中的本期应还款 如果没有本期应还款 则取first_nopay_bill.repay_amount显示

    private String bill_detail_url;// 点击本期应还款跳转到H5的地址
    private String service_fee_amount;//本期应收服务费 取项目总费用 bill_info.service_fee_amount显示

    private Refund refund; // 退款确认
    /**
     * getCleanTime takes its date from the last element of this list, so the list order decides
     * which date is shown.
     */
    private List<TradeLog.Trade> trades;// 交易记录

    private boolean need_supply;// 分期补件(false:显示放款时间 true:显示新线)
    private int type;// 在首页缺失借款信息时用
    private List<FeeInfoBean> fee_info;//费用信息
    private String context;//审核提示
    private String title;//审核状态
    private List<MasterContractsBean> service_list;  // 服务协议
    /**
     * Separate from installment_status; the two codes are set independently and nothing here ties
     * one to the other.
     */
    private int status; // 0 无补件  status 1 补传凭据
    private List<ProjectsBean> projects;
    /**
     * projects and periods share ProjectsBean, so a period entry has the same id, name,
     * hand_fillin and nested items as a project entry.
     */
    private List<ProjectsBean> periods;

    private String minimum_amount;
    private PrivilegeInfoBean privilege_info;
    private CunguanBankBean cunguan_bank;
    
    /**
     * processor_id and waiting_status are plain ints that no helper method in this class reads.
     */
    private int processor_id; // 正在审核人
    private int waiting_status; // 是否有人审核等待


    public List<FeeInfoBean> getFee_info() {
        return fee_info;
    }

    public void setFee_info(List<FeeInfoBean> fee_info) {
        this.fee_info = fee_info;
    }

    /**
     * Static nested, so it can be created without an Installment; both parts are Strings, so a
     * value such as 68 arrives as text and must be parsed before any sum.
     */
    public static class FeeInfoBean implements Serializable {
        /**
         * name : 手续费
         * value : 68
         */

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }



    /**
     * Compares loan_type to a fixed text with equals; a null loan_type returns false instead of
     * throwing, and any other spelling, extra spaces included, also gives false.
     */
    public boolean isBeauty() {
        if (loan_type != null && loan_type.equals("医美分期")){
            return true;
        } else
            return false;

    }

    /**
     * Maps installment_status to a short label; for example 2 returns the not-approved label,
     * while 5 or -1 fall to the default error text.
     */
    public String getInstallmentStatusText() {
        switch (installment_status) {
            case 0:
                return "借款审核中，请等待";
            case 1:
                return "借款审核已通过";
            case 2:
                return "借款审核未通过";
            case 3:
                return "放款申请已提交";
            case 4:
                return "放款成功";
            default:
                return "信息错误";
        }
    }

    /**
     * Gives a longer notice for the same codes as getInstallmentStatusText; the case 4 text ends
     * with the ￥ sign and holds no figure, so it reads complete only once an amount is appended
     * after it.
     */
    public String getInstallmentStatusNotice() {
        switch (installment_status) {
            case 0:
                return "您的分期请求已被系统接收，我们会尽快完成审核并通知您审核结果。";

            case 1:
                return "恭喜。您的借款审核已通过。可以去申请放款了！";

            case 2:
                return "抱歉。您的借款审核未通过。保持良好信用记录，过段时间后再次尝试";

            case 3:
                return "您的放款申请已被系统接收，我们会尽快完成放款。";

            case 4:
                return "恭喜！您的借款申请已经成功放款，感谢您选择小美卡。请您于每月还款日前一天将应还款项存入还款卡，以便扣款。您当前小美卡额度剩余￥";

            default:
                return "抱歉，一定是发生了什么不可预期的问题！";

        }
    }

    /**
     * True for every status other than 0 and 2, so 1, 3 and 4 give true, and so does an unknown
     * value such as 7.
     */
    public boolean isReviewSuccess() {
        return installment_status != 0 && installment_status != 2;
    }

    /**
     * Returns the trading date of the last trade; with three trades it reads index 2. A null or
     * empty list returns an empty string rather than failing.
     */
    public String getCleanTime(){
        if (trades != null && trades.size() > 0) {
            int tradeSize = trades.size();
            return trades.get(tradeSize - 1).getTrading_date();
        }
        return "";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInstallment_status() {
        return installment_status;
    }

    public void setInstallment_status(int installment_status) {
        this.installment_status = installment_status;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public boolean isNeed_supply() {
        return need_supply;
    }

    public void setNeed_supply(boolean need_supply) {
        this.need_supply = need_supply;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getNeed_payed_amount() {
        return need_payed_amount;
    }

    public void setNeed_payed_amount(String need_payed_amount) {
        this.need_payed_amount = need_payed_amount;
    }

    public int getAfter_loan_status() {
        return after_loan_status;
    }

    public void setAfter_loan_status(int after_loan_status) {
        this.after_loan_status = after_loan_status;
    }

    public String getAfter_loan_status_desc() {
        return after_loan_status_desc;
    }

    public void setAfter_loan_status_desc(String after_loan_status_desc) {
        this.after_loan_status_desc = after_loan_status_desc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPeriod_number() {
        return period_number;
    }

    public void setPeriod_number(int period_number) {
        this.period_number = period_number;
    }

    public int getCurrent_period() {
        return current_period;
    }

    public void setCurrent_period(int current_period) {
        this.current_period = current_period;
    }

    public String getCurrent_period_need_pay() {
        return current_period_need_pay;
    }

    public void setCurrent_period_need_pay(String current_period_need_pay) {
        this.current_period_need_pay = current_period_need_pay;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getInstallment_status_desc() {
        return installment_status_desc;
    }

    public void setInstallment_status_desc(String installment_status_desc) {
        this.installment_status_desc = installment_status_desc;
    }

    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(String loan_type) {
        this.loan_type = loan_type;
    }

    public String getDeny_reason() {
        return deny_reason;
    }

    public void setDeny_reason(String deny_reason) {
        this.deny_reason = deny_reason;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public List<TradeLog.Trade> getTrades() {
        return trades;
    }

    public void setTrades(List<TradeLog.Trade> trades) {
        this.trades = trades;
    }

    public String getBill_detail_url() {
        return bill_detail_url;
    }

    public void setBill_detail_url(String bill_detail_url) {
        this.bill_detail_url = bill_detail_url;
    }

    /**
     * The getter is named getFirstNopayBill while the setter is setFirst_nopay_bill; both work on
     * the same first_nopay_bill field.
     */
    public FirstNopayBill getFirstNopayBill() {
        return first_nopay_bill;
    }

    public void setFirst_nopay_bill(FirstNopayBill first_nopay_bill) {
        this.first_nopay_bill = first_nopay_bill;
    }

    public String getService_fee_amount() {
        return service_fee_amount;
    }

    public void setService_fee_amount(String service_fee_amount) {
        this.service_fee_amount = service_fee_amount;
    }

    public String getLoaned_company() {
        return loaned_company;
    }

    public void setLoaned_company(String loaned_company) {
        this.loaned_company = loaned_company;
    }

    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    public int getQuota_amount() {
        return quota_amount;
    }

    public void setQuota_amount(int quota_amount) {
        this.quota_amount = quota_amount;
    }


    public String getHand_card_pic() {
        return hand_card_pic;
    }

    public void setHand_card_pic(String hand_card_pic) {
        this.hand_card_pic = hand_card_pic;
    }

    public String getPlan_photo() {
        return plan_photo;
    }

    public void setPlan_photo(String plan_photo) {
        this.plan_photo = plan_photo;
    }

    public int getProcessor_id() {
        return processor_id;
    }

    public void setProcessor_id(int processor_id) {
        this.processor_id = processor_id;
    }

    public int getWaiting_status() {
        return waiting_status;
    }

    public void setWaiting_status(int waiting_status) {
        this.waiting_status = waiting_status;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public int getInstallment_id() {
        return installment_id;
    }

    public void setInstallment_id(int installment_id) {
        this.installment_id = installment_id;
    }

    public CunguanBankBean getCunguan_bank() {
        return cunguan_bank;
    }

    public void setCunguan_bank(CunguanBankBean cunguan_bank) {
        this.cunguan_bank = cunguan_bank;
    }

    public boolean isCan_privilege() {
        return can_privilege;
    }

    public void setCan_privilege(boolean can_privilege) {
        this.can_privilege = can_privilege;
    }

    public PrivilegeInfoBean getPrivilege_info() {
        return privilege_info;
    }

    public void setPrivilege_info(PrivilegeInfoBean privilege_info) {
        this.privilege_info = privilege_info;
    }

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public List<ProjectsBean> getPeriods() {
        return periods;
    }

    public void setPeriods(List<ProjectsBean> periods) {
        this.periods = periods;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MasterContractsBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<MasterContractsBean> service_list) {
        this.service_list = service_list;
    }

    public String getPrivilege_amount() {
        return privilege_amount;
    }

    public void setPrivilege_amount(String privilege_amount) {
        this.privilege_amount = privilege_amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getMinimum_amount() {
        return minimum_amount;
    }

    public void setMinimum_amount(String minimum_amount) {
        this.minimum_amount = minimum_amount;
    }

    public List<MasterContractsBean> getMaster_contracts() {
        return master_contracts;
    }

    public void setMaster_contracts(List<MasterContractsBean> master_contracts) {
        this.master_contracts = master_contracts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Describes one contract or agreement entry; cbcheck starts false and is the only field here
     * that is not text.
     */
    @SuppressWarnings("unused")
    public static class MasterContractsBean implements Serializable {

        /**
         * name : 贷款合同
         */

        private String url;
        private String name;
        private boolean cbcheck;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCbcheck() {
            return cbcheck;
        }

        public void setCbcheck(boolean cbcheck) {
            this.cbcheck = cbcheck;
        }


    }

    /**
     * One selectable project or period; project_items stays null until set, so readers must check
     * it before iterating.
     */
    public static class ProjectsBean implements Serializable {

        /**
         * id : 10
         * name : 台湾
         * hand_fillin : false
         */

        private int id;
        private String name;
        private boolean hand_fillin;
        private List<ProjectItemsBean> project_items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHand_fillin() {
            return hand_fillin;
        }

        public void setHand_fillin(boolean hand_fillin) {
            this.hand_fillin = hand_fillin;
        }

        public List<ProjectItemsBean> getProject_items() {
            return project_items;
        }

        public void setProject_items(List<ProjectItemsBean> project_items) {
            this.project_items = project_items;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * One item under a project; its max_amount String is separate from the installment-level
         * max_amount and is not compared with it here.
         */
        @SuppressWarnings("unused")
        public static class ProjectItemsBean implements Serializable {

            private int id;
            private String name;
            private String max_amount;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMax_amount() {
                return max_amount;
            }

            public void setMax_amount(String max_amount) {
                this.max_amount = max_amount;
            }
        }
    }

    /**
     * used is a boolean, while privilege_amount and privilege_card_name are typed Object, so
     * readers must check the runtime type before casting; the privilege_amount accessors are named
     * privilege_amount() without a get or set prefix.
     */
    public static class PrivilegeInfoBean implements Serializable {
        /**
         * privilege_amount : 500
         * privilege_card_name : coupon1
         */

        private boolean used;
        private Object privilege_amount;
        private Object privilege_card_name;

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public Object privilege_amount() {
            return privilege_amount;
        }

        public void privilege_amount(Object privilege_amount) {
            this.privilege_amount = privilege_amount;
        }

        public Object getPrivilege_card_name() {
            return privilege_card_name;
        }

        public void setPrivilege_card_name(Object privilege_card_name) {
            this.privilege_card_name = privilege_card_name;
        }
    }

    /**
     * Holds the bank name and the last four characters of the card number as a String, so leading
     * zeros are kept.
     */
    public static class CunguanBankBean implements Serializable {

        private String name;
        private String card_no_last_four;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCard_no_last_four() {
            return card_no_last_four;
        }

        public void setCard_no_last_four(String card_no_last_four) {
            this.card_no_last_four = card_no_last_four;
        }
    }

}
