/*
 * Part of the backend stand-in: the records, bank cards, loan cancelling and limit paths (the "my" page).
 * Installments are the maps in Account.installments (Gson field names of the app's Installment entity).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.LoanRoutes.find;
import static backend.LoanRoutes.number;

class MineRoutes {
    static void install(Backend backend) {
        // InstallmentList: every installment applied for, newest first.
        backend.on("GET", "api/mobile/v2/installments/apply_record", r -> {
            List<Map<String, Object>> records = new ArrayList<>(r.account().installments);
            Collections.reverse(records);
            return ok(json("installments", records));
        });
        // BankCardResponse: the bound cards, each filled from its bank (name, face colour, limit, logo).
        backend.on("GET", "api/mobile/v2/my/bank_cards/list", r -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            boolean unsigned = false;
            for (Map<String, Object> card : r.account().bankCards) {
                String[] bank = bank(r.backend.state, String.valueOf(card.get("bank_id")));
                String number = String.valueOf(card.get("card_number"));
                Map<String, Object> answer = new LinkedHashMap<>(card);
                answer.put("name", bank[1]);
                answer.put("bank_color", bank[2]);
                answer.put("bank_limit", bank[3]);
                answer.put("logo", r.base + "bank_logos/" + bank[0]);
                answer.put("card_no_last_four", number.substring(number.length() - 4));
                unsigned |= !Boolean.TRUE.equals(card.get("signed_protocol"));
                cards.add(answer);
            }
            return ok(json("card_mappings", cards, "sign_to_protocol", unsigned));
        });
        backend.on("GET", "bank_logos/{bank_id}", r -> new Backend.Raw("image/png", HomeRoutes.icon(48)));
        // LoanCancel: the loans paid out (status 4) that have no refund yet (status 2, can cancel), or whose
        // refund is being reviewed (status 1).
        backend.on("GET", "api/mobile/v2/yimei/refunds/list", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> installment : r.account().installments) {
                Object refund = installment.get("refund");
                if (number(installment, "installment_status") != 4
                        || refund != null && number(refundOf(installment), "refund_status") != 2) continue;
                items.add(json("installment_id", number(installment, "installment_id"),
                        "period_number", number(installment, "period_number"),
                        "product_name", installment.get("product_name"),
                        "hospital_name", installment.get("hospital_name"),
                        "total_amount", installment.get("amount"),
                        "loan_ymj_time", installment.get("loan_time"),
                        "status", refund == null ? 2 : 1,
                        "product_type", "医美分期".equals(installment.get("loan_type")) ? 0 : 1));
            }
            return ok(json("installment_list", items));
        });
        // Applies for the refund of a paid-out loan: its refund is then under review (refund_status 2).
        backend.on("GET", "api/mobile/v2/yimei/refunds/apply", r -> {
            Map<String, Object> installment = find(r.account(), r.param("installment_id"));
            if (installment == null) return fail("1", "分期不存在");
            if (number(installment, "installment_status") != 4) return fail("1", "该笔借款尚未放款");
            if (installment.get("refund") != null) return fail("1", "已申请取消放款，请勿重复提交");
            installment.put("refund", json("apply_time", now("yyyy-MM-dd HH:mm:ss"), "confirm_time", "",
                    "refund_status", 2, "refund_status_desc", "提交成功，待审核"));
            return ok(null);
        });
        // QuotaFlow: the changes of the limit, newest first, grouped by the month of their flow_time.
        backend.on("GET", "api/mobile/v2/quota/flows", r -> {
            Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
            List<Map<String, Object>> flows = new ArrayList<>(r.account().quotaFlows);
            Collections.reverse(flows);
            for (Map<String, Object> flow : flows) {
                String time = String.valueOf(flow.get("flow_time"));
                String month = time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
                months.computeIfAbsent(month, m -> new ArrayList<>()).add(flow);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> month : months.entrySet()) {
                groups.add(json("month", month.getKey(), "list", month.getValue()));
            }
            return ok(json("flows", groups));
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> refundOf(Map<String, Object> installment) {
        return (Map<String, Object>) installment.get("refund");
    }

    /** The bank of that id: id, name, face colour, limit. */
    static String[] bank(State state, String id) {
        for (String[] bank : state.banks) {
            if (bank[0].equals(id)) return bank;
        }
        throw new Backend.HttpStatus(500, "unknown bank " + id);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
