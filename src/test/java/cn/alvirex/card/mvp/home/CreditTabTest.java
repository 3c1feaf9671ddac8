/*
 * Robolectric tests of the home screen's first tab, which draws the account's limit, the current
 * installment and the unread badge, and gates the apply button. Each test seeds the backend
 * through activated or signIn and the account's fields, then opens HomeActivity with home(). After
 * changing those fields a test calls resume, whose pause and resume make the tab request its info
 * again. The controller field is shared between home() and resume, so home() must run first.
 * Opened screens are read through opened, and dialogs and toasts through the Robolectric shadows.
 */
package cn.alvirex.card.mvp.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.PermissionUtils;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveResultActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyLoanActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.login.LoginActivity;
import cn.alvirex.card.mvp.mine.ui.DepositBankActivity;
import cn.alvirex.card.mvp.mine.ui.DepositOpenActivity;
import cn.alvirex.card.mvp.mine.ui.LimitManageActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.ScannerActivity;

import static backend.Backend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit (home) tab: the home info, its blocks and the buttons on them. */
public class CreditTabTest extends AppTest {
    /**
     * The test account's mobile, which the bills and "my" tab tests also pass to signIn.
     */
    static final String MOBILE = "13800000001";

    /**
     * Set by home() and reused by resume, which pauses and resumes that same activity.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity home() {
        // A latest version of 1.0.0 keeps the update dialog from showing, so
        // ShadowDialog.getLatestDialog returns only the tab's own dialogs.
        backend.state.latestVersion = "1.0.0";
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Shows the home tab again: the fragment loads the home info afresh. */
    private void resume() {
        controller.pause().resume();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the screen the activity started next. When nothing was started,
     * next gives null and the call throws a NullPointerException.
     */
    private static String opened(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** An activated account with 20000 of limit, 6000 used, its deposit account opened and authorised. */
    private static Account activated() {
        Account a = signIn(MOBILE);
        // Status 2 counts as activated. The tests set 1 while activation is in progress and 0 to
        // send the user to activation.
        a.quotaStatus = 2;
        a.totalAmount = 20000;
        a.usedAmount = 6000;
        // cunguanStatus 3 is an opened deposit account. With 1 the tab prompts the user to open
        // one, and with 2 the apply button sends the user to the bank screen, as the tests below
        // show.
        a.cunguanStatus = 3;
        a.cunguanEntrustStatus = 1;
        return a;
    }

    /** A loaned installment (status 4), its second of six bills unpaid. */
    static Map<String, Object> loaned() {
        // The installment's own current_period is 1, while its first unpaid bill is period 2 of 6
        // with 1050.00 due; both tabs show the bill's figures. bill_detail_url and pay_url point
        // at the local backend.
        return json("installment_id", 7, "installment_status", 4, "need_supply", false,
                "product_name", "水光针", "amount", "6000.00", "need_payed_amount", "5000.00",
                "loan_time", "2024-05-10", "apply_time", "2024-05-01", "period_number", 6, "current_period", 1, "service_fee_amount", "50.00",
                "bill_detail_url", backend.baseUrl() + "bills/7",
                "first_nopay_bill", json("bill_id", 2, "bill_status", 1, "period_number", 6, "current_period", 2,
                        "repay_date", "2024-07-10", "overdue_days", 0, "cal_total_amount", "1050.00",
                        "pay_url", backend.baseUrl() + "pay/7"));
    }

    @Test
    public void homeTabDrawsTheCachedInfoThenTheFreshOneWithItsBlocksAndBadge() {
        // The installment and one message are added before the activity starts. The message gives
        // the red badge and the stored unread count of 1 checked below.
        Account a = activated();
        a.installments.add(loaned());
        a.addMessage(5, false, "通知", "您的账单已出", null);
        // The cached home info has a smaller limit: 1000.00, with 800.00 left. It is saved before
        // the activity starts so the tab can draw it while the request is held.
        AppPrefs.saveHomeInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{yimei_quota_status:2,cunguan_status:3,cunguan_entrust_status:1,global:{remain_amount:'800.00'},"
                        + "yimei:{quota:{total_amount:'1000.00',remain_amount:'800.00'},installment:{installment_id:0}}}",
                Home.class));
        backend.state.latestVersion = "1.0.0";
        HomeActivity home;
        synchronized (backend) { // the backend answers nothing until the block ends
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Inside the block only the cached info can have been drawn.
            assertEquals("800.00", text(home, R.id.home_money_textView));
            assertEquals("总额度1000.00", text(home, R.id.home_total_limit_textView));
        }
        settle();
        // After settle the fresh info arrives: the 20000 limit minus 6000 used gives 14000.00,
        // shown both as the headline and as the usable amount.
        assertEquals("14000.00", text(home, R.id.home_money_textView));
        assertEquals("总额度20000.00", text(home, R.id.home_total_limit_textView));
        assertEquals("14000.00", text(home, R.id.home_can_use_amount_textView));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_limit_manage_textView).getVisibility());
        // The installment block: the bill due next.
        assertTrue(home.findViewById(R.id.home_apply_status_layout).isShown());
        assertEquals("第2/6期 待还金额(元)", text(home, R.id.home_yimei_payback_text));
        assertEquals("1050.00", text(home, R.id.home_apply_amount_textView));
        assertEquals("2024-07-10", text(home, R.id.home_last_pay_day_textView));
        assertEquals("去还款", text(home, R.id.home_operator_textView));
        // The unread badge, and the count the "my" tab reads.
        ImageView badge = home.findViewById(R.id.home_message_imageView);
        assertEquals(R.drawable.notice_icon_red, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(1, AppPrefs.getUnreadMessageCount(home));
        // The fresh answer replaces the cached info in AppPrefs, so the stored remaining amount
        // goes from 800.00 to 14000.
        assertEquals(14000.0, Double.parseDouble(AppPrefs.getHomeInfo(home).getGlobal().getRemain_amount()), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the bills tab's loading only: no prompt

        tap(home, R.id.home_message_imageView);
        assertEquals(cn.alvirex.card.mvp.message.ui.MessageActivity.class.getName(), opened(home));
        tap(home, R.id.home_limit_manage_textView);
        assertEquals(LimitManageActivity.class.getName(), opened(home));
    }

    @Test
    public void homeInfoWithoutItsInstallmentOrItsQuotaStillDraws() {
        activated();
        backend.state.latestVersion = "1.0.0";
        // No installment: no application block.
        AppPrefs.saveHomeInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{yimei_quota_status:2,cunguan_status:3,cunguan_entrust_status:1,yimei:{quota:{remain_amount:'800.00'}}}",
                Home.class));
        // Holding the backend keeps its answer away, so both assertions read what the tab drew
        // from this cached object alone.
        synchronized (backend) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertEquals("800.00", text(home, R.id.home_can_use_amount_textView));
            assertEquals(View.GONE, home.findViewById(R.id.home_apply_status_layout).getVisibility());
        }
        // Lets the held request answer before the next activity is built, so that answer does not
        // land inside the next block.
        settle();
        // An application but no quota: its block, the amount left as it is.
        AppPrefs.saveHomeInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{yimei_quota_status:2,cunguan_status:3,cunguan_entrust_status:1,"
                        + "yimei:{installment:{installment_id:9,installment_status:1,amount:'3000.00'}}}",
                Home.class));
        // The second cached shape has an installment with status 1 and no quota. The block shows
        // the application's approved text and amount even without a quota.
        synchronized (backend) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertEquals(home.getString(R.string.home_yimei_limit_not_active), text(home, R.id.home_can_use_amount_textView));
            assertEquals("申请通过", text(home, R.id.home_apply_status_textView));
            assertEquals("3000.00", text(home, R.id.home_apply_amount_textView));
        }
        settle();
    }

    @Test
    public void depositPromptOpensTheScreenTheDepositStateNames() {
        Account a = activated();
        // Status 1 makes the tab show its not-opened prompt as soon as it loads, and the prompt's
        // button opens the deposit-opening screen.
        a.cunguanStatus = 1;
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("尚未开通存管账户", ((TextView) dialog.findViewById(R.id.dialog_title_textView)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_btn_auth));
        assertEquals(DepositOpenActivity.class.getName(), opened(home));

        // Shown once per tab: refreshing does not ask again.
        resume();
        // The latest dialog is still the same object, so the reload created no second prompt.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void applyChecksTheUserThenOpensTheScanner() {
        activated();
        // With the camera already granted, no permission request comes between the user check and
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        assertEquals(home.getString(R.string.home_apply_text), text(home, R.id.home_apply_textView));
        tap(home, R.id.home_apply_textView);
        // settle lets the user check's request answer before the scanner is started.
        settle();
        assertEquals(ScannerActivity.class.getName(), opened(home));
    }

    @Test
    public void applyFollowsTheUserChecksRefusalAndAsksForTheCamera() {
        // A limit being assessed again: the check refuses with its text ...
        Account a = activated();
        // While the limit is in activation (quotaStatus 1), the check refuses with a toast and
        // opens nothing.
        a.quotaStatus = 1;
        HomeActivity home = home();
        tap(home, R.id.home_apply_textView);
        settle();
        assertEquals("额度激活中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        // ... or, with status 5, sends the user to the activation.
        a.quotaStatus = 0;
        resume();
        tap(home, R.id.home_apply_textView);
        settle();
        assertEquals(ActiveinfoHomeActivity.class.getName(), opened(home));

        // Without the camera the system is asked; a refusal shows how to turn it on.
        a.quotaStatus = 2;
        resume();
        tap(home, R.id.home_apply_textView);
        settle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // This takes the system's permission screen off the started list, so the final assertNull
        // sees nothing else opened. The denial then reaches PermissionUtils' request fragment
        // directly through onRequestPermissionsResult, which the test calls itself.
        next(home); // the system's permission screen
        ((PermissionUtils.RequestFragment) home.getSupportFragmentManager().findFragmentByTag(
                PermissionUtils.RequestFragment.class.getName())).onRequestPermissionsResult(4,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(home));
    }

    @Test
    public void applyGatesOnSignInDepositAndLimit() {
        // Signed out, the money label keeps its default text and apply goes to sign-in.
        HomeActivity home = home();
        assertEquals(home.getString(R.string.home_money), text(home, R.id.home_money_textView));
        tap(home, R.id.home_apply_textView);
        assertEquals(LoginActivity.class.getName(), opened(home));

        // A deposit account to activate comes first.
        Account a = activated();
        a.cunguanStatus = 2;
        resume();
        // Dismisses the dialog the reload left showing before apply is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, R.id.home_apply_textView);
        assertEquals(home.getString(R.string.my_deposit_complete_notice), ShadowToast.getTextOfLatestToast());
        assertEquals(DepositBankActivity.class.getName(), opened(home));

        // 500 or less left: a bill to pay sends the user to the bills tab ...
        a.cunguanStatus = 3;
        // 19800 used of 20000 leaves 200, under the 500 threshold.
        a.usedAmount = 19800;
        a.hasPayingBill = true;
        a.installments.add(loaned());
        resume();
        tap(home, R.id.home_apply_textView);
        settle();
        // Apply switched the bottom bar to the bills tab at position 1, showed that fragment and
        // hid the home tab.
        assertEquals(1, ((BottomBarView) home.findViewById(R.id.bottomBar)).getCurrentTabPosition());
        assertFalse(home.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).isHidden());

        // ... and with none, the notice of the minimum amount.
        tap(((BottomBarView) home.findViewById(R.id.bottomBar)).getTabAtPosition(0));
        // The tap above returns to the home tab. The reload and the next tap then happen there
        // with no paying bill and no installments.
        a.hasPayingBill = false;
        a.installments.clear();
        resume();
        tap(home, R.id.home_apply_textView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.home_dialog_500),
                ((TextView) dialog.findViewById(R.id.dialog_content_textView)).getText().toString());
        // The minimum-amount notice only informs; no screen opens.
        assertNull(next(home));
    }

    @Test
    public void activateButtonStartsActivationOrShowsItsProgress() {
        Account a = signIn(MOBILE);
        HomeActivity home = home();
        // The limit-manage link stays hidden while the account has no activated limit.
        assertEquals(View.GONE, home.findViewById(R.id.home_limit_manage_textView).getVisibility());
        tap(home, R.id.home_active_textView);
        assertEquals(ActiveinfoHomeActivity.class.getName(), opened(home));
        tap(home, R.id.home_apply_textView);
        assertEquals(ActiveinfoHomeActivity.class.getName(), opened(home));

        a.quotaStatus = 1;
        // With activation in progress and an apply time, the money label shows the in-progress
        // text. Both buttons then lead to the result screen instead of activation.
        a.quotaApplyTime = "2024-05-01 10:00";
        resume();
        assertEquals(home.getString(R.string.home_active_ing), text(home, R.id.home_money_textView));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_yimei_active_label_imageView).getVisibility());
        tap(home, R.id.home_active_textView);
        assertEquals(ActiveResultActivity.class.getName(), opened(home));
        tap(home, R.id.home_apply_textView);
        assertEquals(ActiveResultActivity.class.getName(), opened(home));
    }

    @Test
    public void installmentButtonFollowsTheApplicationsStatus() {
        Account a = activated();
        Map<String, Object> installment = json("installment_id", 9, "installment_status", 0, "need_supply", true,
                "amount", "3000.00", "apply_time", "2024-06-01");
        a.installments.add(installment);
        HomeActivity home = home();
        // Each row holds installment_status, need_supply, the status text, the button text and the
        // screen the button opens. The rows change the map the account holds, and resume makes the
        // tab fetch it again.
        Object[][] cases = {
                {0, true, "审核中", "补充资料", FurtherInformationListActivity.class},
                {0, false, "审核中", "查看详情", ApplyDetailActivity.class},
                {1, false, "申请通过", "申请放款", ApplyLoanActivity.class},
                {2, false, "申请失败", "查看详情", ApplyDetailActivity.class}};
        for (Object[] c : cases) {
            installment.put("installment_status", c[0]);
            installment.put("need_supply", c[1]);
            resume();
            // Amount and apply_time stay the same for every status, and the date field shows
            // apply_time for all four.
            assertEquals("3000.00", text(home, R.id.home_apply_amount_textView));
            assertEquals("2024-06-01", text(home, R.id.home_last_pay_day_textView));
            assertEquals(c[2], text(home, R.id.home_apply_status_textView));
            assertEquals(c[3], text(home, R.id.home_operator_textView));
            tap(home, R.id.home_operator_textView);
            assertEquals(((Class<?>) c[4]).getName(), opened(home));
        }
        // A loaned installment turns the button into repayment, which opens a web page.
        a.installments.set(0, loaned());
        resume();
        tap(home, R.id.home_operator_textView);
        assertEquals(H5Activity.class.getName(), opened(home));
    }

    @Test
    public void limitNoticeNeedsNoSignIn() {
        HomeActivity home = home();
        tap(home, R.id.home_yimei_limit_notice_imageView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.home_dialog_limit_notice),
                ((TextView) dialog.findViewById(R.id.dialog_content_textView)).getText().toString());
        // The notice has only its confirm button, and confirming closes it.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_cancel).getVisibility());
        tap(dialog.findViewById(R.id.dialog_btn_auth));
        assertFalse(dialog.isShowing());
    }
}
