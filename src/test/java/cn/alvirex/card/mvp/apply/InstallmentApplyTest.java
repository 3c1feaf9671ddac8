/*
 * Tests the installment application page, walked through as an applicant would. The flow opens the
 * page for a clinic, picks projects through the chooser and item screens, types an amount and
 * picks a period, uploads two photos, optionally scans a privilege card, then submits. Each test
 * reads back either what the page shows or what the backend saved. The helpers come from
 * Applicant: open, pick, period, fill and photo. The backend's state and Camera are shared between
 * tests, so each test sets them up first and Camera is cleared after every test.
 */
package cn.alvirex.card.mvp.apply;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Backend;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.apply.ui.ChooseActivity;
import cn.alvirex.card.mvp.apply.ui.ChooseItemActivity;
import cn.alvirex.card.mvp.apply.ui.InstallmentActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.ScannerActivity;
import standin.Camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for an installment, on the application page, and the rules it rests on. */
public class InstallmentApplyTest extends Applicant {

    /**
     * Runs after every test, so that a QR picture one test showed to Camera is not read by the
     * next test's scanner.
     */
    @After
    public void clearCamera() {
        Camera.clear();
    }

    /**
     * The application's LocationManager, whose shadow lets a test see the registered listeners or
     * preset a last known location.
     */
    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The applicant has used 25000 of the account's credit. Location is denied first, so the page
     * must ask for it when it opens.
     */
    @Test
    public void pageShowsTheHospitalItsLimitAndBankAndAsksForTheLocation() {
        applicant().usedAmount = 25000;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        InstallmentActivity page = open(SKIN_CLINIC).get();
        assertEquals("美丽人生医疗美容医院", text(page, R.id.tv_hospital_name));
        // The hospital allows 50000; the account has 35000 left.
        assertEquals("35000.00", text(page, R.id.tv_max_amount));
        assertEquals("招商银行(6789)", text(page, R.id.tv_bank));
        // The dialog shown on opening repeats the same available amount.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("35000.00", ((TextView) dialog.findViewById(R.id.tv_content_second_r)).getText().toString());

        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // Only the low 16 bits are compared, so the page's request code 5 still matches if the
        // activity set higher bits on the request.
        assertEquals(5, asked.requestCode & 0xffff);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Both permissions are granted (0 is PERMISSION_GRANTED). Once the result is delivered,
        // the page should start listening on GPS.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        settle();
        assertFalse(shadowOf(locations()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /**
     * Covers the whole chip life cycle: a project picked from the lists, one typed by hand, and
     * removing them one by one until none is left.
     */
    @Test
    public void projectsAreChosenOrTypedAndShownAsChipsThatRemoveThemselves() {
        applicant();
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        InstallmentActivity page = c.get();
        tap(page, R.id.tv_project);
        // The hand-filled project is the input box, not a row.
        ChooseActivity choose = build(ChooseActivity.class, next(page));
        // The chooser lists the clinic's projects in their backend order.
        assertEquals(Arrays.asList("皮肤美容", "整形外科"), names(list(choose, R.id.rl_myeducation_list)));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.et_custom).getVisibility());
        tap(row(list(choose, R.id.rl_myeducation_list), "整形外科"));
        ChooseItemActivity items = build(ChooseItemActivity.class, next(choose));
        assertEquals(Arrays.asList("双眼皮", "隆鼻"), names(list(items, R.id.rl_myeducation_list)));
        tap(row(list(items, R.id.rl_myeducation_list), "双眼皮"));
        // Tapping an item closes both the item screen and the chooser, which returns the user to
        // the page.
        assertTrue(choose.isFinishing() && items.isFinishing());
        // The page is paused and resumed, as when coming back from the chooser, before its chips
        // are read.
        c.pause().resume();
        RecyclerView chips = list(page, R.id.rv_product);
        // The add chip always stays last, after the chosen projects.
        assertEquals(Arrays.asList("双眼皮", "添加项目"), names(chips));
        tap(row(chips, "添加项目"));
        choose = build(ChooseActivity.class, next(page));
        ((EditText) choose.findViewById(R.id.et_custom)).setText("水光针");
        tap(choose, R.id.tv_submit);
        c.pause().resume();
        // A typed project is added before the add chip, after the ones already there.
        assertEquals(Arrays.asList("双眼皮", "水光针", "添加项目"), names(chips));

        tap(row(chips, "双眼皮"));
        assertEquals(Arrays.asList("水光针", "添加项目"), names(chips));
        // Coming back to the page (from the bank page, say) keeps the chips and the projects' total.
        c.pause().resume();
        assertEquals(Arrays.asList("水光针", "添加项目"), names(chips));
        ((EditText) page.findViewById(R.id.et_money)).setText("12000");
        // 12000 is more than the one remaining project allows, so the page refuses the amount as
        // soon as it is typed.
        assertEquals("申请金额大于项目金额,请重新输入", ShadowToast.getTextOfLatestToast());

        // Removing the last project hides the chip list, shows the project field again and clears
        // the amount.
        tap(row(chips, "水光针"));
        assertEquals(View.GONE, chips.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_project).getVisibility());
        assertEquals("", text(page, R.id.et_money));
    }

