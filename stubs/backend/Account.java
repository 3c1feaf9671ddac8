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

    // ---- home tabs, messages, bills list (MessageRoutes) ----

    // ---- activation and the limit (ActiveRoutes) ----
    /** The home info's yimei_quota_status: 0 not activated, 1 activating, 2 activated. */
    public int quotaStatus;
    public String quotaApplyTime = "";
    public double totalAmount;
    public double freezeAmount;
    public double usedAmount;

    // ---- installments, bills, contracts (ApplyRoutes) ----
    /** Each installment as the app's Installment entity reads it (Gson field names), newest last. */
    public final List<Map<String, Object>> installments = new ArrayList<>();
    public boolean remindContinueLoan;
    public boolean hasPayingBill;

    // ---- application detail, loan, contracts, history (LoanRoutes) ----

    // ---- records, bank cards, loan cancelling, limits (MineRoutes) ----

    // ---- deposit account (DepositRoutes) ----
    /** The home info's cunguan_status: 0 none, 1 to open, 2 inactive, 3 opened. */
    public int cunguanStatus;
    /** The home info's cunguan_entrust_status: 0 not authorised, else authorised. */
    public int cunguanEntrustStatus;

    Account(String mobile) {
        this.mobile = mobile;
    }
}
