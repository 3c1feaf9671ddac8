/*
 * Exercises the loan-cancel screen: a list of paid-out loans, a confirm dialog before cancelling,
 * the reload that follows, a refusal toast, the jump to a loan's detail and the empty state.
 * openWithLoans seeds the signed-in account with three installments and opens the screen. The
 * account and the cancellable loan map stay in fields so a test can change the account's data
 * while the screen is open. confirmDialogOf only works on a screen built by openWithLoans, since
 * it taps row 0's cancel layout.
 */
package cn.alvirex.card.mvp.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Account;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.mine.ui.CancelLoanActivity;

import static backend.Backend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CancelLoanTest extends MineTest {

    private Account account;
    /**
     * Kept as the very map added to the account, so a put on it changes the account's data too.
     */
    private Map<String, Object> loan;

    /** A paid-out loan that can be cancelled, one whose refund is under review, and one not paid out. */
    private CancelLoanActivity openWithLoans() {
        account = signIn("13800000031");
        loan = installment(3, "医美分期", 4, "放款成功");
        account.installments.add(loan);
        Map<String, Object> refunding = installment(4, "现金分期", 4, "放款成功");
        refunding.put("refund", json("apply_time", "2024-05-20 10:00:00", "refund_status", 2, "refund_status_desc", "提交成功，待审核"));
        account.installments.add(refunding);
        account.installments.add(installment(5, "医美分期", 1, "借款审核已通过"));
        CancelLoanActivity screen = Robolectric.buildActivity(CancelLoanActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_cancel_list);
        // Three loans go in but only two rows are waited for: the one whose status is 1 is left
        // off the list.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return screen;
    }

    private static Dialog confirmDialogOf(CancelLoanActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rl_cancel_list);
        // Row 0 is the cancellable loan; the refunding row has its cancel layout gone, so only row
        // 0 can raise the dialog.
        tap(row(list, 0).findViewById(R.id.cancel_loan_cancel_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's cancel button carries the confirm label; the auth button is the one that
        // only dismisses.
        assertEquals("确认取消", text(dialog.getWindow().getDecorView(), R.id.dialog_btn_cancel));
        return dialog;
    }

    @Test
    public void cancellingALoanAfterTheConfirmReloadsTheList() {
        CancelLoanActivity screen = openWithLoans();
        RecyclerView list = screen.findViewById(R.id.rl_cancel_list);
        View cancellable = row(list, 0);
        assertEquals("医美分期", text(cancellable, R.id.cancel_loan_type_textView));
        assertEquals("¥5000.00", text(cancellable, R.id.cancel_loan_amount_textView));
        assertEquals("2024-05-13", text(cancellable, R.id.cancel_loan_apply_at_textView));
        assertEquals(View.GONE, cancellable.findViewById(R.id.cancel_item_textView).getVisibility());
        View refunding = row(list, 1);
        assertEquals(View.GONE, refunding.findViewById(R.id.cancel_loan_cancel_layout).getVisibility());
        assertEquals("退款申请中", text(refunding, R.id.cancel_item_textView));

        // "暂不取消" only closes the dialog.
        Dialog dialog = confirmDialogOf(screen);
        tap(dialog.findViewById(R.id.dialog_btn_auth));
        settle();
        assertFalse(dialog.isShowing());
        // No refund was recorded on the loan, which shows the dismiss sent no cancel request.
        assertNull(loan.get("refund"));

        dialog = confirmDialogOf(screen);
        tap(dialog.findViewById(R.id.dialog_btn_cancel));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the confirm the list reloads and row 0 gains the refund text it lacked before.
        waitFor(() -> row(list, 0).findViewById(R.id.cancel_item_textView).getVisibility() == View.VISIBLE);
        assertEquals("退款申请中", text(row(list, 0), R.id.cancel_item_textView));
        assertNotNull(loan.get("refund"));
    }

    @Test
    public void aRefusedCancelShowsWhy() {
        CancelLoanActivity screen = openWithLoans();
        Dialog dialog = confirmDialogOf(screen);
        // Meanwhile the loan's refund was asked for elsewhere.
        loan.put("refund", json("apply_time", "2024-05-21 09:00:00", "refund_status", 2, "refund_status_desc", "提交成功，待审核"));
        tap(dialog.findViewById(R.id.dialog_btn_cancel));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消失败:已申请取消放款，请勿重复提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensItsLoanDetail() {
        CancelLoanActivity screen = openWithLoans();
        tap(row(screen.findViewById(R.id.rl_cancel_list), 0));
        Intent next = next(screen);
        assertEquals(ApplyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the loan as a serialized Installment whose id and status match
        // the seeded loan, 3 and 4.
        Installment installment = (Installment) next.getSerializableExtra("installment");
        assertEquals(3, installment.getInstallment_id());
        assertEquals(4, installment.getInstallment_status());
    }

    @Test
    public void noLoanPaidOutShowsTheEmptyState() {
        // A loan with status 3 alone gives nothing to list, so the empty layout must appear.
        signIn("13800000032").installments.add(installment(6, "医美分期", 3, "放款申请已提交"));
        CancelLoanActivity screen = Robolectric.buildActivity(CancelLoanActivity.class).setup().get();
        View empty = screen.findViewById(R.id.no_cancel_list_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
