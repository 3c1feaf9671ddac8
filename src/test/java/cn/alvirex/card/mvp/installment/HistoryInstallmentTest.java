/*
 * Walks a paid-off installment from the history list to its bill, its loan detail, its contract
 * list and two contracts, then checks the empty pages of history and contracts. The static helpers
 * are shared by the tests. list measures and lays out the RecyclerView at a fixed size so it binds
 * rows. rows reads the adapter count, or -1 before any adapter is set. open checks that an intent
 * names the expected screen before building it. paidOff adds an installment whose current period
 * equals its period count and gives it two trades.
 */
package cn.alvirex.card.mvp.installment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Backend;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.apply.Installments;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.common.ui.PdfActivity;
import cn.alvirex.card.mvp.installment.ui.ContractsActivity;
import cn.alvirex.card.mvp.installment.ui.FinishInstallmentActivity;
import cn.alvirex.card.mvp.installment.ui.HistoryInstallmentActivity;
import cn.alvirex.card.mvp.installment.ui.InstallmentDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryInstallmentTest extends AppTest {

    static RecyclerView list(Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        // Without a size the RecyclerView creates no children, and
        // findViewHolderForAdapterPosition returns null.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 3000);
        return view;
    }

    static int rows(Activity activity, int id) {
        RecyclerView.Adapter adapter = list(activity, id).getAdapter();
        // Returning -1 keeps "no adapter yet" apart from an empty list, so a waitFor on a row
        // count cannot pass early.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A wrong navigation fails here as a class-name mismatch instead of surfacing later inside
        // the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Map<String, Object> paidOff(Account account, int id) {
        // Six periods with current_period set to 6 below means every period is paid, which is what
        // puts this installment in the finished history.
        Map<String, Object> installment = Installments.add(account, id, 4, "6000.00", 6);
        installment.put("current_period", 6);
        installment.put("loan_time", "2023-09-01");
        installment.put("after_loan_status_desc", "已结清");
        installment.put("loaned_company", "小美卡合作银行");
        installment.put("contract_amount", "6000.00");
        installment.put("service_fee_amount", "180.00");
        List<Map<String, Object>> trades = new ArrayList<>();
        // Two trades: the loan and the early payoff. The bill shows them after one header row,
        // which is why it later waits for 3 rows.
        trades.add(Backend.json("description", "放款", "trading_date", "2023-09-01", "money", "6000.00"));
        trades.add(Backend.json("description", "提前还清", "trading_date", "2024-01-05", "money", "5180.00"));
        installment.put("trades", trades);
        return installment;
    }

    @Test
    public void aFinishedBillLeadsToItsContracts() {
        Account account = signIn("13800000021");
        paidOff(account, 41);
        // Installment 42 is only at period 3 of 12, so it is not finished and the history must
        // hold just the one row.
        Installments.add(account, 42, 4, "9000.00", 12).put("current_period", 3);
        HistoryInstallmentActivity history = Robolectric.buildActivity(HistoryInstallmentActivity.class).setup().get();
        waitFor(() -> rows(history, R.id.rl_history_list) == 1);
        View row = list(history, R.id.rl_history_list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("¥6000.00", text(row, R.id.history_amount_textView));
        assertEquals("共6期", text(row, R.id.history_period_textView));
        assertEquals("已结清", text(row, R.id.history_status_textView));
        // The hospital name is not set in paidOff, so it comes from the defaults of
        // Installments.add.
        assertEquals("美丽医院", text(row, R.id.history_hospital_textView));

        tap(row);
        FinishInstallmentActivity bill = open(FinishInstallmentActivity.class, next(history));
        // Both conditions sit in one waitFor so the assertions below never read a half-filled
        // screen.
        waitFor(() -> rows(bill, R.id.rl_installment_list) == 3
                && text(bill, R.id.finish_installment_info_textView).contains("共6期"));
        // The application time shown is not the loan_time set in paidOff, so it also comes from
        // the Installments.add defaults.
        assertEquals("申请时间 2024-03-01 10:00\n分期金额 ¥6000.00，共6期", text(bill, R.id.finish_installment_info_textView));
        RecyclerView trades = list(bill, R.id.rl_installment_list);
        // Row 0 is the header. It pairs the last trade's date with the settled status; rows 1 and
        // 2 are the trades in order.
        assertEquals("2024-01-05 已结清", text(trades.findViewHolderForAdapterPosition(0).itemView, R.id.finish_installment_time_textView));
        View trade = trades.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("¥5180.00", text(trade, R.id.apply_detail_item_title_textView));
        assertEquals("提前还清", text(trade, R.id.apply_detail_item_content_textView));

        tap(bill, R.id.finish_installment_protocol_textView);
        InstallmentDetailActivity detail = open(InstallmentDetailActivity.class, next(bill));
        waitFor(() -> text(detail, R.id.installment_detail_fund_textView).equals("小美卡合作银行"));
        assertEquals("¥6000.00", text(detail, R.id.installment_detail_loan_amount_textView));
        assertEquals("6", text(detail, R.id.installment_detail_period_number_textView));
        assertEquals("双眼皮", text(detail, R.id.installment_detail_project_textView));
        assertEquals("180.00", text(detail, R.id.installment_detail_service_amount_textView));

        tap(detail, R.id.installment_detail_protocol_textView);
        Intent toContracts = next(detail);
        // The id travels as a string extra: 41 is the id paidOff was given.
        assertEquals("41", toContracts.getStringExtra("installment_id"));
        ContractsActivity contracts = open(ContractsActivity.class, toContracts);
        waitFor(() -> rows(contracts, R.id.rl_contracts_list) == 3);
        RecyclerView rows = list(contracts, R.id.rl_contracts_list);
        assertEquals("借款合同", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.item_contract_name));

        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent pdf = next(contracts);
        assertEquals("借款合同", pdf.getStringExtra("title"));
        // The PDF address is built from the installment id, so a wrong id would fetch another
        // loan's contract.
        assertTrue(pdf.getStringExtra("url").endsWith("contracts/41/loan.pdf"));
        open(PdfActivity.class, pdf);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent page = next(contracts);
        assertEquals("居间服务协议", page.getStringExtra("title"));
        // The second contract opens as a web page in H5Activity, while the first opens in
        // PdfActivity.
        open(H5Activity.class, page);
        settle();
    }

    @Test
    public void emptyListsShowTheirEmptyPages() {
        Account account = signIn("13800000022");
        // Installment 43 is added but not finished, so history shows its empty layout. Contracts
        // for the same id come back empty too.
        Installments.add(account, 43, 1, "3000.00", 6);
        HistoryInstallmentActivity history = Robolectric.buildActivity(HistoryInstallmentActivity.class).setup().get();
        waitFor(() -> history.findViewById(R.id.no_history_layout).isShown());

        // A loan not yet asked for has no contracts.
        ContractsActivity contracts = open(ContractsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContractsActivity.class).putExtra("installment_id", "43"));
        waitFor(() -> contracts.findViewById(R.id.empty_layout).isShown());
    }
}
