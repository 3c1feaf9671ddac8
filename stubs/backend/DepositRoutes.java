/*
 * Part of the backend stand-in: the bank-deposit (cunguan) account's paths. Changes go to the deposit
 * system as jobs (Job), asked after with processor_id. Most jobs end on one of the deposit
 * system's pages (cunguan/pages/{id}), whose form does the change on the account and then hands the user
 * back to the app through its appAndroid.callBack bridge.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

public class DepositRoutes {
    static final String BASE = "api/mobile/v2/my/cunguans/";

    static void install(Backend backend) {
        backend.on("GET", BASE + "info", r -> {
            Account a = r.account();
            return ok(json("is_open", a.cunguanStatus >= 2,
                    "entrust_limit", a.entrustLimit, "entrust_term", a.entrustTerm,
                    "entrust_status", a.cunguanEntrustStatus,
                    // The screen's code: 1 = active, which the home info calls 3.
                    "cunguan_status", a.cunguanStatus == 3 ? 1 : 0,
                    "user_name", a.cunguanUserName, "mobile_number", a.cunguanMobile));
        });
        backend.on("GET", BASE + "open", r -> job(r, "open", a -> {
            if (a.cunguanStatus >= 2) return json("is_open", true);
            if (!r.param("entrust_term").matches("\\d{8}") || !r.param("entrust_limit").matches("[235]")) {
                return fail("1", "授权日期或额度不正确");
            }
            return null;
        }));
        backend.on("GET", BASE + "change_password", r -> job(r, "password", DepositRoutes::opened));
        backend.on("GET", BASE + "init_password", r -> job(r, "password", DepositRoutes::opened));
        backend.on("GET", BASE + "logout", r -> job(r, "logout", DepositRoutes::opened));
        backend.on("GET", BASE + "change_auth", r -> job(r, "auth", a -> {
            if (a.cunguanStatus != 3) return fail("1", "存管账户未开通");
            int status = r.intParam("entrust_status", -1);
            if (status == 2) return a.cunguanEntrustStatus == 0 ? fail("1", "存管账户尚未授权") : null;
            if (status < 0 || status > 1 || !r.param("entrust_term").matches("\\d{8}")
                    || !r.param("entrust_limit").matches("[235]")) {
                return fail("1", "授权日期或额度不正确");
            }
            return null;
        }));
        backend.on("GET", BASE + "change_info", r -> job(r, "mobile", a -> {
            if (a.cunguanStatus < 2) return fail("1", "存管账户未开通");
            if (!"02".equals(r.param("change_type")) || !a.cunguanUserName.equals(r.param("user_name"))) {
                return fail("1", "存管账户信息不符");
            }
            return r.param("phone_no").matches("1\\d{10}") ? null : fail("1", "手机号格式不正确");
        }));
        backend.on("GET", BASE + "bank_cards", r -> {
            Account a = r.account();
            if (a.cunguanStatus < 2) return fail("1", "存管账户未开通");
            if (a.cunguanListQueued) return job(r, "list", x -> null);
            return ok(json("bank_list", Backend.list(a.cunguanCards)));
        });
        backend.on("GET", BASE + "bank_cards/bind", r -> job(r, "bind", DepositRoutes::opened));
        backend.on("GET", BASE + "bank_cards/card_data", r -> {
            Map<String, Object> card = card(r.account(), r.param("cabc_id"));
            return card == null ? fail("1", "银行卡不存在") : ok(json("bank", card));
        });
        backend.on("POST", BASE + "bank_cards/complete_info", r -> job(r, "complete", a -> {
            Map<String, Object> card = card(a, r.param("cunguan_account_bank_card_id"));
            if (card == null) return fail("1", "银行卡不存在");
            if (!card.get("bank_no").equals(r.param("bank_no"))) return fail("1", "卡号与存管银行卡不符");
            return r.param("card_phone_no").matches("1\\d{10}") ? null : fail("1", "手机号格式不正确");
        }));
        backend.on("GET", BASE + "bank_cards/set_default", r -> job(r, "default", a -> {
            Map<String, Object> card = card(a, r.param("cunguan_account_bank_card_id"));
            if (card == null) return fail("1", "银行卡不存在");
            if (!Boolean.TRUE.equals(card.get("is_bind"))) return fail("1", "请先补全银行卡资料");
            return card.get("bank_no").equals(r.param("bank_no")) ? null : fail("1", "卡号与存管银行卡不符");
        }));
        backend.on("GET", BASE + "bank_cards/change_card_mobile", r -> job(r, "card_mobile", a -> {
            Map<String, Object> card = card(a, r.param("cabc_id"));
            if (card == null || !Boolean.TRUE.equals(card.get("is_bind"))) return fail("1", "银行卡不存在");
            String mobile = r.param("card_mobile");
            return mobile.isEmpty() || mobile.equals(card.get("card_phone_no")) ? null : fail("1", "预留手机号不正确");
        }));
        backend.on("GET", "cunguan/pages/{id}", r -> page(pageJob(r), null));
        backend.on("POST", "cunguan/pages/{id}", r -> {
            Job job = pageJob(r);
            String error = job.pageDone ? null : apply(job, r);
            if (error == null) job.pageDone = true;
            return page(job, error);
        });
    }

    interface Check {
        /** null to go on; a refusal; or the final answer's data when there is nothing to do. */
        Map<String, Object> check(Account account);
    }

    static Map<String, Object> opened(Account a) {
        return a.cunguanStatus >= 2 ? null : fail("1", "存管账户未开通");
    }

    /** The queued / still-running / final answers of the job that the request starts or asks after. */
    static Object job(Backend.Request r, String action, Check check) {
        Account a = r.account();
        String id = r.param("processor_id");
        if (id.isEmpty()) {
            Map<String, Object> refused = check.check(a);
            if (refused != null) return refused.containsKey("status") ? refused : Job.done(refused);
            return Job.processing(1, "processor_id", Job.queue(r, action, null));
        }
        Job job = Job.ask(r, id, action);
        if (job == null) return fail("1", "处理编号无效");
        if (job.answers == 2) return Job.processing(2, "processor_id", id);
        if (action.equals("list")) return Job.done(json("bank_list", Backend.list(a.cunguanCards)));
        if (action.equals("default") || action.equals("complete")) {
            apply(job, r);
            r.backend.state.jobs.remove(id);
            return Job.done(json("is_open", true));
        }
        return Job.done(json("is_open", false, "url", r.base + "cunguan/pages/" + id));
    }

    static Map<String, Object> card(Account a, String id) {
        for (Map<String, Object> card : a.cunguanCards) {
            if (String.valueOf(card.get("id")).equals(id)) return card;
        }
        return null;
    }

    static Job pageJob(Backend.Request r) {
        Job job = r.backend.state.jobs.get(r.vars.get("id"));
        if (job == null || job.answers < 3) throw new Backend.HttpStatus(404, "Not Found");
        return job;
    }

    /** Does the job on the account with what its page took; an error text when the page's form is wrong. */
    static String apply(Job job, Backend.Request r) {
        Account a = job.account;
        Map<String, String> p = job.params;
        switch (job.kind) {
            case "open": {
                if (r.param("user_name").isEmpty() || !r.param("bank_no").matches("\\d{16,19}")
                        || !r.param("card_phone_no").matches("1\\d{10}") || r.param("password").length() != 6) {
                    return "请完整填写开户信息";
                }
                a.cunguanUserName = r.param("user_name");
                a.cunguanMobile = a.mobile;
                a.cunguanPassword = r.param("password");
                a.cunguanCards.clear();
                addCard(r.backend.state, a, r.param("bank_no"), r.param("card_phone_no"), true);
                a.cunguanStatus = 3;
                entrust(a, p.get("entrust_term"), p.get("entrust_limit"));
                return null;
            }
            case "password":
                if (r.param("password").length() != 6) return "请输入6位交易密码";
                a.cunguanPassword = r.param("password");
                return null;
            case "logout":
                a.cunguanStatus = 1;
                a.cunguanEntrustStatus = 0;
                a.entrustTerm = "";
                a.entrustLimit = "";
                a.cunguanCards.clear();
                return null;
            case "auth":
                if ("2".equals(p.get("entrust_status"))) {
                    a.cunguanEntrustStatus = 0;
                    a.entrustTerm = "";
                    a.entrustLimit = "";
                } else {
                    entrust(a, p.get("entrust_term"), p.get("entrust_limit"));
                }
                return null;
            case "mobile":
                a.cunguanMobile = p.get("phone_no");
                return null;
            case "bind":
                if (!r.param("bank_no").matches("\\d{16,19}") || !r.param("card_phone_no").matches("1\\d{10}")) {
                    return "请填写正确的卡号和预留手机号";
                }
                addCard(r.backend.state, a, r.param("bank_no"), r.param("card_phone_no"), a.cunguanCards.isEmpty());
                return null;
            case "card_mobile": {
                if (!r.param("card_phone_no").matches("1\\d{10}")) return "手机号格式不正确";
                card(a, p.get("cabc_id")).put("card_phone_no", r.param("card_phone_no"));
                return null;
            }
            case "default":
                for (Map<String, Object> card : a.cunguanCards) {
                    card.put("is_default", String.valueOf(card.get("id")).equals(p.get("cunguan_account_bank_card_id")));
                }
                return null;
            case "complete": {
                Map<String, Object> card = card(a, p.get("cunguan_account_bank_card_id"));
                card.put("card_phone_no", p.get("card_phone_no"));
                card.put("is_bind", true);
                boolean all = true;
                for (Map<String, Object> c : a.cunguanCards) all &= Boolean.TRUE.equals(c.get("is_bind"));
                if (all && a.cunguanStatus == 2) a.cunguanStatus = 3;
                return null;
            }
        }
        return null;
    }

    static void entrust(Account a, String term, String limit) {
        a.cunguanEntrustStatus = 1;
        a.entrustTerm = term;
        a.entrustLimit = Integer.parseInt(limit) * 1000000 + ".00";
    }

    /** A deposit bank card as DepositBankCard reads it; a card without its reserved phone (null) is unbound. */
    public static Map<String, Object> addCard(State s, Account a, String bankNo, String phone, boolean isDefault) {
        String[] colors = {"red", "blue", "green", "golden"};
        Map<String, Object> card = json("id", ++s.ids, "bank_no", bankNo, "card_phone_no", phone,
                "anti_bank_no", bankNo.substring(0, 4) + "****" + bankNo.substring(8),
                "bank_name", bankName(bankNo), "last4", bankNo.substring(bankNo.length() - 4),
                "color", colors[a.cunguanCards.size() % colors.length], "logo", "",
                "is_default", isDefault, "is_bind", phone != null, "need_page", false);
        a.cunguanCards.add(card);
        return card;
    }

    static String bankName(String bankNo) {
        if (bankNo.startsWith("6222")) return "工商银行";
        if (bankNo.startsWith("6228")) return "农业银行";
        if (bankNo.startsWith("6217")) return "建设银行";
        return "招商银行";
    }

    static final String[] TITLES = {"open", "开通存管账户", "password", "设置交易密码", "logout", "注销存管账户",
            "auth", "授权管理", "mobile", "变更注册手机号", "bind", "绑定银行卡", "card_mobile", "变更预留手机号"};
    static final String[][] FIELDS = {
            {"open", "user_name", "bank_no", "card_phone_no", "password"}, {"password", "password"},
            {"bind", "bank_no", "card_phone_no"}, {"card_mobile", "card_phone_no"}};

    /** The page: its form, or once done the hand-back to the app (the bank list or the deposit screen). */
    static Backend.Raw page(Job job, String error) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>");
        for (int i = 0; i < TITLES.length; i += 2) if (TITLES[i].equals(job.kind)) html.append(TITLES[i + 1]);
        html.append("</h3>");
        if (job.pageDone) {
            String page = job.kind.equals("bind") || job.kind.equals("card_mobile") ? "deposit_bank_list" : "deposit";
            html.append("<p>办理成功</p><script>appAndroid.callBack('{\"page\":\"").append(page).append("\"}')</script>");
        } else {
            if (error != null) html.append("<p>").append(error).append("</p>");
            html.append("<form method=\"post\">");
            for (String[] fields : FIELDS) {
                if (!fields[0].equals(job.kind)) continue;
                for (int i = 1; i < fields.length; i++) {
                    html.append("<input name=\"").append(fields[i]).append("\">");
                }
            }
            html.append("<button type=\"submit\">确认</button></form>");
        }
        return new Backend.Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
