/*
 * Checks the application detail screen for each installment state. Installments are seeded on the
 * signed-in account with Installments.add, and the screen is opened with only an id. Each test
 * waits for the title or button text the loaded state produces, then checks amounts, the reason
 * section, the timeline rows and where the action button leads. By these tests, state 1 is
 * approved, 0 with need_supply awaits supplements, 2 is denied with a reason, 3 has a loan asked
 * and 4 is paid out.
 */
package cn.alvirex.card.mvp.apply;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyLoanActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.installment.ui.InstallmentDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApplyDetailTest extends AppTest {

    static ApplyDetailActivity open(int id) {
        // Only the id is set, and the screen fetches the rest; that is why every test waits for
        // text first.
        Installment installment = new Installment();
        installment.setInstallment_id(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailActivity.class)
                .putExtra("installment", installment);
        return Robolectric.buildActivity(ApplyDetailActivity.class, intent).setup().get();
    }

    static String text(ApplyDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The timeline's row at that position, its title and content. */
    static String row(ApplyDetailActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.apply_detail_recyclerView);
        // Measured with unspecified specs and laid out at 1000 by 2000, so the holder at the
        // position exists. A position beyond the laid-out rows would give a NullPointerException
        // on itemView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.apply_detail_item_title_textView)).getText() + " "
                + ((TextView) item.findViewById(R.id.apply_detail_item_content_textView)).getText();
    }

    @Test
    public void approvedApplicationShowsItsDetailAndLeadsToTheLoan() {
        Account account = signIn("13800000001");
        // Installment 21 in state 1, 20000.00 over 12 periods; the hospital name shown comes from
        // the backend.
        Installments.add(account, 21, 1, "20000.00", 12);
        ApplyDetailActivity detail = open(21);
        waitFor(() -> text(detail, R.id.apply_detail_title_textView).equals("借款审核已通过"));
        assertEquals("20000.00", text(detail, R.id.apply_detail_amount_textView));
        assertEquals("美丽医院", text(detail, R.id.apply_detail_hospital_textView));
        assertEquals("12期", text(detail, R.id.apply_detail_period_textView));
        assertFalse(detail.findViewById(R.id.apply_detail_reason_layout).isShown());
        assertEquals("分期审核 借款审核已通过", row(detail, 0));

        // The approved button opens the loan screen with the id nested in its bundle, and it
        // closes the detail screen.
        tap(detail, R.id.apply_detail_apply_loan_btn);
        Intent loan = next(detail);
        assertEquals(ApplyLoanActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals(21, loan.getBundleExtra("applyLoanActivity_bunder").getInt("applyLoanActivity_bunder_dataid"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void eachStateGivesItsButton() {
        Account account = signIn("13800000002");
        // Four installments on one account, one per state. The returned maps are the backend's
        // own, so put adds fields the server then reports.
        Installments.add(account, 1, 0, "5000.00", 6).put("need_supply", true);
        Installments.add(account, 2, 2, "5000.00", 6).put("deny_reason", "资料不全");
        Installments.add(account, 3, 3, "5000.00", 6);
        Installments.add(account, 4, 4, "5000.00", 6);
        // The paid state's notice reads the remaining amount from saved home info, so 15000.00 is
        // stored here first.
        AppPrefs.saveHomeInfo(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{\"global\":{\"remain_amount\":\"15000.00\"}}", Home.class));

        ApplyDetailActivity waiting = open(1);
        waitFor(() -> text(waiting, R.id.apply_detail_apply_loan_btn).equals("补充资料"));
        tap(waiting, R.id.apply_detail_apply_loan_btn);
        assertEquals(FurtherInformationListActivity.class.getName(), next(waiting).getComponent().getClassName());

        ApplyDetailActivity denied = open(2);
        waitFor(() -> text(denied, R.id.apply_detail_title_textView).equals("借款审核未通过"));
        assertEquals("资料不全", text(denied, R.id.apply_detail_reason_textView));
        assertTrue(denied.findViewById(R.id.apply_detail_reason_layout).isShown());
        // Denied state: the reason layout is shown and the action button is hidden.
        assertFalse(denied.findViewById(R.id.apply_detail_apply_loan_btn).isShown());

        ApplyDetailActivity asked = open(3);
        waitFor(() -> text(asked, R.id.apply_detail_title_textView).equals("放款申请已提交"));
        // The loan-asked state lists two timeline rows, the approval first and then the loan
        // request.
        assertEquals("分期审核 分期审核已通过", row(asked, 0));
        assertEquals("放款申请 放款申请已提交", row(asked, 1));
        assertFalse(asked.findViewById(R.id.apply_detail_apply_loan_btn).isShown());

        ApplyDetailActivity paid = open(4);
        waitFor(() -> text(paid, R.id.apply_detail_apply_loan_btn).equals("查看借款详情 >"));
        assertTrue(text(paid, R.id.apply_detail_notice_textView).endsWith("剩余￥15000.00"));
        tap(paid, R.id.apply_detail_apply_loan_btn);
        Intent loan = next(paid);
        assertEquals(InstallmentDetailActivity.class.getName(), loan.getComponent().getClassName());
        // With a default of true, this check fails unless the extra is present and false.
        assertFalse(loan.getBooleanExtra("intent_key_is_show_top", true));
    }

    @Test
    public void unknownApplicationToastsTheRefusal() {
        signIn("13800000003");
        // This account has no installment 99. The refusal arrives only as a toast, hence the wait.
        ApplyDetailActivity detail = open(99);
        waitFor(() -> "分期不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
