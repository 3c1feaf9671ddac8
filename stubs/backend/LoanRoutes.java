/*
 * Part of the backend stand-in: the application detail, loan confirmation, contracts and history bills paths.
 * Installments are the maps in Account.installments (Gson field names of the app's Installment entity).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.HomeRoutes.money;

class LoanRoutes {
    static void install(Backend backend) {
        // InstallmentData: the installment as stored.
        backend.on("GET", "api/mobile/v2/installments/{installment_id}", r -> {
            Map<String, Object> installment = find(r.account(), r.vars.get("installment_id"));
            if (installment == null) return fail("1", "分期不存在");
            return ok(json("detail_info", installment));
        });
        // InstallmentList: the loans paid out whose every period is repaid.
        backend.on("GET", "api/mobile/v2/installments/history", r -> {
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map<String, Object> installment : r.account().installments) {
                if (number(installment, "installment_status") == 4
                        && number(installment, "current_period") >= number(installment, "period_number")) {
                    history.add(installment);
                }
            }
            return ok(json("installments", history));
        });
        // TradeLog: the installment's trades, oldest first.
        backend.on("GET", "api/mobile/v2/payments/trading_logs/installments/{installment_id}", r -> {
            Map<String, Object> installment = find(r.account(), r.vars.get("installment_id"));
            if (installment == null) return fail("1", "分期不存在");
            Object trades = installment.get("trades");
            return ok(json("logs", trades == null ? new ArrayList<>() : trades));
        });
        // Contracts: those of a loan asked for or paid out (status 3, 4); none before.
        backend.on("GET", "api/mobile/v2/installments/{installment_id}/contracts", r -> {
            Map<String, Object> installment = find(r.account(), r.vars.get("installment_id"));
            if (installment == null) return fail("1", "分期不存在");
            List<Map<String, Object>> contracts = new ArrayList<>();
            if (number(installment, "installment_status") >= 3) {
                for (String[] c : r.backend.state.contractKinds) {
                    contracts.add(json("type_name", c[0], "url", contractUrl(r, installment, c[1])));
                }
            }
            return ok(json("contracts", contracts));
        });
        // The contract itself, filled from the installment: a page, or a one-page PDF.
        backend.on("GET", "contracts/{installment_id}/{file}", r -> {
            Account owner = null;
            Map<String, Object> installment = null;
            for (Account a : r.backend.state.accounts.values()) {
                Map<String, Object> found = find(a, r.vars.get("installment_id"));
                if (found != null) {
                    owner = a;
                    installment = found;
                }
            }
            String file = r.vars.get("file");
            String name = null;
            for (String[] c : r.backend.state.contractKinds) {
                if (file.equals(c[1])) name = c[0];
            }
            if (installment == null || name == null) throw new Backend.HttpStatus(404, "Not Found");
            String amount = String.valueOf(installment.get("amount"));
            int periods = number(installment, "period_number");
            if (file.endsWith(".pdf")) {
                return new Backend.Raw("application/pdf", pdf("Contract " + file + " No." + r.vars.get("installment_id")
                        + " mobile " + owner.mobile + " amount " + amount + " periods " + periods));
            }
            return new Backend.Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1><p>借款人：" + owner.mobile + "</p><p>借款金额：¥" + amount
                    + "，分" + periods + "期</p><p>就诊医院：" + installment.get("hospital_name") + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        // BaseJson<ApplyLoanEntity>: the terms of an approved installment (status 1).
        backend.on("GET", "api/mobile/v2/yimei/installment_loans/apply_loan", r -> {
            Map<String, Object> installment = find(r.account(), r.param("installment_id"));
            if (installment == null) return fail("1", "分期不存在");
            if (number(installment, "installment_status") != 1) return fail("1", "当前状态不能申请放款");
            double amount = amount(installment);
            int periods = number(installment, "period_number");
            double fee = serviceFee(amount, periods);
            List<Map<String, Object>> loan = new ArrayList<>();
            loan.add(json("name", "申请状态", "desc", "审核通过"));
            loan.add(json("name", "资金方", "desc", r.backend.state.fundCompany));
            loan.add(json("name", "合同金额", "desc", "¥" + money(amount)));
            List<Map<String, Object>> plan = new ArrayList<>();
            plan.add(json("name", "就诊医院", "desc", installment.get("hospital_name")));
            plan.add(json("name", "分期期数", "desc", periods + "期"));
            plan.add(json("name", "每期应还", "desc", "¥" + money((amount + fee) / periods)));
            List<List<Map<String, Object>>> display = new ArrayList<>();
            display.add(loan);
            display.add(plan);
            return ok(json("hidden_info", json("apply_period_number", periods), "display_info", display));
        });
        // ApplyLoanServiceEntity (a numeric status): the service fee, paid by the way xifei_pay_way names.
        backend.on("GET", "api/mobile/v2/yimei/installment_loans/get_service_fee", r -> {
            Map<String, Object> installment = find(r.account(), r.param("installment_id"));
            if (installment == null) return json("status", 1, "data", null);
            double amount = amount(installment);
            int periods = number(installment, "period_number");
            double fee = serviceFee(amount, periods);
            boolean staged = "last_fee_way_stage".equals(r.param("xifei_pay_way"));
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(json("title", "服务费", "details", Arrays.asList(
                    json("name", "服务费总额", "value", "¥" + money(fee)),
                    json("name", "支付方式", "value", staged ? "" : "一次性支付"))));
            if (staged) {
                groups.add(json("title", "每期应还", "details", Arrays.asList(
                        json("name", "本金", "value", "¥" + money(amount / periods)),
                        json("name", "服务费", "value", "¥" + money(fee / periods)))));
            }
            return json("status", 0, "data", groups);
        });
        // InstallmentEntity: the contracts to accept for the installment and its period count.
        backend.on("GET", "api/mobile/v2/yimei/apply_instalment_contracts", r -> {
            Map<String, Object> installment = find(r.account(), r.param("installment_id"));
            if (installment == null || number(installment, "period_number") != r.intParam("period_number", -1)) {
                return fail("1", "合同信息有误");
            }
            List<Map<String, Object>> master = new ArrayList<>();
            List<Map<String, Object>> service = new ArrayList<>();
            List<String[]> kinds = r.backend.state.contractKinds;
            for (int i = 0; i < kinds.size(); i++) {
                (i == 0 ? master : service).add(json("name", kinds.get(i)[0], "url",
                        contractUrl(r, installment, kinds.get(i)[1]), "cbcheck", false));
            }
            return ok(json("installment_id", installment.get("installment_id"),
                    "master_contracts", master, "service_list", service));
        });
        // InstallmentEntity: the loan asked for. The first call opens a job (waiting, with its processor_id);
        // asked again with that id it answers polling, then done, when the installment becomes status 3.
        backend.on("POST", "api/mobile/v2/yimei/installment_loans/confirm_loan", r -> {
            Account account = r.account();
            State s = r.backend.state;
            String pid = r.param("processor_id");
            if (pid.isEmpty()) {
                Map<String, Object> installment = find(account, r.param("installment_id"));
                if (installment == null) return fail("1", "分期不存在");
                if (number(installment, "installment_status") != 1) return fail("1", "当前状态不能申请放款");
                pid = Job.queue(r, "loan", acc -> {
                    installment.put("installment_status", 3);
                    installment.put("installment_status_desc", "放款申请已提交");
                    installment.put("loaned_company", s.fundCompany);
                    installment.put("contract_amount", money(amount(installment)));
                    installment.put("service_fee_amount", money(serviceFee(amount(installment), number(installment, "period_number"))));
                    return ok(installment);
                });
                return Job.processing(1, "processor_id", Integer.parseInt(pid));
            }
            Job job = Job.ask(r, pid, "loan");
            if (job == null) return fail("1", "处理编号无效");
            if (job.answers == 2) return Job.processing(2, "processor_id", Integer.parseInt(pid));
            s.jobs.remove(pid);
            return job.result.apply(account);
        });
    }

    /** The account's installment of that id, or null. */
    static Map<String, Object> find(Account account, String id) {
        for (Map<String, Object> installment : account.installments) {
            if (String.valueOf(number(installment, "installment_id")).equals(id)) return installment;
        }
        return null;
    }

    static int number(Map<String, Object> installment, String key) {
        Object value = installment.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        return value == null || String.valueOf(value).isEmpty() ? 0 : (int) Double.parseDouble(String.valueOf(value));
    }

    static double amount(Map<String, Object> installment) {
        Object value = installment.get("amount");
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }

    /** The service fee: 0.5% of the amount for each period. */
    static double serviceFee(double amount, int periods) {
        return Math.round(amount * 0.005 * periods * 100) / 100.0;
    }

    static String contractUrl(Backend.Request r, Map<String, Object> installment, String file) {
        return r.base + "contracts/" + number(installment, "installment_id") + "/" + file;
    }

    /** A valid one-page PDF showing one line of (ASCII) text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 40 780 Td (" + text.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
