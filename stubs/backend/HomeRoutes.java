/*
 * Part of the backend stand-in: the launch and home screen's paths (update check, tab config, home
 * info, unread count).
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Backend.json;
import static backend.Backend.ok;

class HomeRoutes {
    static void install(Backend backend) {
        // AppUpdateEntity: status 0 with the newer version, 1 when the app is up to date.
        backend.on("GET", "api/mobile/v2/abouts/check_update", r -> {
            State s = r.backend.state;
            String version = r.param("version");
            if (compareVersions(version, s.latestVersion) >= 0) return json("status", 1, "data", null);
            return json("status", 0, "data", json("version", s.latestVersion, "content", s.updateContent,
                    "url", r.base + s.updatePath, "force_upgrade", compareVersions(version, s.minimumVersion) < 0 ? 1 : 0));
        });
        // AppChannelEntity: the loan-supermarket tab, its icon drawn for the density that app_id names.
        backend.on("GET", "v1/app_tab/", r -> {
            int id = r.intParam("app_id", 0);
            if (id < 1 || id > 6 || r.backend.state.appTabName == null) throw new Backend.HttpStatus(404, "Not Found");
            return json("url", r.base + "supermarket", "name", r.backend.state.appTabName,
                    "normal_icon", r.base + "icons/" + id, "pressed_icon", r.base + "icons/" + id);
        });
        backend.on("GET", "supermarket", r -> new Backend.Raw("text/html; charset=utf-8",
                "<html><body><h1>贷款超市</h1></body></html>".getBytes(StandardCharsets.UTF_8)));
        backend.on("GET", "icons/{id}", r -> new Backend.Raw("image/png", icon(16 + 8 * Integer.parseInt(r.vars.get("id")))));
        backend.on("GET", "api/mobile/v2/home/info", r -> ok(homeInfo(r.account())));
        backend.on("GET", "api/mobile/v2/my/messages/unread_msg_count", r -> {
            int unread = 0;
            for (Map<String, Object> message : r.account().messages) {
                if (!Boolean.TRUE.equals(message.get("is_read"))) unread++;
            }
            return ok(json("have_unread", unread > 0, "total", unread));
        });
    }

    /** The app's Home entity, from the state each area keeps on the account. */
    static Map<String, Object> homeInfo(Account a) {
        String total = money(a.totalAmount);
        String remain = money(a.totalAmount - a.usedAmount - a.freezeAmount);
        // With none yet the tab gets an empty one (installment_id 0), which it reads as "no application".
        Object installment = a.installments.isEmpty() ? json("installment_id", 0) : a.installments.get(a.installments.size() - 1);
        return json("cash_quota_status", 0,
                "yimei_quota_status", a.quotaStatus,
                "cunguan_status", a.cunguanStatus,
                "cunguan_entrust_status", a.cunguanEntrustStatus,
                "yimei_quota_notice_flag", a.quotaStatus == 1 ? 1 : 0,
                "yimei_quota_apply_time", a.quotaApplyTime,
                "global", json("total_amount", total, "remain_amount", remain),
                "yimei", json("remind_continue_loan", a.remindContinueLoan ? 1 : 0,
                        "quota", json("total_amount", total, "remain_amount", remain,
                                "freeze_amount", money(a.freezeAmount), "used_amount", money(a.usedAmount)),
                        "installment", installment,
                        "has_paying_bill", a.hasPayingBill ? 1 : 0));
    }

    /** A square icon of one colour, size pixels wide. */
    static byte[] icon(int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF5, 0x7C, 0x00));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** Compares dotted version names number by number; an empty name is older than any. */
    static int compareVersions(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : -1;
            int q = i < y.length ? Integer.parseInt(y[i]) : -1;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }
}
