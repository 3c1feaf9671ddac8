/*
 * Part of the backend stand-in: the state every answer is computed from, held in memory. Only
 * reference data (hospitals, districts, option lists, banks) is seeded; each area adds its own.
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class State {
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Account> byToken = new HashMap<>();
    /** The SMS gateway stand-in: the last code "sent" to each mobile number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    final Random random = new Random();
    /** The jobs being processed, by their id. */
    final Map<String, Job> jobs = new HashMap<>();
    /** The last id given out: to jobs, OCR orders, supplements and their attachments, deposit bank cards. */
    int ids;

    // ---- reference data and shared state of the areas, each in its own section ----

    // ---- HomeRoutes ----
    public String latestVersion = "1.1.0";
    /** Versions older than this must update (force_upgrade 1). */
    public String minimumVersion = "1.0.0";
    public String updateContent = "1. 优化分期申请流程\n2. 修复已知问题";
    /** The package's path on this server. */
    public String updatePath = "download/card-1.1.0.apk";
    /** The loan-supermarket tab's name, null while none is set up; the app asks for the tab by app_id (its screen density, 1 to 6). */
    public String appTabName = "贷款超市";

    // ---- LoginRoutes ----
    /** The number users send their reverse-verification SMS to (the SMS gateway stand-in's inbox). */
    public String reverseSmsNumber = "10690000";
    /** The code each mobile number was asked to send by SMS (reverse verification). */
    public final Map<String, String> reverseCodes = new HashMap<>();
    /** The gateway's inbox: the last SMS text received from each mobile number. */
    public final Map<String, String> smsReceived = new HashMap<>();

    // ---- MessageRoutes ----

    // ---- ActiveRoutes ----
    /** Districts by the official id of the one they lie in ("" for the provinces), each {name, official id}. */
    public final Map<String, java.util.List<String[]>> districts = ActiveRoutes.districts();
    /** The personal-data options by PersonInfoSelete's list names, each {id, name}. */
    public final Map<String, java.util.List<String[]>> personOptions = ActiveRoutes.options();
    /** Uploaded supplement pictures by name. */
    final Map<String, byte[]> supplementFiles = new HashMap<>();

    // ---- ApplyRoutes ----
    /** The hospitals by hospital_channel_id (the parameter of their QR code's link): name, limit, privilege cards, projects, periods. */
    public final Map<Integer, Map<String, Object>> hospitals = ApplyRoutes.hospitals();
    /** The privilege cards hospitals hand out, by the code their QR holds: name and amount. */
    public final Map<String, Map<String, Object>> privilegeCards = ApplyRoutes.privilegeCards();
    /** Codes of the privilege cards a submitted application has used. */
    public final java.util.Set<String> usedPrivilegeCards = new java.util.HashSet<>();
    /** Uploaded application photos by file name. */
    final Map<String, byte[]> attachments = new HashMap<>();
    /** The last installment_id and photo given out. */
    int installmentIds = 10000;
    int attachmentIds;

    // ---- LoanRoutes ----
    /** Who lends the money (shown on the loan confirmation and the loan's detail). */
    public String fundCompany = "小美卡合作银行";
    /** The contracts of a loan, name and file: the first is the master contract, the others the service list. */
    public final java.util.List<String[]> contractKinds = new java.util.ArrayList<>(java.util.Arrays.asList(new String[]{"借款合同", "loan.pdf"},
            new String[]{"居间服务协议", "service.html"}, new String[]{"委托扣款授权书", "debit.html"}));

    // ---- MineRoutes ----
    /** The banks a bound card can be of: id, name, colour of its card face, single-payment limit. */
    public final java.util.List<String[]> banks = new java.util.ArrayList<>(java.util.Arrays.asList(
            new String[]{"1", "工商银行", "red", "5万"}, new String[]{"2", "建设银行", "blue", "5万"},
            new String[]{"3", "农业银行", "green", "2万"}, new String[]{"4", "招商银行", "golden", "5万"}));

    // ---- DepositRoutes ----

    public Account account(String mobile) {
        Account account = accounts.get(mobile);
        if (account == null) {
            account = new Account(mobile);
            accounts.put(mobile, account);
        }
        return account;
    }

    /** "Sends" a six-digit code: printed, and readable by the run that asked through smsCodes. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** Signs the account in with a fresh token, dropping its old one. */
    public String signIn(Account account) {
        if (account.token != null) byToken.remove(account.token);
        account.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        byToken.put(account.token, account);
        return account.token;
    }

    public void signOut(Account account) {
        byToken.remove(account.token);
        account.token = null;
    }
}
