/*
 * Robolectric tests that drive the deposit-account screens against the in-process backend and
 * check the rules the deposit flows depend on. They cover a loading dialog that outlasts a queued
 * job, refusals that end at once, a cached home status shown before fresh account info, and each
 * form's local checks. Each test first sets fields on a backend Account, then starts a screen,
 * taps views and settles the main looper. It reads toasts, dialogs and started intents through
 * Robolectric shadows, using helpers from DepositJobsTest and AppTest.
 */
package cn.alvirex.card.mvp.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import backend.DepositRoutes;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.common.model.api.entity.DepositBankCard;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.mine.ui.DepositBankActivity;
import cn.alvirex.card.mvp.mine.ui.DepositChangeBankMobileActivity;
import cn.alvirex.card.mvp.mine.ui.DepositChangeMobileActivity;
import cn.alvirex.card.mvp.mine.ui.DepositCompletionActivity;
import cn.alvirex.card.mvp.mine.ui.DepositOpenActivity;

import static cn.alvirex.card.mvp.mine.DepositJobsTest.opened;
import static cn.alvirex.card.mvp.mine.DepositJobsTest.opens;
import static cn.alvirex.card.mvp.mine.DepositJobsTest.row;
import static cn.alvirex.card.mvp.mine.DepositJobsTest.saveHome;
import static cn.alvirex.card.mvp.mine.DepositJobsTest.start;
import static cn.alvirex.card.mvp.mine.DepositJobsTest.text;
import static cn.alvirex.card.mvp.mine.DepositJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the deposit jobs rest on: the deposit system's waiting answers, the status codes, the forms' checks. */
public class DepositRulesTest extends AppTest {

    @Test
    public void theLoadingStaysUpWhileTheJobWaitsAndRefusalsEndIt() {
        opened("13800000021");
        DepositActivity screen = start(DepositActivity.class, null);
        // Closing the deposit account goes to the deposit system as a queued job, so one settle
        // does not bring its answer.
        tap(screen, R.id.deposit_close_layout);
        // The dialog is read right after the tap and before settling, so it is the loading dialog
        // the tap raised, not one shown by a later answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        settle();
        assertTrue("queued: still loading", loading.isShowing());
        // peekNextStartedActivity leaves the queue as it is, so this only proves that no screen
        // has started while the job waits.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // Only after the job's answer has led to the H5 page may the loading dialog close; a
        // dialog that closed on the first settle would already have failed above.
        opens(screen, DepositH5Activity.class);
        assertFalse(loading.isShowing());

        // Asking with a card's details the deposit system does not hold is refused at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositChangeMobileActivity.class)
                .putExtra("intent_key_mobile", "13800000021").putExtra("intent_key_user_name", "李四");
        DepositChangeMobileActivity mobile = start(DepositChangeMobileActivity.class, intent);
        type(mobile, R.id.deposit_my_mobile_et, "13500000021");
        tap(mobile, R.id.deposit_submit_btn);
        loading = ShadowDialog.getLatestDialog();
        // A refusal needs no waiting: one settle brings the toast, closes the dialog the tap
        // raised and starts no next screen.
        settle();
        assertEquals("存管账户信息不符", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertNull(shadowOf(mobile).peekNextStartedActivity());

        // An account already open is told so; the screen stays.
        DepositOpenActivity open = start(DepositOpenActivity.class, null);
        // The agreement box is ticked first; without it the form stops locally with its own toast,
        // as formsCheckTheirFieldsBeforeSending shows, and the request never reaches the backend.
        tap(open, R.id.deposit_agreement_checkbox);
        tap(open, R.id.deposit_next_btn);
        settle();
        assertEquals("存管户已开通", ShadowToast.getTextOfLatestToast());
        // The refusal does not finish the opening screen.
        assertFalse(open.isFinishing());
    }

    /** The cached home info (home codes: 3 opened, 2 inactive, 1 to open) shows at once; the info (is_open, 1 active) follows. */
    @Test
    public void theCachedHomeStatusShowsFirstThenTheAccountsInfo() {
        // cunguanStatus 2 is the inactive state in the backend's home codes; the account's info
        // reports it only once the looper is settled.
        Account a = opened("13800000022");
        a.cunguanStatus = 2;
        DepositActivity screen = Robolectric.buildActivity(DepositActivity.class).create().start().resume().get();
        // Read before settling, so the opened layout seen here can only come from the cached home
        // info, not from the backend's status 2.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_opened_layout).getVisibility());
        // After settling, the info's inactive status replaces the cache: the opened layout hides,
        // the title says not active and the button offers to complete.
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.deposit_opened_layout).getVisibility());
        assertEquals(screen.getString(R.string.deposit_no_active), text(screen, R.id.deposit_not_open_title_textView));
        assertEquals(screen.getString(R.string.deposit_complete), text(screen, R.id.deposit_open_textView));

