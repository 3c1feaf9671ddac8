/*
 * Walks each deposit-account job from the screen a user starts it on: showing the account,
 * changing or resetting the password, closing, opening, granting, cancelling and changing the
 * authorisation, listing cards and setting the default, binding cards, changing phones and
 * completing a card's details. Tests seed an Account and the saved home info with opened or
 * saveHome, open a screen with start, follow taps into the next screen with opens, and act on the
 * deposit system's H5 pages over plain HTTP through submitPage. Assertions then read the Account
 * fields that the submission changed, so the order is seed, start, tap, open, submit, check.
 */
package cn.alvirex.card.mvp.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;
import java.util.Scanner;

import backend.Account;
import backend.DepositRoutes;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.mine.ui.DepositBankActivity;
import cn.alvirex.card.mvp.mine.ui.DepositChangeActivity;
import cn.alvirex.card.mvp.mine.ui.DepositChangeBankMobileActivity;
import cn.alvirex.card.mvp.mine.ui.DepositChangeMobileActivity;
import cn.alvirex.card.mvp.mine.ui.DepositCompletionActivity;
import cn.alvirex.card.mvp.mine.ui.DepositOpenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit-account jobs, each from the screen a user starts it on, the backend stand-in behind. */
public class DepositJobsTest extends AppTest {
    /**
     * Card every opened account gets; its last four digits, 1234, appear in the row name.
     */
    static final String CARD = "6222020000001234";

    /** An opened, authorised deposit account with one card, and the home info the home screen saved. */
    static Account opened(String mobile) {
        Account a = signIn(mobile);
        // Status 3 with entrust status 1 is what the deposit screen shows as an opened, authorised
        // account; closeTheAccount expects 1 and 0 after closing.
        a.cunguanStatus = 3;
        a.cunguanEntrustStatus = 1;
        // Term is stored as year, month and day digits and the limit as a plain decimal; the
        // screens reformat the term with dashes or with 年月日 and give the limit thousands
        // separators and 元.
        a.entrustTerm = "20491231";
        a.entrustLimit = "3000000.00";
        a.cunguanUserName = "张三";
        a.cunguanMobile = mobile;
        // true makes this card the default; it then sits at index 0 of a.cunguanCards, which later
        // tests edit.
        DepositRoutes.addCard(backend.state, a, CARD, mobile, true);
        // Saved last so the home info carries the statuses just set; a test that changes them
        // afterwards calls saveHome again, as closeTheAccount does.
        saveHome(a);
        return a;
    }

    static void saveHome(Account a) {
        Home home = new Home();
        home.setCunguan_status(a.cunguanStatus);
        home.setCunguan_entrust_status(a.cunguanEntrustStatus);
        AppPrefs.saveHomeInfo(RuntimeEnvironment.getApplication(), home);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // settle runs once more after setup so the first answers can land before views are read.
        settle();
        return activity;
    }

    /** The next screen the activity opens, waiting out the deposit system's queued and running answers. */
    static Intent opens(Activity activity, Class<?> screen) {
        // Twelve-second cap: settle repeats until an activity start is recorded or time runs out;
        // peek leaves the intent in place for next to take.
        long end = System.currentTimeMillis() + 12000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) settle();
        Intent intent = next(activity);
        // If nothing started before the deadline, this fails with a message rather than a null
        // pointer on the line below.
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The deposit system's page that the H5 screen was opened with: checks it is the one titled, then fills its form. */
    static String submitPage(Intent h5, String title, String form) throws Exception {
        String url = h5.getStringExtra("url");
        // The H5 screen must have been pointed at a page under the backend's cunguan/pages/ path;
        // the URL is the failure message.
        assertTrue(url, url.startsWith(backend.baseUrl() + "cunguan/pages/"));
        // A GET first proves the page is the expected one by its title text, before any form is
        // posted.
        assertTrue(read((HttpURLConnection) new URL(url).openConnection()).contains(title));
        // A fresh connection is needed for the POST, since an HttpURLConnection serves one
        // request.
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        // The body is sent url-encoded as UTF-8 bytes, so callers pass values already
        // percent-encoded, as openAnAccount does for the name.
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The response body is returned so a test can check what the page answers, such as the
        // callback script.
        return read(post);
    }

