/*
 * Holds one mutable record of activation and applicant data: a block of integer status codes, then
 * String fields for education, marriage, address, contacts, credit report, overdue debt, net
 * loans, work, income, employer, and an auth type and code. Every field is private and reached
 * only through a plain getter and setter pair, with no checks, conversions or links between
 * fields. ActivationEntity extends BaseJson with this class as its type argument. No member
 * depends on another, so calls may come in any order.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * Every field is a String or an int, so Java serialization of an instance needs no extra handling
 * for nested objects.
 */
public class ActiveInfo implements Serializable {
   /**
    * verify_id and processor_id are held as opaque strings and are null until set, since no
    * constructor or initializer assigns them.
    */
   private String verify_id;
   private String processor_id;
   /**
    * The int status fields start at the Java default of 0 and keep it until a setter runs, so a 0
    * read back cannot show whether a value was ever supplied.
    */
   private int real_name_status;
   private int operator_status;
   private int personal_data_status;
   private int debit_card_status;
   private int quota_status;
   /**
    * next_status sits beside the other statuses, but nothing in the class computes it from them;
    * it changes only through setNext_status.
    */
   private int next_status;
   /**
    * type is a plain int with no range check, so any value, including a negative one, is kept as
    * given.
    */
   private int type;

    /**
     * From here on every field is a String that is null until set. A field ending in _desc sits
     * beside its matching code field and is set separately, so the class never keeps a code and
     * its _desc in step.
     */
    private String educational_degree;
    private String educational_degree_desc;
    private String marital_status;
    private String marital_status_desc;
    private String district_id;
    private String district_name;
    private String address;
    private String contact_mobile;
    private String contact_relation;
    private String contact_relation_desc;
    private String contact_name;
    /**
     * credit_report_status and overdue_status are kept as text codes, unlike the int statuses
     * above, so comparisons against them must use string equality.
     */
    private String credit_report_status;
    private String credit_report_status_desc;
    private String overdue_status;
    private String overdue_status_desc;
    /**
     * overdue_account_count and overdue_amount are numbers kept as text. Callers must parse them
     * before doing arithmetic, and parsing fails on null or non-numeric text.
     */
    private String overdue_account_count;
    private String overdue_amount;
    private String net_loan_status;
    private String net_loan_status_desc;
    /**
     * net_loan_remain_principal is also numeric text that must be parsed before use. No scale or
     * rounding is applied here.
     */
    private String net_loan_remain_principal;
    private String is_working;
    private String is_working_desc;
    private String occupation;
    private String occupation_desc;
    private String income;
    private String income_desc;
    private String company_name;
    /**
     * company_district_id and company_district_name form a second id and name pair, separate from
     * district_id and district_name, and the class does not link the two pairs.
     */
    private String company_district_id;
    private String company_district_name;
    private String company_address;
    private String company_telephone;
    private String company_contact_name;
    private String company_contact_phone;
    /**
     * auth_type and auth_code are independent strings, so setting one leaves the other unchanged.
     */
    private String auth_type;
    private String auth_code;
    /**
     * state and title are free text with no checks on length or content.
     */
    private String state;
    private String title;

    /**
     * Returns auth_code exactly as it was last set, or null if setAuth_code was never called.
     */
    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    /**
     * Returns the stored next_status, which is 0 when it was never set.
     */
    public int getNext_status() {
        return next_status;
    }

