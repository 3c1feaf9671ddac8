/*
 * Adds one installment record to an account's installments and returns it, so a test can change
 * its fields afterwards. The id, status, amount and period count come from the caller. The
 * hospital, product, loan type and apply time are fixed, and the keys keep their insertion order.
 */
package cn.alvirex.card.mvp.apply;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Account;

/** Puts an installment into the backend's state, shaped as the app's Installment entity reads it. */
public class Installments {

    public static Map<String, Object> add(Account account, int id, int status, String amount, int periods) {
        Map<String, Object> installment = new LinkedHashMap<>();
        installment.put("installment_id", id);
        installment.put("installment_status", status);
        installment.put("amount", amount);
        installment.put("period_number", periods);
        installment.put("hospital_name", "美丽医院");
        installment.put("product_name", "双眼皮");
        installment.put("loan_type", "医美分期");
        installment.put("apply_time", "2024-03-01 10:00");
        account.installments.add(installment);
        return installment;
    }
}
