/*
 * Robolectric tests of the home screen's fourth tab: the signed-in header, the row buttons, the
 * signed-out state and the rows that wait for limit activation. myTab builds HomeActivity,
 * settles, taps tab 3 and returns that fragment's view. It also stores the activity in the home
 * field that opened uses to read the next started screen. Tests seed the account through signIn
 * and AppPrefs.saveLoginInfo before calling myTab, because the tab reads them when it loads.
 */
package cn.alvirex.card.mvp.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.installment.ui.HistoryInstallmentActivity;
import cn.alvirex.card.mvp.login.LoginActivity;
import cn.alvirex.card.mvp.message.ui.MessageActivity;
import cn.alvirex.card.mvp.mine.ui.ApplyRecordActivity;
import cn.alvirex.card.mvp.mine.ui.BankCardActivity;
import cn.alvirex.card.mvp.mine.ui.CancelLoanActivity;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.mine.ui.LimitManageActivity;
import cn.alvirex.card.mvp.mine.ui.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab: the user, the rows to the account's screens, settings and the service phone. */
public class MyTabTest extends AppTest {
    private HomeActivity home;

    /** Opens home and its "my" tab; the tab's view. */
    private View myTab() {
        // Keeps the update dialog away so taps reach the tab.
        backend.state.latestVersion = "1.0.0";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        tap(((BottomBarView) home.findViewById(R.id.bottomBar)).getTabAtPosition(3));
        settle();
        // Fragments are indexed by tab position, so index 3 is this tab.
        return home.getSupportFragmentManager().getFragments().get(3).getView();
    }

    private String opened() {
        return next(home).getComponent().getClassName();
    }

    @Test
    public void signedInTabShowsTheUserAndEachRowOpensItsScreen() {
        Account a = signIn(CreditTabTest.MOBILE);
        a.quotaStatus = 2;
        a.totalAmount = 10000;
        a.addMessage(5, true, "系统通知", "服务升级", null);
        // The stored login keeps the current token and adds an avatar address on the local backend
        // and the mobile. The header shows the mobile masked to its first three and last four
        // digits.
        AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), AppPrefs.getToken(RuntimeEnvironment.getApplication()),
                backend.baseUrl() + "icons/3", CreditTabTest.MOBILE);
        View tab = myTab();
        assertTrue(tab.findViewById(R.id.my_user_layout).isShown());
        assertEquals("138****0001", ((TextView) tab.findViewById(R.id.my_user_name)).getText().toString());
        ImageView avatar = tab.findViewById(R.id.my_avatar_imageView);
        // The avatar loads asynchronously, so waitFor polls until the placeholder drawable is
        // replaced.
        waitFor(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.photos);
        Drawable unread = ((ImageView) tab.findViewById(R.id.notice_imageView)).getDrawable();
        // The unread message turns the bell icon red.
        assertEquals(R.drawable.mine_notice_red_icon, shadowOf(unread).getCreatedFromResId());

        // Each row pairs a view id with the screen a tap opens. opened takes the started screens
        // in turn, so every assertion sees only its own tap.
        Object[][] rows = {
                {R.id.notice_imageView, MessageActivity.class},
                {R.id.my_history_bill_layout, HistoryInstallmentActivity.class},
                {R.id.my_history_record_layout, ApplyRecordActivity.class},
                {R.id.my_bank_card_layout, BankCardActivity.class},
                {R.id.my_deposit_layout, DepositActivity.class},
                {R.id.my_cancel_layout, CancelLoanActivity.class},
                {R.id.my_limit_layout, LimitManageActivity.class},
                {R.id.setting_imageView, SettingActivity.class}};
        for (Object[] row : rows) {
            tap(tab.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), opened());
        }
        // The service phone opens the dialler with the number from resources rather than placing a
        // call.
        tap(tab.findViewById(R.id.my_service_phone_textView));
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.my_mei_service_phone), dial.getDataString());
    }

    @Test
    public void signedInWithoutAStoredNumberTheRowsStillOpen() {
        Account a = signIn(CreditTabTest.MOBILE);
        a.addMessage(5, true, "系统通知", "服务升级", null);
        // Empty avatar and mobile are stored, yet the header still shows and the rows still open.
        AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), AppPrefs.getToken(RuntimeEnvironment.getApplication()), "", "");
        View tab = myTab();
        assertTrue(tab.findViewById(R.id.my_user_layout).isShown());
        Drawable unread = ((ImageView) tab.findViewById(R.id.notice_imageView)).getDrawable();
        assertEquals(R.drawable.mine_notice_red_icon, shadowOf(unread).getCreatedFromResId());
        tap(tab.findViewById(R.id.my_bank_card_layout));
        assertEquals(BankCardActivity.class.getName(), opened());
    }

    @Test
    public void signedOutRowsAskForSignInButSettingsOpen() {
        View tab = myTab();
        // Signed out, the login header shows. The rows send the user to sign-in, while settings
        // opens anyway.
        assertTrue(tab.findViewById(R.id.my_login_layout).isShown());
        tap(tab.findViewById(R.id.my_login_btn));
        assertEquals(LoginActivity.class.getName(), opened());
        tap(tab.findViewById(R.id.my_bank_card_layout));
        assertEquals(LoginActivity.class.getName(), opened());
        tap(tab.findViewById(R.id.setting_imageView));
        assertEquals(SettingActivity.class.getName(), opened());
    }

    @Test
    public void depositAndLimitRowsWaitForTheActivation() {
        Account a = signIn(CreditTabTest.MOBILE);
        View tab = myTab();
        // Signed in without activation, the limit row asks through a dialog whose confirm button
        // opens activation.
        tap(tab.findViewById(R.id.my_limit_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.my_active_dialog_title),
                ((TextView) dialog.findViewById(R.id.dialog_title_textView)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_btn_auth));
        assertEquals(ActiveinfoHomeActivity.class.getName(), opened());

        // While the limit is being activated, both rows only say so.
        a.quotaStatus = 1;
        // Switching to the credit tab and back lets this tab pick up the new status.
        tap(((BottomBarView) home.findViewById(R.id.bottomBar)).getTabAtPosition(0));
        settle();
        tap(((BottomBarView) home.findViewById(R.id.bottomBar)).getTabAtPosition(3));
        tap(tab.findViewById(R.id.my_deposit_layout));
        assertEquals("额度激活中，请稍等", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion reads the limit row's own toast.
        ShadowToast.reset();
        tap(tab.findViewById(R.id.my_limit_layout));
        assertEquals("额度激活中，请稍等", ShadowToast.getTextOfLatestToast());
        // Neither row opened a screen.
        assertNull(next(home));
    }
}
