/*
 * Walks the loan request screen from an approved installment to a submitted loan, passing through
 * the contracts screen. A test seeds an installment, opens ApplyLoanActivity with the id in a
 * bundle and checks the fee rows. Ticking the agreement box leads through a dialog to the
 * contracts screen. Its result is handed back by hand before the submit button is pressed. Backend
 * maps are edited after loading so that the server refuses a changed contract list or loan state.
 * A push intent with nested JSON, and an intent with no extras, cover the other ways the screen is
 * opened.
 */
package cn.alvirex.card.mvp.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.ui.ApplyContractActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyLoanActivity;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyLoanTest extends AppTest {

    static ApplyLoanActivity open(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("applyLoanActivity_bunder_dataid", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyLoanActivity.class)
                .putExtra("applyLoanActivity_bunder", bundle);
        ApplyLoanActivity loan = Robolectric.buildActivity(ApplyLoanActivity.class, intent).setup().get();
        // The screen counts as loaded once both sections are visible.
        waitFor(() -> loan.findViewById(R.id.RelativeLayout1).isShown() && loan.findViewById(R.id.linearlauout3).isShown());
        return loan;
    }

    /** The row at that position of a list, laid out as on screen. */
    static View item(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Unspecified measure, then a 1000 by 3000 layout, so rows within that height get holders;
        // a position past them gives null and throws.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 3000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static String row(Activity activity, int list, int position) {
        View item = item(activity, list, position);
        // The left and right texts are joined by one space, the form every assertion uses.
        return ((TextView) item.findViewById(R.id.tv_left)).getText() + " " + ((TextView) item.findViewById(R.id.tv_right)).getText();
    }

    static CheckBox box(Activity activity, int list, int position) {
        return item(activity, list, position).findViewById(R.id.cb_item);
    }

    /** Ticks the agreement box, then opens the contracts from its dialog. */
    static ApplyContractActivity openContracts(ApplyLoanActivity loan) {
        // Ticking the box brings up a dialog titled "签署合同". Its yes button starts the contracts
        // screen, which is then built from that intent.
        tap(loan, R.id.login_cb_agreement);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("签署合同", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(dialog.findViewById(R.id.btn_yes));
        Intent intent = next(loan);
        assertEquals(ApplyContractActivity.class.getName(), intent.getComponent().getClassName());
        ApplyContractActivity contracts = Robolectric.buildActivity(ApplyContractActivity.class, intent).setup().get();
        // The second list getting its adapter marks the contracts as loaded.
        waitFor(() -> ((RecyclerView) contracts.findViewById(R.id.recyclerView2)).getAdapter() != null);
        return contracts;
    }

    /** Hands the contracts screen's result back to the loan screen. */
    static void back(ApplyLoanActivity loan, ApplyContractActivity contracts) {
        assertTrue(contracts.isFinishing());
        // The result is delivered against a fresh intent for ApplyContractActivity, with the code
        // and data the contracts screen set before finishing.
        shadowOf(loan).receiveResult(new Intent(loan, ApplyContractActivity.class),
                shadowOf(contracts).getResultCode(), shadowOf(contracts).getResultIntent());
    }

    /** Waits for answers the server gives after its own delays (polling runs every 2 s). */
    static void waitLong(BooleanSupplier condition) {
        // A 15 s deadline. The condition is checked before each settle, and the assertion fails
        // once the deadline passes with the condition still false.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            settle();
        }
    }

    @Test
    public void confirmTheLoanAfterAcceptingItsContracts() {
        Account account = signIn("13800000011");
        Map<String, Object> installment = Installments.add(account, 31, 1, "12000.00", 12);
        ApplyLoanActivity loan = open(31);
        assertEquals("申请放款", ((TextView) loan.findViewById(R.id.toolbar_title)).getText().toString());
        // Rows are counted from 0 within each section.
        assertEquals("资金方 小美卡合作银行", row(loan, R.id.recyclerView1, 1));
        assertEquals("合同金额 ¥12000.00", row(loan, R.id.recyclerView1, 2));
        // The asserted figures agree: 12000.00 over 12 periods is 1000.00 principal each. The
        // 720.00 fee over 12 periods is 60.00 each, so 1060.00 is due per period.
        assertEquals("每期应还 ¥1060.00", row(loan, R.id.recyclerView2, 2));
        assertEquals("服务费", ((TextView) loan.findViewById(R.id.tv_title3)).getText().toString());
        assertEquals("服务费总额 ¥720.00", row(loan, R.id.recyclerView3, 0));
        assertEquals("支付方式 分期支付", row(loan, R.id.recyclerView3, 1));
        assertEquals("本金 ¥1000.00", row(loan, R.id.recyclerView4, 0));

        ApplyContractActivity contracts = openContracts(loan);
        assertEquals("借款合同", ((TextView) item(contracts, R.id.recyclerView, 0).findViewById(R.id.tv_text)).getText().toString());
        // cb_all ticks every contract in both lists. tv_yes then finishes with an accepted result,
        // which ticks the agreement on the loan screen.
        tap(contracts, R.id.cb_all);
        assertTrue(box(contracts, R.id.recyclerView, 0).isChecked());
        assertTrue(box(contracts, R.id.recyclerView2, 1).isChecked());
        tap(contracts, R.id.tv_yes);
        back(loan, contracts);
        assertTrue(((CheckBox) loan.findViewById(R.id.login_cb_agreement)).isChecked());

        tap(loan, R.id.button);
        Intent[] detail = new Intent[1];
        // The array lets the lambda keep the intent it found. The server answers the loan request
        // only after its own delays, hence the longer wait.
        waitLong(() -> (detail[0] = next(loan)) != null);
        assertEquals(ApplyDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertTrue(loan.isFinishing());
        // The backend moves the installment to 3 on confirmation, the state the detail screen
        // shows as "放款申请已提交".
        assertEquals(3, installment.get("installment_status"));
        ApplyDetailActivity shown = Robolectric.buildActivity(ApplyDetailActivity.class, detail[0]).setup().get();
        waitFor(() -> ((TextView) shown.findViewById(R.id.apply_detail_title_textView)).getText().toString().equals("放款申请已提交"));
    }

    @Test
    public void contractsAreAcceptedAllOrNone() {
        Account account = signIn("13800000012");
        Installments.add(account, 32, 1, "6000.00", 6);
        ApplyLoanActivity loan = open(32);
        ApplyContractActivity contracts = openContracts(loan);
        CheckBox all = contracts.findViewById(R.id.cb_all);

        // One contract ticked is not enough: "all" stays off and tv_yes does not finish.
        tap(box(contracts, R.id.recyclerView, 0));
        assertFalse(all.isChecked());
        tap(contracts, R.id.tv_yes);
        assertFalse(contracts.isFinishing());
        // Ticking both contracts of the second list completes the set, so "all" turns on by
        // itself.
        tap(box(contracts, R.id.recyclerView2, 0));
        tap(box(contracts, R.id.recyclerView2, 1));
        assertTrue(all.isChecked());
        // Unticking one leaves the others ticked but the whole unaccepted.
        tap(box(contracts, R.id.recyclerView2, 1));
        assertFalse(all.isChecked());
        assertTrue(box(contracts, R.id.recyclerView, 0).isChecked());
        tap(box(contracts, R.id.recyclerView2, 1));
        assertTrue(all.isChecked());
        // Unticking "all" when all are ticked unticks every one.
        tap(all);
        assertFalse(box(contracts, R.id.recyclerView, 0).isChecked());
        assertFalse(box(contracts, R.id.recyclerView2, 1).isChecked());

        // A contract opens as a page under its own name.
        tap(item(contracts, R.id.recyclerView2, 0));
        Intent page = next(contracts);
        assertEquals(DepositH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("居间服务协议", page.getStringExtra("title"));
        // The url carries the installment id in its path.
        assertTrue(page.getStringExtra("url").endsWith("contracts/32/service.html"));

        // Leaving without accepting unticks the agreement on the loan screen.
        tap(contracts, R.id.toolbar_back);
        back(loan, contracts);
        assertFalse(((CheckBox) loan.findViewById(R.id.login_cb_agreement)).isChecked());
        // With the agreement unticked, the submit button only toasts.
        tap(loan, R.id.button);
        assertEquals("请阅读相关协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contractsNotShownCannotBeAccepted() {
        Account account = signIn("13800000015");
        Installments.add(account, 35, 1, "6000.00", 6);
        ApplyLoanActivity loan = open(35);
        // The period number is changed to 12 on the backend after the screen loaded with 6. The
        // contracts request then no longer matches and is refused with "合同信息有误".
        account.installments.get(0).put("period_number", 12);
        tap(loan, R.id.login_cb_agreement);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        ApplyContractActivity contracts = Robolectric.buildActivity(ApplyContractActivity.class, next(loan)).setup().get();
        waitFor(() -> "合同信息有误".equals(ShadowToast.getTextOfLatestToast()));
        // With no contracts loaded, "all" cannot be ticked, and tv_yes keeps the screen open.
        tap(contracts, R.id.cb_all);
        assertFalse(((CheckBox) contracts.findViewById(R.id.cb_all)).isChecked());
        tap(contracts, R.id.tv_yes);
        assertFalse(contracts.isFinishing());
    }

    @Test
    public void aLoanNoLongerApprovedIsRefused() {
        Account account = signIn("13800000013");
        Map<String, Object> installment = Installments.add(account, 33, 1, "6000.00", 6);
        ApplyLoanActivity loan = open(33);
        // Status 3 is set after loading, so the server refuses the request even though the screen
        // still lets the button be tapped.
        installment.put("installment_status", 3);
        tap(loan, R.id.login_cb_agreement);
        tap(loan, R.id.button);
        waitFor(() -> "当前状态不能申请放款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loan.isFinishing());
    }

    @Test
    public void aNotificationOpensTheLoanOfItsInstallment() {
        Account account = signIn("13800000014");
        Installments.add(account, 34, 1, "9000.00", 9);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ApplyLoanActivity.class)
                .putExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT, "{\"message_detail\":\"{\\\"installment_id\\\":34}\"}");
        ApplyLoanActivity loan = Robolectric.buildActivity(ApplyLoanActivity.class, push).setup().get();
        waitFor(() -> loan.findViewById(R.id.RelativeLayout1).isShown());
        // Seeing "9期" confirms the screen loaded installment 34, the one named by the
        // notification.
        assertEquals("分期期数 9期", row(loan, R.id.recyclerView2, 1));

        // Without an installment the fees are refused and nothing is shown.
        ApplyLoanActivity none = Robolectric.buildActivity(ApplyLoanActivity.class).setup().get();
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(none.findViewById(R.id.RelativeLayout1).isShown());
    }
}
