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

    // ---- reference data and shared state of the areas, each in its own section ----

    // ---- HomeRoutes ----
    public String latestVersion = "1.1.0";
    /** Versions older than this must update (force_upgrade 1). */
    public String minimumVersion = "1.0.0";
    public String updateContent = "1. 优化分期申请流程\n2. 修复已知问题";
    /** The package's path on this server. */
    public String updatePath = "download/card-1.1.0.apk";
    /** The loan-supermarket tab's name; the app asks for it by app_id (its screen density, 1 to 6). */
    public String appTabName = "贷款超市";

    // ---- LoginRoutes ----

    // ---- MessageRoutes ----

    // ---- ActiveRoutes ----

    // ---- ApplyRoutes ----

    // ---- LoanRoutes ----

    // ---- MineRoutes ----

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