    static String read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at input start, so the whole body comes back as one
            // token; an empty body makes next throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the row of the list dialog showing last. */
    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_recyclerView);
        // Measuring and laying out in a 1000 by 2000 box creates the view holders; without a
        // layout pass findViewHolderForAdapterPosition has none to return and the tap would fail.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static View row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rl_deposit_bank_list);
        list.measure(0, 0);
        // Same layout pass as pick but taller, so every card row and the row after the cards get
        // holders.
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 means the whole row, used to tap the row that follows the cards.
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void depositScreenShowsTheAccountAndLeadsToTheOtherScreens() {
        Account a = opened("13800000001");
        DepositActivity screen = start(DepositActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_opened_layout).getVisibility());
        // The stored term comes back with dashes, and the limit is shown unchanged with two
        // decimals and no separators.
        assertEquals("2049-12-31", text(screen, R.id.deposit_end_date_textView));
        assertEquals("3000000.00", text(screen, R.id.deposit_limit_textView));

        tap(screen, R.id.deposit_modify_state_layout);
        Intent change = opens(screen, DepositChangeActivity.class);
        // The change screen gets term and limit as formatted text and the entrust status as an
        // int; the -1 default exposes a missing extra.
        assertEquals("2049年12月31日", change.getStringExtra("dateKey"));
        assertEquals("3,000,000.00元", change.getStringExtra("limitKey"));
        assertEquals(1, change.getIntExtra("statusKey", -1));
        tap(screen, R.id.deposit_change_mobile_layout);
        Intent mobile = opens(screen, DepositChangeMobileActivity.class);
        assertEquals(a.mobile, mobile.getStringExtra("intent_key_mobile"));
        assertEquals("张三", mobile.getStringExtra("intent_key_user_name"));
        tap(screen, R.id.deposit_card_list_layout);
        opens(screen, DepositBankActivity.class);
    }

    @Test
    public void changeAndResetThePasswordOnTheDepositSystemsPage() throws Exception {
        Account a = opened("13800000002");
        DepositActivity screen = start(DepositActivity.class, null);
        tap(screen, R.id.deposit_modify_password_layout);
        Intent h5 = opens(screen, DepositH5Activity.class);
        assertEquals("存管账户管理", h5.getStringExtra("title"));
        // The page's answer carries the appAndroid.callBack script, and the submitted password
        // lands on the account.
        assertTrue(submitPage(h5, "设置交易密码", "password=135790").contains("appAndroid.callBack"));
        assertEquals("135790", a.cunguanPassword);

        tap(screen, R.id.deposit_find_password_layout);
        // Reset reaches the same titled page as change; only the tapped layout differs.
        submitPage(opens(screen, DepositH5Activity.class), "设置交易密码", "password=246800");
        assertEquals("246800", a.cunguanPassword);
    }

    @Test
    public void closeTheAccount() throws Exception {
        Account a = opened("13800000003");
        DepositActivity screen = start(DepositActivity.class, null);
        tap(screen, R.id.deposit_close_layout);
        // Closing posts an empty form; the page needs no input.
        submitPage(opens(screen, DepositH5Activity.class), "注销存管账户", "");
        assertEquals(1, a.cunguanStatus);
        assertEquals(0, a.cunguanEntrustStatus);

        // Re-saved so the home info holds the closed statuses before the screen is started again.
        saveHome(a);
        screen = start(DepositActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_none_layout).getVisibility());
        assertEquals(screen.getString(R.string.deposit_no_open), text(screen, R.id.deposit_not_open_title_textView));
        tap(screen, R.id.deposit_open_layout);
        opens(screen, DepositOpenActivity.class);
    }

    @Test
    public void openAnAccount() throws Exception {
        Account a = signIn("13800000004");
        a.cunguanStatus = 1;
        DepositOpenActivity screen = start(DepositOpenActivity.class, null);
        // pick(0) on the date list chooses the end of the year ten years ahead; the test computes
        // that year the same way, so it holds whenever it runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 10;
        tap(screen, R.id.deposit_open_date_textView);
        pick(0);
        assertEquals(year + "年12月31日", text(screen, R.id.deposit_open_date_textView));
        tap(screen, R.id.deposit_open_date_limit);
        pick(0);
        // The first limit choice shows as 2,000,000元 and reaches the account as 2000000.00 once
        // the page is submitted.
        assertEquals("2,000,000元", text(screen, R.id.deposit_open_date_limit));
        tap(screen, R.id.deposit_protocol_textView);
        // The protocol link's screen is taken off the queue with next, so that opens below sees
        // the H5 start.
        assertEquals("存管管理委托书", next(screen).getStringExtra("title"));
        tap(screen, R.id.deposit_agreement_checkbox);
        tap(screen, R.id.deposit_next_btn);

        Intent h5 = opens(screen, DepositH5Activity.class);
        assertEquals("开通存管账户", h5.getStringExtra("title"));
        // The open screen finishes as it hands over to the H5 page.
        assertTrue(screen.isFinishing());
        // The form supplies name, card, card phone and password; the name is given
        // percent-encoded.
        submitPage(h5, "开通存管账户", "user_name=%E6%9D%8E%E5%9B%9B&bank_no=6228480000005678&card_phone_no=13900000004&password=123456");
        assertEquals(3, a.cunguanStatus);
        assertEquals(1, a.cunguanEntrustStatus);
        // The term picked on the native screen reaches the account as the year plus 1231, so the
        // page submission carries the earlier choices.
        assertEquals(year + "1231", a.entrustTerm);
        assertEquals("2000000.00", a.entrustLimit);

        DepositActivity deposit = start(DepositActivity.class, null);
        assertEquals(year + "-12-31", text(deposit, R.id.deposit_end_date_textView));
        assertEquals("2000000.00", text(deposit, R.id.deposit_limit_textView));
    }

    @Test
    public void grantTheAuthorisationFromTheDepositScreensDialog() throws Exception {
        Account a = opened("13800000005");
        // Entrust status 0 with term and limit cleared gives an opened but unauthorised account;
        // saveHome again so the home info matches.
        a.cunguanEntrustStatus = 0;
        a.entrustTerm = a.entrustLimit = "";
        saveHome(a);
        DepositActivity screen = start(DepositActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_to_auth_layout).getVisibility());
        // The deposit screen raises a dialog by itself for this state; its auth button leads to
        // the change screen with status 0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_btn_auth));
        Intent intent = opens(screen, DepositChangeActivity.class);
        assertEquals(0, intent.getIntExtra("statusKey", -1));

        DepositChangeActivity change = start(DepositChangeActivity.class, intent);
        // With status 0 there is nothing to cancel, so the toolbar's right action is not shown.
        assertFalse(change.findViewById(R.id.toolbar_right).isShown());
        // pick(1) chooses the year twenty years ahead; no limit is picked here, and the account
        // ends with 5000000.00.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 20;
        tap(change, R.id.deposit_open_date_textView);
        pick(1);
        tap(change, R.id.deposit_next_btn);
        Intent h5 = opens(change, DepositH5Activity.class);
        assertEquals("授权管理", h5.getStringExtra("title"));
        submitPage(h5, "授权管理", "");
        assertEquals(1, a.cunguanEntrustStatus);
        assertEquals(year + "1231", a.entrustTerm);
        assertEquals("5000000.00", a.entrustLimit);
    }

    @Test
    public void cancelTheAuthorisation() throws Exception {
        Account a = opened("13800000006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositChangeActivity.class)
                .putExtra("dateKey", "2049年12月31日").putExtra("limitKey", "3,000,000.00元").putExtra("statusKey", 1);
        DepositChangeActivity change = start(DepositChangeActivity.class, intent);
        tap(change, R.id.toolbar_right);
        // The right action asks first; dialog_btn_cancel is the confirming button, after which the
        // H5 page opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_cancel));
        submitPage(opens(change, DepositH5Activity.class), "授权管理", "");
        assertEquals(0, a.cunguanEntrustStatus);
        // Cancelling clears the term to an empty string as well as the status.
        assertEquals("", a.entrustTerm);
    }

    /** A refused cancellation leaves the screen as it was: next then sends the change, not the cancellation again. */
    @Test
    public void changeTheAuthorisationAfterARefusedCancellation() throws Exception {
        Account a = opened("13800000013");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositChangeActivity.class)
                .putExtra("dateKey", "2049年12月31日").putExtra("limitKey", "3,000,000.00元").putExtra("statusKey", 1);
        DepositChangeActivity change = start(DepositChangeActivity.class, intent);
        // Changed after the screen opened, so the screen still offers cancellation while the
        // backend refuses it with a toast.
        a.cunguanEntrustStatus = 0;
        tap(change, R.id.toolbar_right);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_cancel));
        settle();
        assertEquals("存管账户尚未授权", ShadowToast.getTextOfLatestToast());

        int year = Calendar.getInstance().get(Calendar.YEAR) + 20;
        tap(change, R.id.deposit_open_date_textView);
        pick(1);
        // Next now sends the change: the page opened is the authorisation one and the account
        // gains a new term.
        tap(change, R.id.deposit_next_btn);
        submitPage(opens(change, DepositH5Activity.class), "授权管理", "");
        assertEquals(1, a.cunguanEntrustStatus);
        assertEquals(year + "1231", a.entrustTerm);
    }

    @Test
    public void bankCardsListAndDefault() {
        Account a = opened("13800000007");
        Map<String, Object> second = DepositRoutes.addCard(backend.state, a, "6217000000009999", "13800000007", false);
        DepositBankActivity screen = start(DepositBankActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rl_deposit_bank_list);
        // Three rows for two cards: the extra row follows the cards and, as
        // bankCardsBindAndChangeThePhone shows, opens binding.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("工商银行(1234)", ((TextView) row(screen, 0, R.id.bank_card_name_textView)).getText().toString());
        // addCard puts the second card after the default one, so it is row 1.
        assertEquals("建设银行(9999)", ((TextView) row(screen, 1, R.id.bank_card_name_textView)).getText().toString());

        tap(row(screen, 1, R.id.bank_card_default_layout));
        // The answer can come late; settle repeats for up to twelve seconds until row 0 shows its
        // default layout.
        long end = System.currentTimeMillis() + 12000;
        while (!row(screen, 0, R.id.bank_card_default_layout).isShown() && System.currentTimeMillis() < end) settle();
        // The backend's own card map proves the default moved, apart from what the rows show.
        assertEquals(true, second.get("is_default"));
        assertTrue(row(screen, 0, R.id.bank_card_default_layout).isShown());
        assertFalse(row(screen, 1, R.id.bank_card_default_layout).isShown());
    }

    /** The list reload polls with no dialog up while the user sets a default: each asks after its own job. */
    @Test
    public void setADefaultWhileTheListReloadPolls() {
        Account a = opened("13800000012");
        Map<String, Object> second = DepositRoutes.addCard(backend.state, a, "6217000000009999", "13800000012", false);
        ActivityController<DepositBankActivity> controller = Robolectric.buildActivity(DepositBankActivity.class).setup();
        DepositBankActivity screen = controller.get();
        settle();
        // Marks the next list answer as queued; pause and resume make the screen ask for the list
        // again, so that reload is still polling when the default is tapped.
        a.cunguanListQueued = true;
        controller.pause().resume();
        settle();
        tap(row(screen, 1, R.id.bank_card_default_layout));
        // A longer wait than elsewhere, since two jobs poll at once.
        long end = System.currentTimeMillis() + 15000;
        while (!row(screen, 0, R.id.bank_card_default_layout).isShown() && System.currentTimeMillis() < end) settle();
        // No toast means neither job took the other's answers for its own.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(true, second.get("is_default"));
        assertTrue(row(screen, 0, R.id.bank_card_default_layout).isShown());
    }

    @Test
    public void bankCardsBindAndChangeThePhone() throws Exception {
        Account a = opened("13800000008");
        DepositBankActivity screen = start(DepositBankActivity.class, null);
        tap(row(screen, 1, 0));
        Intent h5 = opens(screen, DepositH5Activity.class);
        assertEquals("银行卡管理", h5.getStringExtra("title"));
        // Binding answers with a page naming deposit_bank_list, and the account then holds two
        // cards.
        assertTrue(submitPage(h5, "绑定银行卡", "bank_no=6228480000005678&card_phone_no=13900000008").contains("deposit_bank_list"));
        assertEquals(2, a.cunguanCards.size());

        tap(row(screen, 0, R.id.bank_card_change_layout));
        // Without a need_page flag on the card, row 0's change layout goes straight to the H5
        // page; changeACardsReservedPhone sets the flag to get the native screen first.
        submitPage(opens(screen, DepositH5Activity.class), "变更预留手机号", "card_phone_no=13700000008");
        assertEquals("13700000008", a.cunguanCards.get(0).get("card_phone_no"));
    }

    @Test
    public void changeACardsReservedPhone() throws Exception {
        Account a = opened("13800000009");
        a.cunguanCards.get(0).put("need_page", true);
        DepositBankActivity bank = start(DepositBankActivity.class, null);
        tap(row(bank, 0, R.id.bank_card_change_layout));
        DepositChangeBankMobileActivity screen = start(DepositChangeBankMobileActivity.class,
                opens(bank, DepositChangeBankMobileActivity.class));
        // The mobile is masked to its first three and last four digits.
        assertEquals("当前手机号：138****0009", text(screen, R.id.deposit_mobile_number_textView));
        // The user types the account's own mobile before submitting.
        type(screen, R.id.deposit_my_mobile_et, a.mobile);
        tap(screen, R.id.deposit_submit_btn);
        submitPage(opens(screen, DepositH5Activity.class), "变更预留手机号", "card_phone_no=13600000009");
        assertEquals("13600000009", a.cunguanCards.get(0).get("card_phone_no"));
    }

    @Test
    public void changeTheRegisteredPhone() throws Exception {
        Account a = opened("13800000010");
        DepositActivity deposit = start(DepositActivity.class, null);
        tap(deposit, R.id.deposit_change_mobile_layout);
        DepositChangeMobileActivity screen = start(DepositChangeMobileActivity.class, opens(deposit, DepositChangeMobileActivity.class));
        assertEquals("当前手机号：138****0010", text(screen, R.id.deposit_mobile_number_textView));
        // The number typed here is what the account ends with; the page form itself sends nothing.
        type(screen, R.id.deposit_my_mobile_et, "13500000010");
        tap(screen, R.id.deposit_submit_btn);
        submitPage(opens(screen, DepositH5Activity.class), "变更注册手机号", "");
        assertEquals("13500000010", a.cunguanMobile);
    }

    @Test
    public void completeACardsDetails() {
        Account a = signIn("13800000011");
        // Status 2 makes the deposit screen show the not-active title, and its open layout then
        // leads to the card list.
        a.cunguanStatus = 2;
        a.cunguanUserName = "王五";
        // No phone on the card, so its row offers 补全资料 instead of a phone change.
        Map<String, Object> card = DepositRoutes.addCard(backend.state, a, CARD, null, true);
        saveHome(a);
        DepositActivity deposit = start(DepositActivity.class, null);
        assertEquals(deposit.getString(R.string.deposit_no_active), text(deposit, R.id.deposit_not_open_title_textView));
        tap(deposit, R.id.deposit_open_layout);
        DepositBankActivity bank = start(DepositBankActivity.class, opens(deposit, DepositBankActivity.class));
        assertEquals("补全资料", ((TextView) row(bank, 0, R.id.bank_card_change_textView)).getText().toString());
        tap(row(bank, 0, R.id.bank_card_change_layout));
        DepositCompletionActivity screen = start(DepositCompletionActivity.class, opens(bank, DepositCompletionActivity.class));
        // Masking keeps the first four and last eight digits, hiding 0200, and the user types
        // exactly those four digits back.
        assertEquals("6222****00001234", text(screen, R.id.deposit_completion_no_textView));
        type(screen, R.id.deposit_completion_card_et, "0200");
        type(screen, R.id.deposit_completion_mobile_et, "13900000011");
        tap(screen, R.id.deposit_submit_btn);
        // Completion returns to the deposit screen without an H5 page, finishes itself, and the
        // saved home info already holds status 3.
        opens(screen, DepositActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(3, AppPrefs.getHomeInfo(screen).getCunguan_status());
        assertEquals(true, card.get("is_bind"));
        assertEquals(3, a.cunguanStatus);
    }
}
