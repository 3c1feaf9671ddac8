/*
 * Drives the activation home screen and the flows it opens against the test backend: the step
 * status display, real-name certification from a scanned ID card, bank card binding from a scanned
 * card, and the final submission with its result screen. Each test signs in an account and sets
 * its status fields directly on the backend Account, then builds the home screen and waits until
 * its load shows them. Scan results are handed in through WbCloudOcrSDK.putIdCard and putBankCard.
 * takeCardsAway clears both after each test so that a scan from one test cannot reach the next.
 * Every screen the app starts is built from its intent with open.
 */
package cn.alvirex.card.mvp.activeinfo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Account;
import backend.ActiveRoutes;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.activeinfo.ocr.BankOcrResultActivity;
import cn.alvirex.card.mvp.activeinfo.ocr.ResultActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveResultActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoSucessActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.cardbund.CardBundActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.chinamobile.OperatorActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.realname.CertificationActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage.CertificationSucessActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ActivationTest extends ActiveTest {

    @After
    public void takeCardsAway() {
        WbCloudOcrSDK.putIdCard(null);
        WbCloudOcrSDK.putBankCard(null);
    }

    /**
     * Builds an ID card scan result with type 0 and a fixed sex. Only the name and the number
     * change between tests.
     */
    static EXIDCardResult idCard(String name, String number) {
        EXIDCardResult card = new EXIDCardResult();
        card.type = 0;
        card.name = name;
        card.cardNum = number;
        card.sex = "男";
        return card;
    }

    @Test
    public void statusShowsEachStepAndOpensOnlyTheNextOne() {
        Account a = signIn("13800138001");
        // Only real name is done, so operator authorisation is the one step that can be opened
        // next.
        a.realNameStatus = 1;
        ActiveinfoHomeActivity home = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        TextView operator = home.findViewById(R.id.tv_mobile_operator);
        // Waiting for the real-name label shows the status load has finished; the other labels are
        // read only after that.
        waitFor(() -> "已认证".equals(text(home, R.id.tv_real_name)));
        // The next step shows its prompt in the orange theme colour. The step after it is grey and
        // its arrow is invisible, because it cannot be reached yet.
        assertEquals("去认证", operator.getText().toString());
        assertEquals(ContextCompat.getColor(home, R.color.orange_theme_text), operator.getCurrentTextColor());
        TextView person = home.findViewById(R.id.tv_person_info);
        assertEquals(ContextCompat.getColor(home, R.color.gray_text_F9), person.getCurrentTextColor());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_person_info).getVisibility());

        // Neither the unreachable person-info row nor the finished real-name row starts anything,
        // so next returns null.
        tap(home, R.id.ll_person_info);
        tap(home, R.id.ll_real_name);
        assertNull(next(home));
        tap(home, R.id.ll_mobile_operator);
        Intent intent = next(home);
        assertEquals(OperatorActivity.class.getName(), intent.getComponent().getClassName());
        // The home screen passes OperatorTag 0 inside the OperatorBundle extra.
        // OperatorTest.operator builds its screen from the same pair.
        assertEquals(0, intent.getBundleExtra("OperatorBundle").getInt("OperatorTag"));
    }

    @Test
    public void aFailedLoadShowsTheNoNetPageAndRetryLoads() {
        Account a = signIn("13800138002");
        // Signing the account out leaves the app holding a token the backend refuses, so the first
        // load fails and the no-net page shows.
        backend.state.signOut(a);
        ActiveinfoHomeActivity home = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        View noNet = home.findViewById(R.id.ll_no_net);
        View spinner = home.findViewById(R.id.rl_Progress);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noNet.getVisibility());

        // Signing the same mobile in again lets the retried load succeed. The real-name label then
        // shows the prompt, because realNameStatus is still 0.
        signIn("13800138002");
        tap(home, R.id.btn_qust_net);
        waitFor(() -> noNet.getVisibility() == View.GONE);
        assertEquals("去认证", text(home, R.id.tv_real_name));
    }

    @Test
    public void realNameByIdCardScan() {
        Account a = signIn("13800138003");
        // The card has to be put before the tap, because the scan started from the real-name row
        // returns whatever card was put.
        WbCloudOcrSDK.putIdCard(idCard("张三", "11010519491231002X"));
        ActiveinfoHomeActivity home = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        waitFor(() -> "去认证".equals(text(home, R.id.tv_real_name)));
        tap(home, R.id.ll_real_name);
        // The scan starts ResultActivity asynchronously, so the test waits for a started intent
        // before open checks it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ResultActivity result = open(home, ResultActivity.class);
        assertEquals("张三", text(result, R.id.user_name));
        tap(result, R.id.finish_bt);
        CertificationActivity form = open(result, CertificationActivity.class);
        assertEquals("张三", text(form, R.id.tv_Certification_name));
        assertEquals("11010519491231002X", text(form, R.id.tv_Certification_cardnum));

        tap(form, R.id.certification_button);
        // waitLong gives the submission more time than waitFor. The form finishes only when
        // certification succeeds.
        waitLong(form::isFinishing);
        CertificationSucessActivity done = open(form, CertificationSucessActivity.class);
        assertEquals("恭喜你，完成了实名认证", text(done, R.id.tv_sucess_des));
        // The certification request updated the backend account itself: status 1 and the scanned
        // name.
        assertEquals(1, a.realNameStatus);
        assertEquals("张三", a.realName);
        tap(done, R.id.active_sucess_next);
        assertEquals(ActiveinfoHomeActivity.class.getName(), next(done).getComponent().getClassName());
    }

    @Test
    public void aFailedScanOrARefusedNameShowsWhy() {
        Account a = signIn("13800138007");
        // A different account already holds the number used later in this test, so the backend
        // refuses that number as taken.
        backend.state.account("13800138099").idCardNo = "440305199003071236";
        ActiveinfoHomeActivity home = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        waitFor(() -> "去认证".equals(text(home, R.id.tv_real_name)));
        // No card has been put yet, so the scan fails with the failure toast and no screen starts.
        tap(home, R.id.ll_real_name);
        waitFor(() -> "认证失败".equals(toast()));
        assertNull(next(home));

        // The backend refuses this number with the wrong-number toast.
        WbCloudOcrSDK.putIdCard(idCard("李四", "440305199003071235"));
        tap(home, R.id.ll_real_name);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ResultActivity result = open(home, ResultActivity.class);
        tap(result, R.id.finish_bt);
        CertificationActivity form = open(result, CertificationActivity.class);
        tap(form, R.id.certification_button);
        waitLong(() -> "身份证号码有误，请核对后重新提交".equals(toast()));
        // Switching to the number the other account holds gets the already-certified refusal
        // instead.
        type(form, R.id.tv_Certification_cardnum, "440305199003071236");
        tap(form, R.id.certification_button);
        waitLong(() -> "该身份证已被其他账户认证".equals(toast()));
        // The empty name is refused without a request: the toast is asserted right after the tap,
        // with no wait.
        type(form, R.id.tv_Certification_name, "");
        tap(form, R.id.certification_button);
        assertEquals("请输入姓名", toast());
        // After all three refusals the status is still 0 and the form is still open.
        assertEquals(0, a.realNameStatus);
        assertFalse(form.isFinishing());
    }

    @Test
    public void bankCardByScanThenTheFormsChecks() {
        Account a = signIn("13800138008");
        // All three earlier steps are done, so the card binding row can be opened.
        a.realNameStatus = a.operatorStatus = a.personalDataStatus = 1;
        EXBankCardResult card = new EXBankCardResult();
        // The result screen shows a 19-digit number in groups of four: 6222 0212 3456 7890 and
        // then a fifth group 123, which is checked below.
        card.bankcardNo = "6222021234567890123";
        WbCloudOcrSDK.putBankCard(card);
        ActiveinfoHomeActivity home = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        waitFor(() -> "已认证".equals(text(home, R.id.tv_person_info)));
        tap(home, R.id.ll_card_bund);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        BankOcrResultActivity scanned = open(home, BankOcrResultActivity.class);
        assertEquals("6222", text(scanned, R.id.wb_bank_no_one));
        assertEquals("123", text(scanned, R.id.wb_bank_no_five));

        EXBankCardResult other = new EXBankCardResult();
        // A 16-digit number fills only four groups: 6228 4800 1122 3344, so the fourth group is
        // 3344.
        other.bankcardNo = "6228480011223344";
        WbCloudOcrSDK.putBankCard(other);
        // The camera button scans again and reads the card put just before it. It opens a fresh
        // BankOcrResultActivity.
        tap(scanned, R.id.wb_bank_ocr_camera);
        waitFor(() -> shadowOf(scanned).peekNextStartedActivity() != null);
        BankOcrResultActivity rescanned = open(scanned, BankOcrResultActivity.class);
        assertEquals("3344", text(rescanned, R.id.wb_bank_no_four));
        tap(rescanned, R.id.wb_bank_ocr_sure);
        CardBundActivity form = open(rescanned, CardBundActivity.class);
        // The form gets the full scanned number, and the field is not focusable.
        assertEquals("6228480011223344", text(form, R.id.cet_cardbund_num));
        assertFalse(form.findViewById(R.id.cet_cardbund_num).isFocusable());

        tap(form, R.id.tv_cardbund_support);
        Dialog banks = ShadowDialog.getLatestDialog();
        RecyclerView list = banks.findViewById(R.id.ry_bank_support);
        // The supported-banks dialog lists 13 banks.
        assertEquals(13, list.getAdapter().getItemCount());
        tap(banks.findViewById(R.id.bt_close_dilog));
        assertFalse(banks.isShowing());

        // The empty bank name is checked first; the agreement check comes only once all the fields
        // are filled.
        tap(form, R.id.cardbank_button);
        assertEquals("请输入所属银行", toast());
        type(form, R.id.cet_cardbund_name, "农业银行");
        type(form, R.id.cet_cardbund_phone, "13800138008");
        type(form, R.id.cet_cardbund_code, "123456");
        tap(form, R.id.cardbank_button);
        assertEquals("请阅读并勾选协议", toast());
        ((CheckBox) form.findViewById(R.id.login_cb_agreement)).setChecked(true);
        tap(form, R.id.cardbank_button);
        // No wait comes before open, so the success screen has already been started when the tap
        // returns.
        ActiveinfoSucessActivity done = open(form, ActiveinfoSucessActivity.class);
        assertEquals("恭喜你，完成了绑定银行卡", text(done, R.id.tv_sucess_des));
    }

    @Test
    public void aScanWithNoNumberCanBeScannedAgain() {
        Account a = signIn("13800138016");
        a.realNameStatus = a.operatorStatus = a.personalDataStatus = 1;
        EXBankCardResult blank = new EXBankCardResult();
        // An empty number leaves the first group empty, and the camera button still lets the user
        // scan again.
        blank.bankcardNo = "";
        WbCloudOcrSDK.putBankCard(blank);
        ActiveinfoHomeActivity home = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        waitFor(() -> "已认证".equals(text(home, R.id.tv_person_info)));
        tap(home, R.id.ll_card_bund);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        BankOcrResultActivity scanned = open(home, BankOcrResultActivity.class);
        assertEquals("", text(scanned, R.id.wb_bank_no_one));

        EXBankCardResult card = new EXBankCardResult();
        card.bankcardNo = "6222021234567890123";
        WbCloudOcrSDK.putBankCard(card);
        tap(scanned, R.id.wb_bank_ocr_camera);
        waitFor(() -> shadowOf(scanned).peekNextStartedActivity() != null);
        assertEquals("6222", text(open(scanned, BankOcrResultActivity.class), R.id.wb_bank_no_one));
    }

    @Test
    public void submittingNamesTheFirstMissingStepThenOpensTheResult() {
        Account a = signIn("13800138009");
        // Only real name is done, so submitting names operator authorisation as the first missing
        // step.
        a.realNameStatus = 1;
        ActivityController<ActiveinfoHomeActivity> screen = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup();
        ActiveinfoHomeActivity home = screen.get();
        waitFor(() -> "已认证".equals(text(home, R.id.tv_real_name)));
        tap(home, R.id.bt_commit_activeall);
        assertEquals("请先去运营商认证", toast());

        a.operatorStatus = a.personalDataStatus = 1;
        // Pausing and resuming makes the screen load the status again, so it picks up the two
        // steps just marked done.
        screen.pause().resume();
        waitFor(() -> "已认证".equals(text(home, R.id.tv_person_info)));
        tap(home, R.id.bt_commit_activeall);
        // The home screen finishes once submission succeeds. The backend then has quotaStatus 1
        // and the time the result screen shows.
        waitFor(home::isFinishing);
        assertEquals(1, a.quotaStatus);
        ActiveResultActivity result = open(home, ActiveResultActivity.class);
        waitFor(() -> result.getString(R.string.limit_active_notice).equals(text(result, R.id.active_result_notice_textView)));
        assertEquals("额度激活中", text(result, R.id.active_result_title_textView));
        // The time line is the label, two spaces, and the account's quotaApplyTime exactly as
        // stored.
        assertEquals("提交时间  " + a.quotaApplyTime, text(result, R.id.active_result_notice_time));
    }

    @Test
    public void resultShowsTheReviewersDecision() {
        Account a = signIn("13800138010");
        a.quotaStatus = 1;
        a.quotaApplyTime = "2024-05-01 10:00:00";
        // Reviewing with 50000 makes the result screen show the success title and message.
        ActiveRoutes.review(a, 50000);
        ActiveResultActivity result = Robolectric.buildActivity(ActiveResultActivity.class).setup().get();
        waitFor(() -> "额度激活成功".equals(text(result, R.id.active_result_title_textView)));
        assertEquals(result.getString(R.string.message_active_success), text(result, R.id.active_result_notice_textView));

        // Reviewing with 0 makes it show the failure title. A new screen is built so that it loads
        // the changed decision.
        ActiveRoutes.review(a, 0);
        ActiveResultActivity refused = Robolectric.buildActivity(ActiveResultActivity.class).setup().get();
        waitFor(() -> "额度激活失败".equals(text(refused, R.id.active_result_title_textView)));
    }
}
