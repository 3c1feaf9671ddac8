/*
 * Part of the backend stand-in: the installment application paths. Scanning a hospital's code opens
 * an application (a draft with its own installment_id); privilege cards and the two photos attach to
 * it; the submission is processed (answered waiting, then polling, then done) and the application
 * joins Account.installments as the app's Installment entity reads it (Gson field names).
 */
package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.HomeRoutes.money;

class ApplyRoutes {
    /** An application being filled in: its hospital, the amount it may take, its photos and card. */
    static class Draft {
        final int id;
        final Map<String, Object> hospital;
        final double maxAmount;
        final Map<String, String> photos = new HashMap<>();
        Map<String, Object> card;

        Draft(int id, Map<String, Object> hospital, double maxAmount) {
            this.id = id;
            this.hospital = hospital;
            this.maxAmount = maxAmount;
        }
    }

    static void install(Backend backend) {
        // BaseJson<Object>: may the account scan a hospital's code? Status "5" sends it to the activation.
        backend.on("GET", "api/mobile/v2/yimei/scan/check_user_status", r -> {
            Account a = r.account();
            if (a.quotaStatus == 2) return ok(null);
            return a.quotaStatus == 1 ? fail("1", "额度激活中，请耐心等待") : fail("5", "请先激活额度");
        });
        // InstallmentEntity: a new application at the scanned hospital, with what it may take.
        backend.on("GET", "api/mobile/v2/yimei/installments/apply", r -> {
            Account a = r.account();
            State s = r.backend.state;
            Map<String, Object> hospital = s.hospitals.get(r.intParam("hospital_channel_id", 0));
            if (hospital == null) return fail("1", "未找到该医院");
            if (a.quotaStatus != 2) return fail("1", "请先激活额度");
            Map<String, Object> bank = null;
            for (Map<String, Object> card : a.cunguanCards) {
                if (bank == null || Boolean.TRUE.equals(card.get("is_default"))) bank = card;
            }
            if (bank == null) return fail("1", "请先开通存管账户");
            double max = Math.min((Double) hospital.get("max_amount"), a.totalAmount - a.usedAmount - a.freezeAmount);
            Draft d = new Draft(++s.installmentIds, hospital, max);
            a.applyDrafts.put(d.id, d);
            return ok(json("installment_id", d.id, "hospital_name", hospital.get("name"), "max_amount", money(max),
                    "can_privilege", hospital.get("can_privilege"),
                    "privilege_info", json("used", false, "privilege_amount", null, "privilege_card_name", null),
                    "cunguan_bank", json("name", bank.get("bank_name"), "card_no_last_four", bank.get("last4")),
                    "projects", hospital.get("projects"), "periods", hospital.get("periods")));
        });
        // InstallmentEntity: a privilege card put into effect on the application.
        backend.on("POST", "api/mobile/v2/yimei/installments/take_effect_privilege", r -> {
            State s = r.backend.state;
            Draft d = r.account().applyDrafts.get(r.intParam("installment_id", 0));
            if (d == null) return fail("1", "分期不存在");
            if (!Boolean.TRUE.equals(d.hospital.get("can_privilege"))) return fail("1", "该医院暂不支持特权卡");
            String code = r.param("privilege_card_code");
            Map<String, Object> card = s.privilegeCards.get(code);
            if (card == null) return fail("1", "无效的特权卡");
            if (s.usedPrivilegeCards.contains(code)) return fail("1", "该特权卡已被使用");
            d.card = card;
            return ok(json("installment_id", d.id, "privilege_amount", card.get("amount")));
        });
        // InstallmentEntity: one of the application's two photos, its address under doc_type.
        backend.on("POST", "api/mobile/v2/yimei/upload_attachment/upload", r -> {
            State s = r.backend.state;
            Draft d = r.account().applyDrafts.get(r.intParam("installment_id", 0));
            if (d == null) return fail("1", "分期不存在");
            String type = r.param("doc_type");
            if (!type.equals("hand_card_pic") && !type.equals("plan_photo")) return fail("1", "附件类型有误");
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) return fail("1", "请选择图片");
            String name = d.id + "_" + type + "_" + ++s.attachmentIds + ".jpg";
            s.attachments.put(name, file);
            d.photos.put(type, r.base + "attachments/" + name);
            return ok(json("installment_id", d.id, type, d.photos.get(type)));
        });
        backend.on("GET", "attachments/{name}", r -> {
            byte[] file = r.backend.state.attachments.get(r.vars.get("name"));
            if (file == null) throw new Backend.HttpStatus(404, "Not Found");
            return new Backend.Raw("image/jpeg", file);
        });
        // InstallmentEntity: the application submitted. Checked, it opens a job (waiting, with its
        // processor_id); asked again with that id it answers polling, then done with the installment.
        backend.on("POST", "api/mobile/v2/yimei/installments/submit_apply", r -> {
            Account a = r.account();
            State s = r.backend.state;
            String pid = r.param("processor_id");
            if (pid.isEmpty()) {
                Draft d = a.applyDrafts.get(r.intParam("installment_id", 0));
                if (d == null) return fail("1", "分期不存在");
                if (!d.hospital.get("id").equals(r.intParam("hospital_channel_id", 0))) return fail("1", "医院信息有误");
                String products = products(d.hospital, r.param("installment_products"));
                if (products == null) return fail("1", "请选择申请项目");
                double amount;
                try {
                    amount = Double.parseDouble(r.param("total_amount"));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) return fail("1", "请输入金额");
                if (amount > d.maxAmount) return fail("1", "申请金额超过可用额度");
                int period = r.intParam("period_number", 0);
                if (!periodIds(d.hospital).contains(period) || amount <= 20000 && period != 6 && period != 9 && period != 12) {
                    return fail("1", "请选择正确的分期期数");
                }
                if (r.param("hand_card_pic").isEmpty() || !r.param("hand_card_pic").equals(d.photos.get("hand_card_pic"))) {
                    return fail("1", "请上传手持身份证照片");
                }
                if (r.param("plan_photo").isEmpty() || !r.param("plan_photo").equals(d.photos.get("plan_photo"))) {
                    return fail("1", "请上传方案确认书照片");
                }
                if (d.card != null && !s.usedPrivilegeCards.add((String) d.card.get("code"))) return fail("1", "该特权卡已被使用");
                a.applyDrafts.remove(d.id);
                a.applyLocations.put(d.id, r.param("latitude") + "," + r.param("longitude"));
                Map<String, Object> installment = json("installment_id", d.id, "loan_type", "医美分期",
                        "hospital_name", d.hospital.get("name"), "product_name", products,
                        "amount", money(amount), "total_amount", money(amount), "period_number", period,
                        "installment_status", 0, "installment_status_desc", "借款审核中，请等待",
                        "apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                        "hand_card_pic", d.photos.get("hand_card_pic"), "plan_photo", d.photos.get("plan_photo"),
                        "privilege_amount", d.card == null ? null : d.card.get("amount"),
                        "need_supply", false, "deny_reason", "");
                pid = Job.queue(r, "apply", acc -> {
                    acc.installments.add(installment);
                    return Job.done(installment);
                });
                return Job.processing(1, "processor_id", Integer.parseInt(pid));
            }
            Job job = Job.ask(r, pid, "apply");
            if (job == null) return fail("1", "处理编号无效");
            if (job.answers == 2) return Job.processing(2, "processor_id", Integer.parseInt(pid));
            s.jobs.remove(pid);
            return job.result.apply(a);
        });
    }

    /** The chosen items' names ("、" between them), or null when none is chosen or one is not the hospital's. */
    @SuppressWarnings("unchecked")
    static String products(Map<String, Object> hospital, String json) {
        List<Map<String, Object>> chosen;
        try {
            chosen = new Gson().fromJson(json, List.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (chosen == null || chosen.isEmpty()) return null;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> item : chosen) {
            Object node = item.get("node");
            if (!(item.get("id") instanceof Number) || node == null || String.valueOf(node).trim().isEmpty()) return null;
            boolean found = false;
            for (Map<String, Object> project : (List<Map<String, Object>>) hospital.get("projects")) {
                for (Map<String, Object> it : (List<Map<String, Object>>) project.get("project_items")) {
                    found |= it.get("id").equals(((Number) item.get("id")).intValue());
                }
            }
            if (!found) return null;
            names.add(String.valueOf(node));
        }
        return String.join("、", names);
    }

    @SuppressWarnings("unchecked")
    static List<Integer> periodIds(Map<String, Object> hospital) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> period : (List<Map<String, Object>>) hospital.get("periods")) {
            ids.add((Integer) period.get("id"));
        }
        return ids;
    }

    // ---- reference data ----

    static Map<Integer, Map<String, Object>> hospitals() {
        Map<Integer, Map<String, Object>> hospitals = new LinkedHashMap<>();
        hospital(hospitals, 100190, "美丽人生医疗美容医院", 50000, true, Arrays.asList(
                project(1, "皮肤美容", false, item(101, "光子嫩肤", 8000), item(102, "热玛吉", 30000)),
                project(3, "其他项目", true, item(301, "自定义项目", 10000)),
                project(2, "整形外科", false, item(201, "双眼皮", 12000), item(202, "隆鼻", 25000))),
                3, 6, 9, 12, 18, 24);
        hospital(hospitals, 100205, "星辰口腔门诊部", 20000, false, Arrays.asList(
                project(4, "口腔", false, item(401, "牙齿矫正", 20000), item(402, "种植牙", 15000))),
                6, 12);
        return hospitals;
    }

    static void hospital(Map<Integer, Map<String, Object>> into, int id, String name, double max, boolean privilege,
                         List<Map<String, Object>> projects, int... periods) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int p : periods) list.add(json("id", p, "name", p + "期", "hand_fillin", false, "project_items", null));
        into.put(id, json("id", id, "name", name, "max_amount", max, "can_privilege", privilege,
                "projects", projects, "periods", list));
    }

    @SafeVarargs
    static Map<String, Object> project(int id, String name, boolean handFill, Map<String, Object>... items) {
        return json("id", id, "name", name, "hand_fillin", handFill, "project_items", Arrays.asList(items));
    }

    static Map<String, Object> item(int id, String name, double max) {
        return json("id", id, "name", name, "max_amount", money(max));
    }

    static Map<String, Map<String, Object>> privilegeCards() {
        Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
        for (String[] c : new String[][]{{"TQK500A1", "500"}, {"TQK500A2", "500"}, {"TQK1000B1", "1000"}}) {
            cards.put(c[0], json("code", c[0], "name", c[1] + "元特权卡", "amount", money(Double.parseDouble(c[1]))));
        }
        return cards;
    }
}
