/*
 * Part of the backend stand-in: the credit-limit activation paths (real name, mobile operator, personal
 * data, the activation itself, districts) and the reviewer's supplements. Real name and the operator's
 * checks are jobs (Job), asked after with processor_id / verify_id. The reviewer's side (deciding
 * the activation, asking for supplements) is done by review / askSupplement.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

public class ActiveRoutes {
    static final String BASE = "api/mobile/v2/activation/";

    /** personal_data/auth's query names with their labels, in the form's order. */
    static final String[][] FIELDS = {{"educational_degree", "我的学历"}, {"marital_status", "婚姻状况"},
            {"district_id", "现居住地"}, {"address", "详细地址"}, {"contact_name", "直属亲属姓名"},
            {"contact_relation", "直属亲属关系"}, {"contact_mobile", "直属亲属电话"}, {"credit_report_status", "有无征信报告"},
            {"overdue_status", "有无逾期"}, {"overdue_account_count", "逾期账户个数"}, {"overdue_amount", "当前逾期金额"},
            {"net_loan_status", "有无网贷借款"}, {"net_loan_remain_principal", "网贷未还本金"}, {"is_working", "我的状态"},
            {"occupation", "行业类别"}, {"income", "收入"}, {"company_name", "公司名称"}, {"company_district_id", "单位地址"},
            {"company_address", "单位详细地址"}, {"company_telephone", "工作电话"}, {"company_contact_name", "工作联系人名字"},
            {"company_contact_phone", "工作联系人电话"}};
    /** The coded fields and the option list (State.personOptions) their codes come from. */
    static final String[][] CODED = {{"educational_degree", "educational_degrees"}, {"marital_status", "marital_status"},
            {"contact_relation", "contact_relations"}, {"credit_report_status", "credit_report_status"},
            {"overdue_status", "overdue_status"}, {"net_loan_status", "net_loan_status"}, {"is_working", "is_working"},
            {"occupation", "occupations"}, {"income", "incomes"}};

    static void install(Backend backend) {
        // ActivationEntity: the steps and the limit's state, apply_time beside data.
        backend.on("GET", BASE + "amount_activation/info", r -> {
            Account a = r.account();
            Map<String, Object> answer = ok(steps(a));
            answer.put("apply_time", a.quotaApplyTime);
            return answer;
        });
        backend.on("POST", BASE + "amount_activation/active", r -> {
            Account a = r.account();
            if (a.realNameStatus == 0) return fail("1", "请先完成实名认证");
            if (a.operatorStatus == 0) return fail("1", "请先完成运营商认证");
            if (a.personalDataStatus == 0) return fail("1", "请先完成个人信息认证");
            if (a.quotaStatus == 1) return fail("1", "额度激活审核中，请耐心等待");
            if (a.quotaStatus == 2) return fail("1", "额度已激活");
            a.quotaStatus = 1;
            a.quotaApplyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Map<String, Object> answer = ok(steps(a));
            answer.put("status_text", "额度激活中");
            answer.put("apply_time", a.quotaApplyTime);
            return answer;
        });
        // OcrResponse: the sign the OCR SDK logs in with (also asked for without a token, by the bank-card rescan).
        backend.on("GET", BASE + "real_name/get_ocr_sign", r -> {
            Account a = r.accountOrNull();
            State s = r.backend.state;
            String orderNo = "ocr" + (++s.ids);
            String nonce = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
            String userId = a == null ? "guest" + s.ids : "u" + a.mobile;
            return ok(json("order_no", orderNo, "nonce", nonce, "user_id", userId, "sign", sha1(orderNo + nonce + userId)));
        });
        backend.on("POST", BASE + "real_name/auth", r -> {
            Account a = r.account();
            String name = r.param("name").trim();
            String idCard = r.param("idcard_no").trim().toUpperCase();
            if (r.param("processor_id").isEmpty()) {
                if (a.realNameStatus == 1) return fail("1", "您已完成实名认证");
                return queue(r, "processor_id", "real_name", acc -> realName(r.backend.state, acc, name, idCard));
            }
            return ask(r, r.param("processor_id"), "real_name", "processor_id");
        });
        // The operator: its kind (auth_type) from the number, then the password and the codes it asks for.
        backend.on("GET", BASE + "operator/auth", r -> {
            Account a = r.account();
            if (a.realNameStatus == 0) return fail("1", "请先完成实名认证");
            return ok(json("auth_type", operator(a.mobile)));
        });
        backend.on("POST", BASE + "operator/verify", r -> {
            Account a = r.account();
            if (!r.param("type").equals(operator(a.mobile))) return fail("1", "运营商类型有误");
            if (r.param("password").isEmpty()) return fail("1", "请输入服务密码");
            String password = r.param("password");
            String sms = r.param("message_code");
            String pic = r.param("pic_code");
            if (a.operatorAnswersAtOnce) return verify(r.backend.state, a, password, sms, pic);
            return queue(r, "verify_id", "operator", acc -> verify(r.backend.state, acc, password, sms, pic));
        });
        backend.on("GET", BASE + "operator/retry_sms_code", r -> {
            Account a = r.account();
            if (a.operatorNextStatus == 0) return fail("1", "请先提交服务密码");
            if (a.operatorAnswersAtOnce) return nextStep(r.backend.state, a, a.operatorNextStatus, "验证码已重新发送");
            return queue(r, "verify_id", "operator", acc -> nextStep(r.backend.state, acc, acc.operatorNextStatus, "验证码已重新发送"));
        });
        backend.on("GET", BASE + "operator/query_result", r -> ask(r, r.param("verify_id"), "operator", "verify_id"));
        // Personal data: the saved answers, the option lists, the submission.
        backend.on("GET", BASE + "personal_data/get_info", r -> ok(personalData(r.backend.state, r.account())));
        backend.on("GET", BASE + "personal_data/edit", r -> {
            Map<String, Object> lists = new LinkedHashMap<>();
            for (Map.Entry<String, List<String[]>> list : r.backend.state.personOptions.entrySet()) {
                List<Object> items = new ArrayList<>();
                for (String[] option : list.getValue()) items.add(json("id", option[0], "name", option[1]));
                lists.put(list.getKey(), items);
            }
            return ok(lists);
        });
        backend.on("POST", BASE + "personal_data/auth", r -> {
            Account a = r.account();
            State s = r.backend.state;
            if (a.realNameStatus == 0 || a.operatorStatus == 0) return fail("1", "请先完成实名认证和运营商认证");
            for (int i = 0; i < FIELDS.length; i++) {
                String value = r.param(FIELDS[i][0]).trim();
                if (value.isEmpty() && required(r, i)) return fail("1", "请填写" + FIELDS[i][1]);
                if (value.isEmpty()) continue;
                String list = listOf(FIELDS[i][0]);
                boolean bad = list != null ? option(s, list, value) == null
                        : FIELDS[i][0].endsWith("district_id") ? district(s, value) == null || value.endsWith("00")
                        : FIELDS[i][0].endsWith("mobile") || FIELDS[i][0].endsWith("contact_phone") ? !value.matches("1\\d{10}")
                        : (i == 9 || i == 10 || i == 12) && !value.matches("\\d+(\\.\\d{1,2})?");
                if (bad) return fail("1", FIELDS[i][1] + "有误");
            }
            a.personalData.clear();
            for (String[] field : FIELDS) a.personalData.put(field[0], r.param(field[0]).trim());
            a.personalDataStatus = 1;
            return ok(personalData(s, a));
        });
        // AdressEntity: the districts in the one official_id names ("" the provinces), each [name, id].
        backend.on("GET", "api/mobile/v2/districts/district_hash", r -> {
            List<String[]> in = r.backend.state.districts.get(r.param("official_id"));
            return in == null ? fail("1", "地区不存在") : ok(Backend.list(in));
        });
        // FurtherEntity: an installment's supplements, one supplement's attachments, supplying them.
        backend.on("GET", "api/mobile/v2/review/supplements", r -> {
            Account a = r.account();
            List<Object> items = new ArrayList<>();
            int status = 0;
            for (Map<String, Object> sup : a.supplements) {
                if ((int) sup.get("installment_id") != r.intParam("installment_id", -1)) continue;
                items.add(json("id", sup.get("id"), "status", sup.get("status"), "title", sup.get("title"),
                        "created_at", sup.get("created_at")));
                if ((int) sup.get("status") == 1) status = 1;
            }
            return ok(json("supplements", json("supplements", items), "status", status));
        });
        backend.on("GET", "api/mobile/v2/review/supplements/{id}", r -> {
            Map<String, Object> sup = supplement(r);
            return sup == null ? fail("1", "补件不存在") : ok(detail(sup));
        });
        backend.on("POST", "api/mobile/v2/review/supplements/{id}/attachment", r -> {
            Map<String, Object> sup = supplement(r);
            if (sup == null || (int) sup.get("status") != 1) return fail("1", "该补件无需补充");
            Map<String, Object> att = attachment(sup, r.param("attachment_id").trim());
            byte[] file = r.files.get("attachment_url");
            if (att == null || (int) att.get("attachment_type") != 2) return fail("1", "附件不存在");
            if (file == null || file.length == 0) return fail("1", "请选择图片");
            String name = sup.get("id") + "_" + att.get("id") + ".jpg";
            r.backend.state.supplementFiles.put(name, file);
            att.put("attachment_url", r.base + "review/attachments/" + name);
            att.put("attachment_status", 1);
            if (missing(sup, null) == null) sup.put("status", 2);
            Map<String, Object> answer = ok(detail(sup));
            answer.put("status_text", "上传成功");
            return answer;
        });
        backend.on("POST", "api/mobile/v2/review/supplements/{id}", r -> {
            Map<String, Object> sup = supplement(r);
            if (sup == null || (int) sup.get("status") != 1) return fail("1", "该补件无需补充");
            Map<String, String> texts = new LinkedHashMap<>();
            JsonObject body = new Gson().fromJson(r.body, JsonObject.class);
            for (JsonElement item : body.getAsJsonObject("supplement").getAsJsonArray("review_attachments")) {
                JsonElement content = item.getAsJsonObject().get("attachment_content");
                texts.put(item.getAsJsonObject().get("id").getAsString(),
                        content == null || content.isJsonNull() ? "" : content.getAsString().trim());
            }
            String missing = missing(sup, texts);
            if (missing != null) return fail("1", missing);
            for (Map.Entry<String, String> text : texts.entrySet()) {
                Map<String, Object> att = attachment(sup, text.getKey());
                att.put("attachment_content", text.getValue());
                att.put("attachment_status", 1);
            }
            sup.put("status", 2);
            Map<String, Object> answer = ok(detail(sup));
            answer.put("status_text", "提交成功，请等待审核");
            return answer;
        });
        backend.on("GET", "review/attachments/{name}", r -> {
            byte[] file = r.backend.state.supplementFiles.get(r.vars.get("name"));
            if (file == null) throw new Backend.HttpStatus(404, "Not Found");
            return new Backend.Raw("image/jpeg", file);
        });
    }

    // ---- the reviewer ----------------------------------------------------------------------------

    /** Decides an activation under review: a limit above 0 activates it, 0 refuses it. */
    public static void review(Account a, double limit) {
        a.quotaStatus = limit > 0 ? 2 : 3;
        a.totalAmount = limit;
        // An approved limit is drawn through a deposit account, which the user opens next.
        if (limit > 0 && a.cunguanStatus == 0) a.cunguanStatus = 1;
    }

    /**
     * Asks for a supplement to an installment; each attachment is {type (1 text, 2 picture), name, hint}.
     * Returns the supplement (its "id" opens it).
     */
    public static Map<String, Object> askSupplement(State s, Account a, int installmentId, String title, String[]... attachments) {
        int id = ++s.ids;
        List<Map<String, Object>> atts = new ArrayList<>();
        for (String[] att : attachments) {
            atts.add(json("id", String.valueOf(++s.ids), "attachment_content", null, "attachment_url", null,
                    "attachment_status", 0, "attachment_name", att[1], "attachment_hint", att[2],
                    "attachment_type", Integer.parseInt(att[0]), "supplement_type", Integer.parseInt(att[0])));
        }
        Map<String, Object> sup = json("id", id, "installment_id", installmentId, "status", 1, "title", title,
                "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "attachments", atts);
        a.supplements.add(sup);
        return sup;
    }

    // ---- jobs ------------------------------------------------------------------------------------

    static Map<String, Object> queue(Backend.Request r, String idName, String kind, Function<Account, Map<String, Object>> result) {
        return Job.processing(1, idName, Job.queue(r, kind, result));
    }

    static Map<String, Object> ask(Backend.Request r, String id, String kind, String idName) {
        Job job = Job.ask(r, id, kind);
        if (job == null) return fail("1", "处理编号无效，请重新提交");
        if (job.answers == 2) return Job.processing(2, idName, id);
        r.backend.state.jobs.remove(id);
        Map<String, Object> answer = job.result.apply(job.account);
        answer.put("processor_status", 0);
        return answer;
    }

    static Map<String, Object> realName(State s, Account a, String name, String idCard) {
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) return fail("1", "姓名有误，请核对后重新提交");
        if (!idCardValid(idCard)) return fail("1", "身份证号码有误，请核对后重新提交");
        for (Account other : s.accounts.values()) {
            if (other != a && idCard.equals(other.idCardNo)) return fail("1", "该身份证已被其他账户认证");
        }
        a.realName = name;
        a.idCardNo = idCard;
        a.realNameStatus = 1;
        Map<String, Object> answer = ok(steps(a));
        answer.put("status_text", "实名认证成功");
        return answer;
    }

    /** GB 11643: 17 digits, a valid birth date and the check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd");
        birth.setLenient(false);
        try {
            birth.parse(id.substring(6, 14));
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** auth_type: 1 China Mobile (asks an SMS code), 2 China Unicom (a picture code), 3 China Telecom (both). */
    static String operator(String mobile) {
        String prefix = mobile.length() < 3 ? "" : mobile.substring(0, 3);
        if (Arrays.asList("130", "131", "132", "145", "155", "156", "166", "171", "175", "176", "185", "186").contains(prefix)) return "2";
        if (Arrays.asList("133", "149", "153", "173", "177", "180", "181", "189", "191", "199").contains(prefix)) return "3";
        return "1";
    }

    static Map<String, Object> verify(State s, Account a, String password, String sms, String pic) {
        String expected = a.operatorPassword != null ? a.operatorPassword : a.mobile.substring(Math.max(0, a.mobile.length() - 6));
        if (!password.equals(expected)) return fail("1", "服务密码错误，请重新输入");
        int need = Integer.parseInt(operator(a.mobile));
        if (a.operatorNextStatus == 0) return nextStep(s, a, need, "验证码已发送，请输入验证码");
        boolean right = ((need & 1) == 0 || sms.equals(s.smsCodes.get(a.mobile)))
                && ((need & 2) == 0 || pic.equalsIgnoreCase(a.operatorPicCode));
        if (!right) return operatorAnswer(4, null, "验证码错误，请重新输入");
        a.operatorNextStatus = 0;
        a.operatorStatus = 1;
        return operatorAnswer(0, null, "运营商授权成功");
    }

    /** The operator sends the codes it asks for: an SMS to the number, a new picture code. */
    static Map<String, Object> nextStep(State s, Account a, int need, String text) {
        a.operatorNextStatus = need;
        String picture = null;
        if ((need & 1) != 0) s.sendSms(a.mobile);
        if ((need & 2) != 0) {
            a.operatorPicCode = "";
            for (int i = 0; i < 4; i++) a.operatorPicCode += "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(s.random.nextInt(32));
            picture = Base64.getEncoder().encodeToString(picture(a.operatorPicCode));
        }
        return operatorAnswer(need, picture, text);
    }

    static Map<String, Object> operatorAnswer(int nextStatus, String picture, String text) {
        Map<String, Object> answer = ok(json("next_status", nextStatus, "auth_code", picture));
        answer.put("status_text", text);
        return answer;
    }

    /** A picture of the code: one bar per character, its shade from the character. */
    static byte[] picture(String code) {
        BufferedImage image = new BufferedImage(20 * code.length(), 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), 30);
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(code.charAt(i) * 2 % 256, 80, 160));
            g.fillRect(20 * i + 4, 4 + code.charAt(i) % 8, 12, 18);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    // ---- steps, personal data, districts ---------------------------------------------------------

    static Map<String, Object> steps(Account a) {
        return json("real_name_status", a.realNameStatus, "operator_status", a.operatorStatus,
                "personal_data_status", a.personalDataStatus, "debit_card_status", a.debitCardStatus,
                "quota_status", a.quotaStatus, "yimei_quota_status", a.quotaStatus, "cash_quota_status", 0);
    }

    /** Whether the field at i must be given, by the answers it depends on. */
    static boolean required(Backend.Request r, int i) {
        boolean report = r.param("credit_report_status").equals("1");
        if (i == 8) return report;
        if (i == 9 || i == 10) return report && r.param("overdue_status").equals("1");
        if (i == 12) return r.param("net_loan_status").equals("1");
        if (i >= 14) return r.param("is_working").equals("2");
        return true;
    }

    static String listOf(String field) {
        for (String[] coded : CODED) if (coded[0].equals(field)) return coded[1];
        return null;
    }

    static String option(State s, String list, String id) {
        for (String[] option : s.personOptions.get(list)) if (option[0].equals(id)) return option[1];
        return null;
    }

    /** ActiveInfo as personal_data/get_info gives it: every answer ("" when none), the codes' texts, the statuses. */
    static Map<String, Object> personalData(State s, Account a) {
        Map<String, Object> info = steps(a);
        for (String[] field : FIELDS) {
            String value = a.personalData.getOrDefault(field[0], "");
            info.put(field[0], value);
            String list = listOf(field[0]);
            if (list != null) info.put(field[0] + "_desc", value.isEmpty() ? "" : option(s, list, value));
        }
        info.put("district_name", districtName(s, a.personalData.getOrDefault("district_id", "")));
        info.put("company_district_name", districtName(s, a.personalData.getOrDefault("company_district_id", "")));
        return info;
    }

    /** The {name, id} of the district with this official id, or null. */
    static String[] district(State s, String id) {
        for (List<String[]> in : s.districts.values()) {
            for (String[] d : in) if (d[1].equals(id)) return d;
        }
        return null;
    }

    /** "province - city - area" (the way the app joins a pick) for an area's official id, "" for none. */
    static String districtName(State s, String id) {
        if (id.length() != 6 || district(s, id) == null) return "";
        return district(s, id.substring(0, 2) + "0000")[0] + " - " + district(s, id.substring(0, 4) + "00")[0]
                + " - " + district(s, id)[0];
    }

    static Map<String, List<String[]>> districts() {
        Map<String, List<String[]>> d = new LinkedHashMap<>();
        String[][] areas = {
                {"110000", "北京市", "110100", "北京市", "110101", "东城区", "110105", "朝阳区", "110108", "海淀区"},
                {"310000", "上海市", "310100", "上海市", "310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区"},
                {"440000", "广东省", "440100", "广州市", "440103", "荔湾区", "440106", "天河区"},
                {"440000", "广东省", "440300", "深圳市", "440303", "罗湖区", "440304", "福田区", "440305", "南山区"},
                {"330000", "浙江省", "330100", "杭州市", "330102", "上城区", "330106", "西湖区"},
                {"330000", "浙江省", "330200", "宁波市", "330203", "海曙区", "330212", "鄞州区"}};
        for (String[] line : areas) {
            add(d, "", line[1], line[0]);
            add(d, line[0], line[3], line[2]);
            for (int i = 4; i < line.length; i += 2) add(d, line[2], line[i + 1], line[i]);
        }
        return d;
    }

    static void add(Map<String, List<String[]>> d, String in, String name, String id) {
        List<String[]> list = d.computeIfAbsent(in, k -> new ArrayList<>());
        for (String[] item : list) if (item[1].equals(id)) return;
        list.add(new String[]{name, id});
    }

    static Map<String, List<String[]>> options() {
        Map<String, List<String[]>> o = new LinkedHashMap<>();
        o.put("educational_degrees", pairs("1", "硕士及以上", "2", "本科", "3", "大专", "4", "高中/中专", "5", "初中及以下"));
        o.put("marital_status", pairs("1", "未婚", "2", "已婚", "3", "离异", "4", "丧偶"));
        o.put("contact_relations", pairs("1", "父母", "2", "配偶", "3", "子女", "4", "兄弟姐妹"));
        o.put("credit_report_status", pairs("1", "有", "2", "无"));
        o.put("overdue_status", pairs("1", "有", "2", "无"));
        o.put("net_loan_status", pairs("1", "有", "2", "无"));
        o.put("is_working", pairs("1", "学生", "2", "在职", "3", "自由职业"));
        o.put("occupations", pairs("1", "IT/互联网", "2", "金融", "3", "医疗", "4", "教育", "5", "制造业", "6", "服务业"));
        o.put("incomes", pairs("1", "3000元以下", "2", "3000-5000元", "3", "5000-10000元", "4", "10000元以上"));
        return o;
    }

    static List<String[]> pairs(String... idsAndNames) {
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) list.add(new String[]{idsAndNames[i], idsAndNames[i + 1]});
        return list;
    }

    // ---- supplements -----------------------------------------------------------------------------

    static Map<String, Object> supplement(Backend.Request r) {
        for (Map<String, Object> sup : r.account().supplements) {
            if (String.valueOf(sup.get("id")).equals(r.vars.get("id"))) return sup;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> attachments(Map<String, Object> sup) {
        return (List<Map<String, Object>>) sup.get("attachments");
    }

    static Map<String, Object> attachment(Map<String, Object> sup, String id) {
        for (Map<String, Object> att : attachments(sup)) if (att.get("id").equals(id)) return att;
        return null;
    }

    /** Furtherinfo of one supplement: its attachments, status 1 while something is still asked for. */
    static Map<String, Object> detail(Map<String, Object> sup) {
        return json("attachments", attachments(sup), "status", (int) sup.get("status") == 1 ? 1 : 0);
    }

    /** What is still missing (texts: those being submitted, null to take the stored ones), or null. */
    static String missing(Map<String, Object> sup, Map<String, String> texts) {
        for (Map<String, Object> att : attachments(sup)) {
            if ((int) att.get("attachment_type") == 2) {
                if (att.get("attachment_url") == null) return "请上传" + att.get("attachment_name");
            } else {
                String text = texts != null ? texts.get(att.get("id")) : (String) att.get("attachment_content");
                if (text == null || text.isEmpty()) return "请填写" + att.get("attachment_name");
            }
        }
        return null;
    }
}
