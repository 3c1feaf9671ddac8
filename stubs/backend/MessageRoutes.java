/*
 * Part of the backend stand-in: the home tabs' and messages' paths (messages, bills list). The user status
 * check before a scan is answered by ApplyRoutes.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

class MessageRoutes {
    static void install(Backend backend) {
        // Messages: the newest first, per_page of them from the page's start.
        backend.on("GET", "api/mobile/v2/my/messages", r -> {
            List<Map<String, Object>> messages = new ArrayList<>(r.account().messages);
            Collections.reverse(messages);
            int perPage = Math.max(1, r.intParam("per_page", 20));
            int from = Math.max(0, r.intParam("page", 1) - 1) * perPage;
            return ok(json("messages", messages.subList(Math.min(from, messages.size()),
                    Math.min(from + perPage, messages.size()))));
        });
        backend.on("POST", "api/mobile/v2/my/messages/read_message", r -> {
            for (Map<String, Object> message : r.account().messages) {
                if (r.param("message_id").equals(String.valueOf(message.get("id")))
                        && r.param("is_system_message").equals(String.valueOf(message.get("is_system_message")))) {
                    message.put("is_read", true);
                    return ok(null);
                }
            }
            return fail("1", "消息不存在");
        });
        // The bills tab: each loan paid out (status 4) with periods still to repay, and its bill due next.
        backend.on("GET", "api/mobile/v2/installments", r -> {
            List<Map<String, Object>> bills = new ArrayList<>();
            for (Map<String, Object> i : r.account().installments) {
                if (number(i.get("installment_status")) == 4
                        && number(i.get("current_period")) < number(i.get("period_number"))) {
                    bills.add(bill(i));
                }
            }
            return ok(json("installments", bills));
        });
    }

    /**
     * A row of the bills tab (the app's Bill.InstallmentsBean) from an installment (current_period: the
     * periods repaid; service_fee_amount: the fee of all periods) and its first unpaid bill.
     */
    static Map<String, Object> bill(Map<String, Object> i) {
        @SuppressWarnings("unchecked")
        Map<String, Object> first = i.get("first_nopay_bill") instanceof Map
                ? (Map<String, Object>) i.get("first_nopay_bill") : json();
        int periods = Math.max(1, number(i.get("period_number")));
        int paid = number(i.get("current_period"));
        int billStatus = number(first.get("bill_status"));
        int overdueDays = number(first.get("overdue_days"));
        double principal = amount(i.get("amount")) / periods;
        double fee = amount(i.get("service_fee_amount")) / periods;
        double repay = first.containsKey("cal_total_amount") ? amount(first.get("cal_total_amount")) : principal + fee;
        return json("product_name", i.get("product_name"), "loan_time", i.get("loan_time"), "amount", i.get("amount"),
                "need_payed_amount", i.containsKey("need_payed_amount") ? i.get("need_payed_amount")
                        : HomeRoutes.money((principal + fee) * (periods - paid)),
                "after_loan_status", number(i.get("after_loan_status")),
                "after_loan_status_desc", i.get("after_loan_status_desc"),
                "current_period", first.containsKey("current_period") ? number(first.get("current_period")) : paid + 1,
                "total_period", periods,
                "bill_status", billStatus, "bill_status_desc", overdueDays > 0 ? "已逾期" : "待还款",
                "bill_principal", HomeRoutes.money(principal), "bill_interest", "0",
                "bill_service_fee", fee == 0 ? "0" : HomeRoutes.money(fee),
                "bill_overdue_amount", overdueDays > 0 ? HomeRoutes.money(Math.max(0, repay - principal - fee)) : "0",
                "bill_repay_amount", HomeRoutes.money(repay),
                "repay_date", first.containsKey("repay_date") ? first.get("repay_date") : i.get("repay_date"),
                "bill_detail_url", i.get("bill_detail_url"),
                "current_bill_payed_flag", billStatus == 3 || billStatus == 4 || billStatus == 5);
    }

    static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue()
                : value == null || value.toString().isEmpty() ? 0 : (int) Double.parseDouble(value.toString());
    }

    static double amount(Object value) {
        return value == null || value.toString().isEmpty() ? 0 : Double.parseDouble(value.toString());
    }
}
