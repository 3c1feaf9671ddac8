/*
 * Robolectric tests of the application records list, built from the account's installments, newest
 * first. Each row shows type, amount, periods, status and, for medical installments, the hospital,
 * and a tap opens the application detail. With no installments the list shows its empty state.
 * Installments are put on the backend Account before the screen is built, and the list loads
 * asynchronously, so each test waits for it.
 */
package cn.alvirex.card.mvp.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import backend.Account;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.mine.ui.ApplyRecordActivity;

import static org.junit.Assert.assertEquals;

public class RecordsTest extends MineTest {

    @Test
    public void recordsListNewestFirstAndARowOpensItsDetail() {
        Account account = signIn("13800000011");
        // Installment 1 is added before 2, so the list must show 2 at the top for newest first to
        // hold.
        account.installments.add(installment(1, "医美分期", 0, "借款审核中"));
        Map<String, Object> loaned = installment(2, "现金分期", 4, "放款成功");
        // For this loaned installment (status 4) the row is expected to show the after-loan
        // status, 还款中, and not the installment status 放款成功.
        loaned.put("after_loan_status_desc", "还款中");
        account.installments.add(loaned);
        ApplyRecordActivity screen = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_apply_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View newest = row(list, 0);
        assertEquals("现金分期", text(newest, R.id.apply_record_type_textView));
        assertEquals("¥5000.00", text(newest, R.id.apply_record_amount_textView));
        assertEquals("共12期", text(newest, R.id.apply_record_period_textView));
        assertEquals("还款中", text(newest, R.id.apply_record_status_textView));
        // The cash installment hides the hospital block, while the medical one below it shows its
        // hospital.
        assertEquals(View.GONE, newest.findViewById(R.id.apply_record_hospital_info_layout).getVisibility());
        View older = row(list, 1);
        assertEquals("美丽医院", text(older, R.id.apply_record_hospital_textView));
        assertEquals("借款审核中", text(older, R.id.apply_record_status_textView));
        assertEquals(View.GONE, screen.findViewById(R.id.no_apply_layout).getVisibility());

        tap(older);
        Intent next = next(screen);
        assertEquals(ApplyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the tapped row's installment as a Serializable extra: id 1, the
        // older row.
        assertEquals(1, ((Installment) next.getSerializableExtra("installment")).getInstallment_id());
    }

    @Test
    public void noRecordsShowsTheEmptyState() {
        signIn("13800000012");
        ApplyRecordActivity screen = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        View empty = screen.findViewById(R.id.no_apply_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
