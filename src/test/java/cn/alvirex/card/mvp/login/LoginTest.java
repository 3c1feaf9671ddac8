/*
 * Covers SMS-code sign-in on the login screen: asking for a code and its 60-second countdown, the
 * no-code and agreement links, the form's checks in order, a sign-in asked for by the bills tab,
 * and sign-in by the user sending a text instead. The public static helpers open, text, type,
 * pause, requestCode and signInWith are reused by SessionTest. The @Before method resets two
 * pieces of static state so each test starts from zero. pause must come before any tap that
 * closely follows another, or the login screen's tap guard drops it.
 */
package cn.alvirex.card.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.home.ui.fragment.PayBackFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    public static final String MOBILE = "13800000001";

    /** The login screen's fast-tap guard is static: a clock that starts again per test must not meet an old tap. */
    @Before
    public void forgetLastTap() throws Exception {
        // Reflection is needed because the field is private and static. Zero makes the next tap
        // look far from any earlier one.
        Field last = LoginActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Reset so the later assertEquals(1, pushRegisterPending) counts only this test's sign-in.
        HomeActivity.pushRegisterPending = 0;
    }

    public static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits out the fast-tap guard (400 ms) between two taps. */
    public static void pause() {
        // With Robolectric's paused main looper, idleFor moves the clock one second and runs the
        // tasks that fall due. One second is longer than the guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the number, asks for a code and waits for the gateway to send it. */
    public static String requestCode(LoginActivity login, String mobile) {
        pause();
        type(login, R.id.et_login_phone, mobile);
        tap(login, R.id.register_code_time_btn);
        // Done once the backend holds a code for the number and the progress dialog has closed.
        // The code is returned so the caller can type it back.
        waitFor(() -> backend.state.smsCodes.containsKey(mobile) && !ShadowDialog.getLatestDialog().isShowing());
        return backend.state.smsCodes.get(mobile);
    }

    public static void signInWith(LoginActivity login, String code) {
        pause();
        type(login, R.id.et_login_pwd, code);
        ((CheckBox) login.findViewById(R.id.login_cb_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
    }

    @Test
    public void signInWithAnSmsCode() {
        // A returning user with an unread message.
        backend.state.account(MOBILE).messages.add(Collections.singletonMap("is_read", false));
        LoginActivity login = open(new Intent());
        String code = requestCode(login, MOBILE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Right after sending, the button shows the remaining seconds and stays disabled, and the
        // no-code link is still hidden.
        assertEquals("59s", text(login, R.id.register_code_time_btn));
        assertFalse(login.findViewById(R.id.register_code_time_btn).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.tv_no_code).getVisibility());

        // After the 60-second countdown the button asks again and the "no code" link shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(login.getString(R.string.set_phone_code), text(login, R.id.register_code_time_btn));
        assertTrue(login.findViewById(R.id.register_code_time_btn).isEnabled());
        tap(login, R.id.tv_no_code);
        // next returns the intent the tapped link started. The number typed on the login screen
        // travels in the get_phone_num extra.
        Intent noCode = next(login);
        assertEquals(PhoneNumVerfyActivity.class.getName(), noCode.getComponent().getClassName());
        assertEquals(MOBILE, noCode.getStringExtra("get_phone_num"));
        tap(login, R.id.login_agreement_service);
        assertEquals(H5Activity.class.getName(), next(login).getComponent().getClassName());

        signInWith(login, code);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
        Account account = backend.state.accounts.get(MOBILE);
        assertEquals(account.token, AppPrefs.getToken(login));
        assertEquals(MOBILE, AppPrefs.getLoginPhone(login));
        // Sign-in queues one push registration for HomeActivity to carry out later. SessionTest
        // waits for it to drop back to 0.
        assertEquals(1, HomeActivity.pushRegisterPending);
        // The unread count is fetched after sign-in, so it needs a wait rather than a plain
        // assertion.
        waitFor(() -> AppPrefs.getUnreadMessageCount(login) == 1);
        // A code signs in once.
        assertNull(backend.state.smsCodes.get(MOBILE));
    }

    @Test
    public void signInAskedForByTheBillsTabReturnsThere() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        BottomBarView bar = home.get().findViewById(R.id.bottomBar);
        tap(bar.getTabAtPosition(1));
        Intent ask = next(home.get());
        // The bills tab starts login with flag "replace". In that mode login ends with RESULT_OK
        // instead of starting home, as the next lines check.
        assertEquals("replace", ask.getStringExtra("flag"));

        LoginActivity login = open(ask);
        signInWith(login, requestCode(login, MOBILE));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A null here means login started no further screen.
        assertNull(next(login));
        assertEquals(backend.state.accounts.get(MOBILE).token, AppPrefs.getToken(login));
        // The two activities are built separately, so the result is delivered to home by hand.
        // Home then stays on the bills tab.
        shadowOf(home.get()).receiveResult(ask, Activity.RESULT_OK, null);
        settle();
        assertEquals(1, bar.getCurrentTabPosition());
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            // Only PayBackFragment may be visible. The fragment's simple name is the assertion
            // message, so a failure names the offending fragment.
            assertEquals(f.getClass().getSimpleName(), !(f instanceof PayBackFragment), f.isHidden());
        }
    }

    @Test
    public void formRefusesWhatCannotSignIn() {
        LoginActivity login = open(new Intent());
        // Ten digits fail the screen's own check before any request is made, so no code is stored.
        type(login, R.id.et_login_phone, "1380000000");
        tap(login, R.id.register_code_time_btn);
        assertEquals("手机号格式错误", text(login, R.id.tv_login_des));
        assertTrue(backend.state.smsCodes.isEmpty());

        // Eleven characters pass the screen; the server refuses what is no mobile number.
        pause();
        // Eleven digits starting with 2 pass the screen's check, but the backend refuses them. The
        // error text returns, no code is stored and the button is enabled again for another try.
        type(login, R.id.et_login_phone, "23800000001");
        tap(login, R.id.register_code_time_btn);
        waitFor(() -> "手机号格式错误".equals(text(login, R.id.tv_login_des)) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.state.smsCodes.isEmpty());
        assertTrue(login.findViewById(R.id.register_code_time_btn).isEnabled());

        String code = requestCode(login, MOBILE);
        pause();
        // With the code field empty, the missing-field toast comes before any check of the
        // agreement box.
        tap(login, R.id.btn_login);
        assertEquals("手机号或验证码未填写", ShadowToast.getTextOfLatestToast());

        pause();
        type(login, R.id.et_login_pwd, code);
        tap(login, R.id.btn_login);
        // With both fields filled but the box unticked, the agreement toast appears and no request
        // is sent.
        assertEquals("点击同意并接受用户协议", ShadowToast.getTextOfLatestToast());

        // Chooses whichever of the two codes differs from the real one, so the code is always
        // wrong.
        signInWith(login, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A refused code leaves the stored token empty and the screen open, with the dialog
        // closed.
        assertEquals("", AppPrefs.getToken(RuntimeEnvironment.getApplication()));

        // The right code still signs in after a wrong one.
        signInWith(login, code);
        waitFor(login::isFinishing);
        assertEquals(backend.state.accounts.get(MOBILE).token, AppPrefs.getToken(login));
    }

    @Test
    public void noCodeReceivedSignsInBySendingAnSms() {
        PhoneNumVerfyActivity verify = Robolectric.buildActivity(PhoneNumVerfyActivity.class,
                new Intent().putExtra("get_phone_num", MOBILE)).setup().get();
        // The verify screen asks the backend for a code at once. Its hint must show that code and
        // the number to text it to.
        waitFor(() -> backend.state.reverseCodes.containsKey(MOBILE) && !text(verify, R.id.phone_verfy_hint_textView).isEmpty());
        String code = backend.state.reverseCodes.get(MOBILE);
        String hint = text(verify, R.id.phone_verfy_hint_textView);
        assertTrue(hint, hint.contains(code) && hint.contains(backend.state.reverseSmsNumber));
        assertEquals(MOBILE, text(verify, R.id.phone_verfy_phone_textView));

        // Before the text arrives the server cannot verify the number.
        tap(verify, R.id.phone_verfy_submit_btn);
        // Until smsReceived holds the code under this number, the backend refuses. The dialog
        // closes and the screen stays open.
        waitFor(() -> "未收到您发送的短信，请发送后再验证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(verify.isFinishing());

        // Recording the code as received from this mobile is what lets the next submit sign in and
        // start home.
        backend.state.smsReceived.put(MOBILE, code);
        tap(verify, R.id.phone_verfy_submit_btn);
        waitFor(verify::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(verify).getComponent().getClassName());
        assertEquals(backend.state.accounts.get(MOBILE).token, AppPrefs.getToken(verify));
        assertEquals(1, HomeActivity.pushRegisterPending);
    }
}