    /**
     * Overwrites next_status with no validation, so the last call wins.
     */
    public void setNext_status(int next_status) {
        this.next_status = next_status;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(String verify_id) {
        this.verify_id = verify_id;
    }

    public String getProcessor_id() {
        return processor_id;
    }

    public void setProcessor_id(String processor_id) {
        this.processor_id = processor_id;
    }

    /**
     * Returns real_name_status as stored; the getter applies no mapping to a text or boolean form.
     */
    public int getReal_name_status() {
        return real_name_status;
    }

    public void setReal_name_status(int real_name_status) {
        this.real_name_status = real_name_status;
    }

    public int getOperator_status() {
        return operator_status;
    }

    public void setOperator_status(int operator_status) {
        this.operator_status = operator_status;
    }

    public int getPersonal_data_status() {
        return personal_data_status;
    }

    public void setPersonal_data_status(int personal_data_status) {
        this.personal_data_status = personal_data_status;
    }

    public int getDebit_card_status() {
        return debit_card_status;
    }

    public void setDebit_card_status(int debit_card_status) {
        this.debit_card_status = debit_card_status;
    }

    /**
     * Returns quota_status, which reads 0 by default like the other int statuses.
     */
    public int getQuota_status() {
        return quota_status;
    }

    public void setQuota_status(int quota_status) {
        this.quota_status = quota_status;
    }

    public String getEducational_degree() {
        return educational_degree;
    }

    /**
     * Stores only the degree code; educational_degree_desc has to be set through its own setter if
     * the two are to agree.
     */
    public void setEducational_degree(String educational_degree) {
        this.educational_degree = educational_degree;
    }

    public String getEducational_degree_desc() {
        return educational_degree_desc;
    }

    public void setEducational_degree_desc(String educational_degree_desc) {
        this.educational_degree_desc = educational_degree_desc;
    }

    public String getMarital_status() {
        return marital_status;
    }

    /**
     * Replaces marital_status alone; marital_status_desc keeps whatever it held before.
     */
    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public String getMarital_status_desc() {
        return marital_status_desc;
    }

    public void setMarital_status_desc(String marital_status_desc) {
        this.marital_status_desc = marital_status_desc;
    }

    public String getDistrict_id() {
        return district_id;
    }

    /**
     * Replaces district_id without touching district_name, so a caller changing the district must
     * set both.
     */
    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getContact_relation() {
        return contact_relation;
    }

    public void setContact_relation(String contact_relation) {
        this.contact_relation = contact_relation;
    }

    public String getContact_relation_desc() {
        return contact_relation_desc;
    }

    public void setContact_relation_desc(String contact_relation_desc) {
        this.contact_relation_desc = contact_relation_desc;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getCredit_report_status() {
        return credit_report_status;
    }

    public void setCredit_report_status(String credit_report_status) {
        this.credit_report_status = credit_report_status;
    }

    public String getCredit_report_status_desc() {
        return credit_report_status_desc;
    }

    public void setCredit_report_status_desc(String credit_report_status_desc) {
        this.credit_report_status_desc = credit_report_status_desc;
    }

    public String getOverdue_status() {
        return overdue_status;
    }

    public void setOverdue_status(String overdue_status) {
        this.overdue_status = overdue_status;
    }

    public String getOverdue_status_desc() {
        return overdue_status_desc;
    }

    public void setOverdue_status_desc(String overdue_status_desc) {
        this.overdue_status_desc = overdue_status_desc;
    }

    public String getOverdue_account_count() {
        return overdue_account_count;
    }

    public void setOverdue_account_count(String overdue_account_count) {
        this.overdue_account_count = overdue_account_count;
    }

    /**
     * Returns overdue_amount as raw text, with no formatting or rounding.
     */
    public String getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(String overdue_amount) {
        this.overdue_amount = overdue_amount;
    }

    public String getNet_loan_status() {
        return net_loan_status;
    }

    public void setNet_loan_status(String net_loan_status) {
        this.net_loan_status = net_loan_status;
    }

    public String getNet_loan_status_desc() {
        return net_loan_status_desc;
    }

    public void setNet_loan_status_desc(String net_loan_status_desc) {
        this.net_loan_status_desc = net_loan_status_desc;
    }

    public String getNet_loan_remain_principal() {
        return net_loan_remain_principal;
    }

    /**
     * Stores the principal text as given, with no numeric check.
     */
    public void setNet_loan_remain_principal(String net_loan_remain_principal) {
        this.net_loan_remain_principal = net_loan_remain_principal;
    }

    public String getIs_working() {
        return is_working;
    }

    public void setIs_working(String is_working) {
        this.is_working = is_working;
    }

    public String getIs_working_desc() {
        return is_working_desc;
    }

    public void setIs_working_desc(String is_working_desc) {
        this.is_working_desc = is_working_desc;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupation_desc() {
        return occupation_desc;
    }

    public void setOccupation_desc(String occupation_desc) {
        this.occupation_desc = occupation_desc;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Sets income independently of income_desc; neither setter updates the other.
     */
    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncome_desc() {
        return income_desc;
    }

    public void setIncome_desc(String income_desc) {
        this.income_desc = income_desc;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_district_id() {
        return company_district_id;
    }

    public void setCompany_district_id(String company_district_id) {
        this.company_district_id = company_district_id;
    }

    public String getCompany_district_name() {
        return company_district_name;
    }

    public void setCompany_district_name(String company_district_name) {
        this.company_district_name = company_district_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_telephone() {
        return company_telephone;
    }

    public void setCompany_telephone(String company_telephone) {
        this.company_telephone = company_telephone;
    }

    public String getCompany_contact_name() {
        return company_contact_name;
    }

    public void setCompany_contact_name(String company_contact_name) {
        this.company_contact_name = company_contact_name;
    }

    public String getCompany_contact_phone() {
        return company_contact_phone;
    }

    public void setCompany_contact_phone(String company_contact_phone) {
        this.company_contact_phone = company_contact_phone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Sets title with no trimming or length limit.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int for type, including values outside any expected set.
     */
    public void setType(int type) {
        this.type = type;
    }
}
