/*
 * Exercises the operator authorisation screen, which is built from the OperatorTag bundle the home
 * screen sends. operator builds the screen, and submit fills the service password, ticks the
 * agreement and taps submit. The tests follow the SMS code with its countdown and resend, the
 * picture-plus-SMS variant, the loading dialog closing when the backend answers at once, and the
 * local checks and help links. Each code is read back from backend.state.smsCodes or from the
 * account's operatorPicCode, so the tests never need to know the values in advance.
 */
package cn.alvirex.card.mvp.activeinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Account;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.activeinfo.ui.activity.chinamobile.OperatorActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage.OpertorSucessActivity;
import cn.alvirex.card.mvp.common.ui.H5Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OperatorTest extends ActiveTest {

    /**
     * With tag 0 a finished authorisation opens OpertorSucessActivity. With tag 1 the screen
     * finishes and starts nothing, as the second test checks.
     */
    static OperatorActivity operator(int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("OperatorTag", tag);
        Intent intent = new Intent().putExtra("OperatorBundle", bundle);
        return Robolectric.buildActivity(OperatorActivity.class, intent).setup().get();
    }

    static void submit(OperatorActivity screen, String password) {
        type(screen, R.id.cet_opertor_psw, password);
        ((CheckBox) screen.findViewById(R.id.operor_cb_agreement)).setChecked(true);
        tap(screen, R.id.operation_button);
    }

    @Test
    public void authorisesWithThePasswordAndTheSmsCodeResendingIt() {
        Account a = signIn("13800138004");
        a.realNameStatus = 1;
        OperatorActivity screen = operator(0);
        assertEquals("13800138004", text(screen, R.id.tv_opertor_phone));
        // The tests pass the last six digits of the mobile as the service password the backend
        // accepts; 000000 is refused below.
        submit(screen, "138004");
        View smsRow = screen.findViewById(R.id.ll_num_code);
        waitLong(() -> smsRow.getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送，请输入验证码", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pic_code).getVisibility());
        TextView timer = screen.findViewById(R.id.operator_code_time_btn);
        // The countdown shows 59s straight after the code is sent.
        assertEquals("59s", timer.getText().toString());
        String first = backend.state.smsCodes.get("13800138004");

        // Moving the main looper forward 61 seconds uses up the countdown that began at 59s, so
        // the button reads its tap-to-send text again and can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", timer.getText().toString());
        tap(timer);
        waitLong(() -> "验证码已重新发送".equals(toast()));
        // A resend stores a new code for the mobile, so the first code no longer matches.
        assertNotEquals(first, backend.state.smsCodes.get("13800138004"));

        // The code is read back after the resend, so the latest code is the one submitted.
        type(screen, R.id.cet_opertor_code, backend.state.smsCodes.get("13800138004"));
        tap(screen, R.id.operation_button);
        waitLong(screen::isFinishing);
        OpertorSucessActivity done = open(screen, OpertorSucessActivity.class);
        assertEquals("恭喜你，完成了运营商认证", text(done, R.id.tv_sucess_des));
        assertEquals(1, a.operatorStatus);
    }

    @Test
    public void pictureAndSmsCodesAreCheckedAndRefusalsShowTheServersText() {
        Account a = signIn("18900138005");
        a.realNameStatus = 1;
        OperatorActivity screen = operator(1);
        submit(screen, "000000");
        waitLong(() -> "服务密码错误，请重新输入".equals(toast()));

        // With the right password this account gets both the picture code row and the SMS row,
        // along with the picture itself.
        submit(screen, "138005");
        View picRow = screen.findViewById(R.id.ll_pic_code);
        waitLong(() -> picRow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_num_code).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lime_opertot).getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_opertor_identcode)).getDrawable());

        type(screen, R.id.cet_opertor_code, backend.state.smsCodes.get("18900138005"));
        // A wrong picture code is refused even with the right SMS code, and the account stays
        // unauthorised.
        type(screen, R.id.cet_opertor_piccode, "????");
        tap(screen, R.id.operation_button);
        waitLong(() -> "验证码错误，请重新输入".equals(toast()));
        assertEquals(0, a.operatorStatus);

        // The lower-cased picture code is accepted, so the check does not need the case the
        // backend stored.
        type(screen, R.id.cet_opertor_piccode, a.operatorPicCode.toLowerCase());
        tap(screen, R.id.operation_button);
        waitLong(screen::isFinishing);
        assertEquals(1, a.operatorStatus);
        // This is tag 1: the screen finishes and no success screen is started.
        assertEquals(null, next(screen));
    }

    @Test
    public void answersGivenAtOnceTakeTheLoadingDialogDown() {
        Account a = signIn("13800138017");
        a.realNameStatus = 1;
        OperatorActivity screen = operator(0);
        submit(screen, "138017");
        View smsRow = screen.findViewById(R.id.ll_num_code);
        waitLong(() -> smsRow.getVisibility() == View.VISIBLE);

        // With operatorAnswersAtOnce set, both the resend and the next submission must still end
        // with the loading dialog closed.
        a.operatorAnswersAtOnce = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(screen, R.id.operator_code_time_btn);
        waitLong(() -> !ShadowDialog.getLatestDialog().isShowing());
        submit(screen, "138017");
        waitLong(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementAndForgottenPasswordHelp() {
        signIn("13800138006");
        OperatorActivity screen = operator(0);
        // The agreement link opens H5Activity with the agreement title as its title extra.
        tap(screen, R.id.opertor_agreement_service);
        Intent page = next(screen);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("运营商授权协议", page.getStringExtra("title"));

        tap(screen, R.id.tv_operater_froget_psw);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("忘记服务密码", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        help.findViewById(R.id.btn_yes).performClick();
        assertFalse(help.isShowing());

        // The local checks run in order, password first and agreement second. Both toasts are
        // asserted with no wait, so neither check sends a request.
        tap(screen, R.id.operation_button);
        assertEquals("请输入运营商密码", toast());
        type(screen, R.id.cet_opertor_psw, "138006");
        tap(screen, R.id.operation_button);
        assertEquals("请点击同意并接受运营商授权协议", toast());
    }
}
