/*
 * Part of the backend stand-in: sign-in, messages, push token and the bills tab's paths.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

class LoginRoutes {
    static void install(Backend backend) {
        // LoginEntity: the code goes out through the SMS gateway stand-in (State.sendSms).
        backend.on("POST", "api/mobile/v2/sms/send", r -> {
            String mobile = r.param("mobile_number");
            if (!mobile.matches("1\\d{10}")) return fail("1", "手机号格式错误");
            r.backend.state.sendSms(mobile);
            return json("status", "0", "status_text", "验证码已发送", "data", null);
        });
        // LoginEntity: the code last sent to the number signs it in (once); a new number gets an account.
        backend.on("POST", "api/mobile/v2/accounts/sign_in", r -> {
            State s = r.backend.state;
            String mobile = r.param("mobile_number");
            String code = s.smsCodes.get(mobile);
            if (code == null || !code.equals(r.param("sms_code"))) return fail("2", "验证码错误，请重新输入");
            s.smsCodes.remove(mobile);
            return signedIn(s, mobile);
        });
        // LoginEntity: which text to send, and where, for the reverse verification.
        backend.on("GET", "api/mobile/v2/sms/reverse_verification", r -> {
            State s = r.backend.state;
            String mobile = r.param("mobile_number");
            if (!mobile.matches("1\\d{10}")) return fail("1", "手机号格式错误");
            String code = String.format("%04d", s.random.nextInt(10000));
            s.reverseCodes.put(mobile, code);
            return json("status", "0", "status_text", "请用手机 " + mobile + " 发送短信 " + code + " 到 "
                    + s.reverseSmsNumber + "，发送后点击下方按钮", "data", null);
        });
        // LoginEntity: signed in once the gateway has received that text from the number.
        backend.on("POST", "api/mobile/v2/accounts/reverse_verify", r -> {
            State s = r.backend.state;
            String mobile = r.param("mobile_number");
            String code = s.reverseCodes.get(mobile);
            if (code == null || !code.equals(s.smsReceived.get(mobile))) {
                return fail("3", "未收到您发送的短信，请发送后再验证");
            }
            s.reverseCodes.remove(mobile);
            s.smsReceived.remove(mobile);
            return signedIn(s, mobile);
        });
        backend.on("POST", "api/mobile/v2/accounts/sign_out", r -> {
            r.backend.state.signOut(r.account());
            return json("status", "0", "status_text", "已退出登录", "data", null);
        });
        // Binds the push device token (os 0: Android) to the signed-in account, and to it only.
        backend.on("POST", "api/mobile/v2/my/messages/set_token", r -> {
            Account account = r.account();
            if (r.param("token").isEmpty()) return fail("1", "token 不能为空");
            for (Account other : r.backend.state.accounts.values()) {
                if (r.param("token").equals(other.pushToken)) other.pushToken = null;
            }
            account.pushToken = r.param("token");
            return ok(null);
        });
    }

    /** LoginEntity of a successful sign-in: a fresh token and the user. */
    private static Object signedIn(State s, String mobile) {
        Account account = s.account(mobile);
        String token = s.signIn(account);
        return ok(json("token", token, "user", json("avatar", account.avatar, "mobile_number", mobile)));
    }
}