        // The cache now holds status 2 while the backend moves to 1 (to open), so the two sources
        // disagree and the title shows which one the screen is reading.
        saveHome(a);
        a.cunguanStatus = 1;
        ActivityController<DepositActivity> controller = Robolectric.buildActivity(DepositActivity.class).create().start().resume();
        screen = controller.get();
        // Before the window is made visible and the looper settled, the title still comes from the
        // cache, status 2.
        assertEquals(screen.getString(R.string.deposit_no_active), text(screen, R.id.deposit_not_open_title_textView));
        controller.visible();
        settle();
        // With the info's status 1 the title changes to not opened, and the open layout now leads
        // to the opening form.
        assertEquals(screen.getString(R.string.deposit_no_open), text(screen, R.id.deposit_not_open_title_textView));
        tap(screen, R.id.deposit_open_layout);
        opens(screen, DepositOpenActivity.class);

        // With the stored token emptied, each deposit screen finishes during setup instead of
        // staying up without an account.
        AppPrefs.setToken(RuntimeEnvironment.getApplication(), "");
        assertTrue(Robolectric.buildActivity(DepositActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(DepositBankActivity.class).setup().get().isFinishing());
    }

    @Test
    public void formsCheckTheirFieldsBeforeSending() {
        // Signed in but inactive (status 2), with one deposit card added through DepositRoutes and
        // the home info cached, so the screens can reach their forms.
        Account a = signIn("13800000023");
        a.cunguanStatus = 2;
        DepositRoutes.addCard(backend.state, a, "6222020000001234", null, true);
        saveHome(a);

        DepositOpenActivity open = start(DepositOpenActivity.class, null);
        // No settle comes before the assertion: the missing agreement is caught on the screen
        // itself, before any request.
        tap(open, R.id.deposit_next_btn);
        assertEquals("您还没有同意存管管理委托书", ShadowToast.getTextOfLatestToast());

        DepositBankActivity bank = start(DepositBankActivity.class, null);
        // Tapping the first card row's change layout starts the completion form; opens returns
        // that intent, which start then uses to build the form.
        tap(row(bank, 0, R.id.bank_card_change_layout));
        DepositCompletionActivity completion = start(DepositCompletionActivity.class, opens(bank, DepositCompletionActivity.class));
        // The completion form checks the card number first and then the mobile, each with its own
        // toast and no request, so an empty form reports only the card number.
        tap(completion, R.id.deposit_submit_btn);
        assertEquals("请完善卡号", ShadowToast.getTextOfLatestToast());
        type(completion, R.id.deposit_completion_card_et, "0201");
        tap(completion, R.id.deposit_submit_btn);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(completion, R.id.deposit_completion_mobile_et, "13900000023");
        tap(completion, R.id.deposit_submit_btn);
        // With both fields filled the request goes out, so a settle is needed; the backend refuses
        // the number as not matching its card, the form stays open and the account's status stays
        // 2.
        settle();
        assertEquals("卡号与存管银行卡不符", ShadowToast.getTextOfLatestToast());
        assertFalse(completion.isFinishing());
        assertEquals(2, a.cunguanStatus);

        // The card's registered phone is set on the backend map, then a Gson round trip turns the
        // map into a DepositBankCard with the field names the app parses, so the screen receives
        // it as its bank_card extra.
        a.cunguanCards.get(0).put("card_phone_no", "13900000023");
        DepositBankCard card = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(a.cunguanCards.get(0)), DepositBankCard.class);
        DepositChangeBankMobileActivity bankMobile = start(DepositChangeBankMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DepositChangeBankMobileActivity.class).putExtra("bank_card", card));
        type(bankMobile, R.id.deposit_my_mobile_et, "13900000000");
        tap(bankMobile, R.id.deposit_submit_btn);
        // The toast is read with no settle, so the typed number is rejected by the form before
        // anything is sent.
        assertEquals(bankMobile.getString(R.string.deposit_mobile_error_notice), ShadowToast.getTextOfLatestToast());

        // Started with no extras and submitted empty, the form answers with its mobile error and
        // starts no next screen.
        DepositChangeMobileActivity mobile = start(DepositChangeMobileActivity.class, null);
        tap(mobile, R.id.deposit_submit_btn);
        assertEquals(mobile.getString(R.string.deposit_mobile_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mobile).peekNextStartedActivity());
    }
}
