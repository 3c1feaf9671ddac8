/*
 * Part of the backend stand-in: one user's state, keyed by mobile number. Each area keeps its own
 * fields in its own section; the home info (HomeRoutes) reads the shared ones.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Account {
    public final String mobile;
    public String token;
    public String avatar = "";

    // ---- sign-in, messages, push (LoginRoutes) ----
    /** Each message as the app's MessageEntity reads it (Gson field names: id, is_read, ...). */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** The push (XG) device token bound to this account, null when none. */
    public String pushToken;

    // ---- home tabs, messages, bills list (MessageRoutes) ----
    /** Adds an unread message for this user with the next id; detail holds its MessageExtra fields. */
    public Map<String, Object> addMessage(int type, boolean system, String title, String content, Map<String, Object> detail) {
        Map<String, Object> message = new java.util.LinkedHashMap<>();
        message.put("id", messages.size() + 1);
        message.put("title", title);
        message.put("content", content);
        message.put("message_type", type);
        message.put("link", type == 1 ? "supplement" : "message_detail");
        message.put("message_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        message.put("is_read", false);
        message.put("is_system_message", system);
        message.put("message_detail", detail);
        messages.add(message);
        return message;
    }

    // ---- activation and the limit (ActiveRoutes) ----
    /** The home info's yimei_quota_status: 0 not activated, 1 activating, 2 activated, 3 refused. */
    public int quotaStatus;
    public String quotaApplyTime = "";
    public double totalAmount;
    public double freezeAmount;
    public double usedAmount;
    /** The activation steps, 1 when done: real name, mobile operator, personal data, debit card. */
    public int realNameStatus;
    public int operatorStatus;
    public int personalDataStatus;
    public int debitCardStatus;
    public String realName = "";
    public String idCardNo = "";
    /** The number's service password at its mobile operator; null: the last six digits of the number. */
    public String operatorPassword;
    /** The codes the operator has sent and now asks for (1 SMS, 2 picture, 3 both; 0 none) and the picture's text. */
    public int operatorNextStatus;
    public String operatorPicCode = "";
    /** The operator answers the password and a code request at once, with no job to ask after. */
    public boolean operatorAnswersAtOnce;
    /** The personal data as last submitted, by the query names of personal_data/auth. */
    public final Map<String, String> personalData = new java.util.LinkedHashMap<>();
    /** What the reviewer asked for (ActiveRoutes.askSupplement): id, installment_id, status, title, created_at, attachments. */
    public final List<Map<String, Object>> supplements = new ArrayList<>();

    // ---- installments, bills, contracts (ApplyRoutes) ----
    /** Each installment as the app's Installment entity reads it (Gson field names), newest last. */
    public final List<Map<String, Object>> installments = new ArrayList<>();
    public boolean remindContinueLoan;
    public boolean hasPayingBill;
    /** Applications being filled in (opened by scanning a hospital's code), by installment_id. */
    final Map<Integer, ApplyRoutes.Draft> applyDrafts = new java.util.HashMap<>();
    /** Where each submitted application was made ("latitude,longitude"), by installment_id. */
    public final Map<Integer, String> applyLocations = new java.util.HashMap<>();

    // ---- application detail, loan, contracts, history (LoanRoutes) ----

    // ---- records, bank cards, loan cancelling, limits (MineRoutes) ----
    /** Each bound bank card: id, bank_id (State.banks), card_number, card_type, default_card, signed_protocol. */
    public final List<Map<String, Object>> bankCards = new ArrayList<>();
    /** Each change of the limit, oldest first: flow_time (yyyy-MM-dd HH:mm), project_name, enforce_info, enforce_amount, desc. */
    public final List<Map<String, Object>> quotaFlows = new ArrayList<>();

    // ---- deposit account (DepositRoutes) ----
    /** The home info's cunguan_status: 0 none, 1 to open, 2 inactive, 3 opened. */
    public int cunguanStatus;
    /** The home info's cunguan_entrust_status: 0 not authorised, else authorised. */
    public int cunguanEntrustStatus;
    /** The deposit account's holder and registered phone, as its opening page took them. */
    public String cunguanUserName = "";
    public String cunguanMobile = "";
    public String cunguanPassword = "";
    /** The authorisation's end date (yyyyMMdd) and limit in yuan ("2000000.00"); "" when not authorised. */
    public String entrustTerm = "";
    public String entrustLimit = "";
    /** Each deposit bank card as the app's DepositBankCard reads it (id, bank_no, card_phone_no, is_bind, ...). */
    public final List<Map<String, Object>> cunguanCards = new ArrayList<>();
    /** The deposit system queues the bank-card list as a job (asked after with processor_id) instead of answering at once. */
    public boolean cunguanListQueued;

    Account(String mobile) {
        this.mobile = mobile;
    }
}