    /** Gives the skin clinic's first project (皮肤美容) that many items, 美容项目1 and on. */
    @SuppressWarnings("unchecked")
    private static void skinItems(int count) {
        // For a count of 3 this builds ids 501 to 503, named 美容项目1 to 美容项目3, each with a max
        // amount of 1000.00. The tests call it before opening the page.
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) items.add(Backend.json("id", 500 + i, "name", "美容项目" + i, "max_amount", "1000.00"));
        ((List<Map<String, Object>>) backend.state.hospitals.get(SKIN_CLINIC).get("projects")).get(0).put("project_items", items);
    }

    /**
     * Six chips are added and the first is then removed, so the rows get rebound. Only the add
     * chip may carry the right-hand icon after that.
     */
    @Test
    public void onlyTheAddChipShowsTheAddIcon() {
        applicant();
        skinItems(6);
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        tap(c.get(), R.id.tv_project);
        pick(c, "皮肤美容", "美容项目1");
        for (int i = 2; i <= 6; i++) {
            tap(row(list(c.get(), R.id.rv_product), "添加项目"));
            pick(c, "皮肤美容", "美容项目" + i);
        }
        RecyclerView chips = list(c.get(), R.id.rv_product);
        tap(row(chips, "美容项目1"));
        for (View chip : rows(chips)) {
            TextView name = chip.findViewById(R.id.tv_installment_project);
            // Index 2 of getCompoundDrawables is the right-hand drawable. The chip's name is the
            // assertion message, so a failure names the wrong chip.
            assertEquals(name.getText().toString(), "添加项目".equals(name.getText().toString()), name.getCompoundDrawables()[2] != null);
        }
    }

    /**
     * With 30 items and an item list only 600 pixels high, scrolling reuses rows. The grey colour
     * must follow the chosen item and not stay on a reused row.
     */
    @Test
    public void onlyItemsAlreadyChosenAreGreyedWhileTheListScrolls() {
        applicant();
        skinItems(30);
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        tap(c.get(), R.id.tv_project);
        pick(c, "皮肤美容", "美容项目1");
        tap(row(list(c.get(), R.id.rv_product), "添加项目"));
        ChooseActivity choose = build(ChooseActivity.class, next(c.get()));
        tap(row(list(choose, R.id.rl_myeducation_list), "皮肤美容"));
        RecyclerView items = list(build(ChooseItemActivity.class, next(choose)), R.id.rl_myeducation_list);
        // The list is measured and laid out by hand at a fixed size, so that it creates only the
        // rows that fit and has to recycle them as it scrolls.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 600);
        // 30 scrolls of 100 pixels go well past the end of the list. After every scroll, each
        // visible row is checked.
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView name = items.getChildAt(i).findViewById(R.id.tv_activwinfo_text);
                // Only 美容项目1, chosen before the chooser was opened again, is grey (171, 171, 171).
                assertEquals(name.getText().toString(), "美容项目1".equals(name.getText().toString()),
                        name.getCurrentTextColor() == Color.rgb(171, 171, 171));
            }
            items.scrollBy(0, 100);
        }
    }

    /**
     * Amounts up to and including 20000 offer 6, 9 and 12 periods. Above that, 3, 18 and 24 are
     * added after them. Each period call gives an amount and a period to pick, and its result is
     * compared with the periods offered.
     */
    @Test
    public void periodsOfferedFollowTheAmount() {
        applicant();
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        InstallmentActivity page = c.get();
        tap(page, R.id.tv_project);
        pick(c, "整形外科", "隆鼻");
        List<String> upTo20000 = Arrays.asList("6期", "9期", "12期");
        List<String> all = Arrays.asList("6期", "9期", "12期", "3期", "18期", "24期");
        assertEquals(upTo20000, period(page, "15000", "12期"));
        // The picked period is what the stage field shows.
        assertEquals("12期", text(page, R.id.tv_stage));
        assertEquals(all, period(page, "25000", "24期"));
        assertEquals("24期", text(page, R.id.tv_stage));
        // 20000 itself still gets only the three shorter periods, while 21000 gets all six.
        assertEquals(upTo20000, period(page, "20000", "6期"));
        assertEquals(all, period(page, "21000", "18期"));
        assertEquals("18期", text(page, R.id.tv_stage));
    }

    @Test
    public void amountTakesDigitsOnlyAfterComingBackToThePage() {
        applicant();
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        tap(c.get(), R.id.tv_project);
        pick(c, "整形外科", "隆鼻");
        EditText money = c.get().findViewById(R.id.et_money);
        // The keys A, 1, 5 and 0 are pressed in turn. The letter is dropped and the digits remain.
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0}) {
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("150", money.getText().toString());
    }

    /**
     * Storage is granted beforehand, so tapping the ID card area opens the system picker directly.
     */
    @Test
    public void bothPhotosAreCompressedUploadedAndMarked() {
        // (the album screens, for a first photo before the storage grant, are in yimeistaging.AlbumTest)
        applicant();
        InstallmentActivity page = open(SKIN_CLINIC).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(page, R.id.rl_idcard);
        Intent picker = next(page);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker returns a local picture file. Compressing and uploading it finishes later, so
        // the test waits for the uploaded label.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor(() -> "已上传".equals(text(page, R.id.tv_upload_card)));
        // Once uploaded, the ID card area stops taking taps, and the plan photo is still marked as
        // not uploaded.
        assertFalse(page.findViewById(R.id.rl_idcard).isClickable());
        assertEquals("未上传", text(page, R.id.tv_upload_book));
        photo(page, R.id.rl_plan, R.id.tv_upload_book);
    }

    /**
     * The card row stays hidden until a scanned card is accepted.
     */
    @Test
    public void privilegeCardScannedIsAppliedAndItsAmountShown() {
        applicant();
        InstallmentActivity page = open(SKIN_CLINIC).get();
        assertEquals(View.GONE, page.findViewById(R.id.rl_card).getVisibility());
        tap(page, R.id.tv_card_use);
        Intent scan = next(page);
        // The page asks the scanner for scan type "3", and the scanner answers with result code 3,
        // which the page is handed back.
        assertEquals("3", scan.getStringExtra("type"));
        Camera.show(qr("TQK500A1"));
        ScannerActivity scanner = build(ScannerActivity.class, scan);
        assertEquals(3, shadowOf(scanner).getResultCode());
        shadowOf(page).receiveResult(scan, 3, shadowOf(scanner).getResultIntent());
        waitFor(() -> page.findViewById(R.id.rl_card).getVisibility() == View.VISIBLE);
        // The card's amount is shown, and the no-card row is hidden in favour of the card row.
        assertEquals("500.00", text(page, R.id.tv_privilege_money));
        assertEquals(View.GONE, page.findViewById(R.id.rl_un_card).getVisibility());
    }

    @Test
    public void cardHelpAndBankDialogsShowAndTheBankOneLeadsToTheDepositAccount() {
        applicant();
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        InstallmentActivity page = c.get();
        tap(page, R.id.tv_card_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("特权卡使用说明", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        // The help dialog's yes button only closes it.
        tap(help.findViewById(R.id.btn_yes));
        assertFalse(help.isShowing());

        tap(page, R.id.ll_bank);
        Dialog bank = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.installment_dialog_bank_info),
                ((TextView) bank.findViewById(R.id.tv_content_second_l)).getText().toString());
        // The bank dialog's no button leads to the deposit account screen.
        tap(bank.findViewById(R.id.btn_no));
        assertEquals(DepositActivity.class.getName(), next(page).getComponent().getClassName());
        // Stopping the page must also close the bank dialog it left open.
        c.pause().stop();
        assertFalse(bank.isShowing());
    }

    /**
     * A GPS location is set before the page opens, so the submission carries it.
     */
    @Test
    public void submittedApplicationIsPolledUntilDoneThenItsDetailOpens() {
        Account a = applicant();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // The provider is enabled and given a last known location, so the page has a fix without
        // waiting for updates.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        InstallmentActivity page = c.get();
        fill(c);
        tap(page, R.id.button);
        // The page finishes only once the submitted application is done, after which the detail
        // screen is started.
        await(page::isFinishing);

        Intent detail = next(page);
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given the same installment that the backend saved first for this
        // account.
        Installment shown = (Installment) detail.getSerializableExtra("installment");
        Map<String, Object> saved = a.installments.get(0);
        assertEquals(saved.get("installment_id"), shown.getInstallment_id());
        assertEquals("美丽人生医疗美容医院", saved.get("hospital_name"));
        assertEquals("隆鼻", saved.get("product_name"));
        // These values come from fill: the 隆鼻 project, 15000 and 12 periods, at the clinic's name.
        // A new application has status 0.
        assertEquals("15000.00", saved.get("amount"));
        assertEquals(12, saved.get("period_number"));
        assertEquals(0, saved.get("installment_status"));
        // The location is saved against the installment's id as latitude and longitude, joined by
        // a comma.
        assertEquals("31.2304,121.4737", a.applyLocations.get(shown.getInstallment_id()));
    }

    /**
     * Submitting checks the parts in a fixed order and names the first one missing: project,
     * amount, period, the hospital's available limit, the ID card photo, then the plan photo.
     */
    @Test
    public void submitNamesTheFirstMissingPart() {
        applicant();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        InstallmentActivity page = c.get();
        // Even the amount field refuses a tap until a project is chosen.
        tap(page, R.id.et_money);
        assertEquals("请选择申请项目", ShadowToast.getTextOfLatestToast());
        tap(page, R.id.button);
        assertEquals("请选择申请项目", ShadowToast.getTextOfLatestToast());
        tap(page, R.id.tv_project);
        pick(c, "整形外科", "隆鼻");
        tap(page, R.id.button);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_money)).setText("15000");
        tap(page, R.id.button);
        assertEquals("请选择期数", ShadowToast.getTextOfLatestToast());
        // A new amount asks for the period again.
        period(page, "15000", "12期");
        ((EditText) page.findViewById(R.id.et_money)).setText("16000");
        tap(page, R.id.button);
        assertEquals("请选择期数", ShadowToast.getTextOfLatestToast());
        // 60000 with 24 periods passes the period check but is over the hospital's available
        // amount.
        period(page, "60000", "24期");
        tap(page, R.id.button);
        assertEquals("您的申请金额大于当前医院可用额度,请重新选择项目", ShadowToast.getTextOfLatestToast());
        period(page, "16000", "9期");
        tap(page, R.id.button);
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        photo(page, R.id.rl_idcard, R.id.tv_upload_card);
        tap(page, R.id.button);
        assertEquals("请上传方案确认书照片", ShadowToast.getTextOfLatestToast());
        // Every submit was refused, so nothing was started.
        assertNull(next(page));
    }

    /**
     * TQK500A2 is marked used on the backend before the page opens, so scanning it is refused.
     */
    @Test
    public void refusalsOfCardsAndOfTheSubmissionAreShown() {
        Account a = applicant();
        backend.state.usedPrivilegeCards.add("TQK500A2");
        ActivityController<InstallmentActivity> c = open(SKIN_CLINIC);
        InstallmentActivity page = c.get();
        // Each pair is a scanned code and the toast the page must show for it.
        for (String[] card : new String[][]{{"TQK500A2", "该特权卡已被使用"}, {"NOT-A-CARD", "无效的特权卡"}}) {
            tap(page, R.id.tv_card_use);
            Intent scan = next(page);
            Camera.show(qr(card[0]));
            ScannerActivity scanner = build(ScannerActivity.class, scan);
            shadowOf(page).receiveResult(scan, 3, shadowOf(scanner).getResultIntent());
            waitFor(() -> card[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither refused card made the card row visible.
        assertEquals(View.GONE, page.findViewById(R.id.rl_card).getVisibility());

        // The card taken while the application was being filled in: the submission is refused.
        tap(page, R.id.tv_card_use);
        Intent scan = next(page);
        Camera.show(qr("TQK1000B1"));
        shadowOf(page).receiveResult(scan, 3, shadowOf(build(ScannerActivity.class, scan)).getResultIntent());
        waitFor(() -> "1000.00".equals(text(page, R.id.tv_privilege_money)));
        fill(c);
        // The card was accepted while the application was filled in, and is marked used only now,
        // just before submitting.
        backend.state.usedPrivilegeCards.add("TQK1000B1");
        tap(page, R.id.button);
        waitFor(() -> "该特权卡已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submission leaves the page open, and no installment is saved.
        assertFalse(page.isFinishing());
        assertTrue(a.installments.isEmpty());
        // The page is left as it was: its project's chip still removes it.
        tap(row(list(page, R.id.rv_product), "隆鼻"));
        assertEquals(View.GONE, page.findViewById(R.id.rv_product).getVisibility());

        // A hospital without privilege cards does not open the scanner; an unknown hospital is refused.
        InstallmentActivity dental = open(DENTAL_CLINIC).get();
        tap(dental, R.id.tv_card_use);
        assertEquals("暂时不可使用特权卡", ShadowToast.getTextOfLatestToast());
        assertNull(next(dental));
        // No hospital has id 999. The page reports that after loading and then has no project
        // chooser to open.
        InstallmentActivity unknown = build(InstallmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), InstallmentActivity.class).putExtra("hc_id", 999));
        waitFor(() -> "未找到该医院".equals(ShadowToast.getTextOfLatestToast()));
        // It has no projects to choose from.
        tap(unknown, R.id.tv_project);
        assertNull(next(unknown));
    }
}
