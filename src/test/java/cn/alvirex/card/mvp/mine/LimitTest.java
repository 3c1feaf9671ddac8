/*
 * Robolectric tests of the limit screens: the limit list built from the home info, the frozen
 * row's help dialog, the link to the limit history, and the history itself, grouped by month, with
 * an empty notice. Amounts and flows are set on the backend Account before each screen is built.
 * The limit screen gets its Home as an intent extra, fetched the way the home screen would fetch
 * it. The history screen loads its own list, so those tests wait for the adapter with waitFor.
 */
package cn.alvirex.card.mvp.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Account;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.mine.ui.LimitManageActivity;
import cn.alvirex.card.mvp.mine.ui.QuotaFlowActivity;

import static backend.Backend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LimitTest extends MineTest {

    /** The home info as the home screen got it from the backend, for this account. */
    private static Home homeInfo(Account account) throws Exception {
        // Asks the running backend for the home info with the account's token as a header and
        // parses the body into the app's own BaseJson<Home>, so the screen gets what a real fetch
        // gives; getInputStream throws an IOException on an error status, which fails the test.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "api/mobile/v2/home/info").openConnection();
        http.setRequestProperty("token", account.token);
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            BaseJson<Home> json = new Gson().fromJson(in, new TypeToken<BaseJson<Home>>() { }.getType());
            return json.getData();
        }
    }

    @Test
    public void fiveRowsFromTheHomeInfoAndTheFrozenRowExplains() throws Exception {
        Account account = signIn("13800000041");
        // Status 2 is an activated limit, and the rows follow from these amounts: available =
        // total − used − frozen = 50000 − 10000 − 5000 = 35000, while the card total and the
        // installment credit both show the full 50000.
        account.quotaStatus = 2;
        account.totalAmount = 50000;
        account.usedAmount = 10000;
        account.freezeAmount = 5000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitManageActivity.class).putExtra("home", homeInfo(account));
        LimitManageActivity screen = Robolectric.buildActivity(LimitManageActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.limit_manage_recyclerView);
        String[][] rows = {{"小美卡总额度", "¥50000.00"}, {"医美分期信用额度", "¥50000.00"}, {"医美分期可用额度", "¥35000.00"},
                {"医美分期冻结额度", "¥5000.00"}, {"医美分期已使用额度", "¥10000.00"}};
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i][0], text(row, R.id.limit_item_name_textView));
            assertEquals(rows[i][1], text(row, R.id.limit_item_amount_textView));
            // Only the frozen row, index 3, shows the help icon; every other row hides it.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.limit_item_help_imageView).getVisibility());
        }

        // Tapping a row without the icon raises no dialog; the frozen row's dialog carries its
        // title and closes on its OK button.
        tap(row(list, 2));
        assertNull(ShadowDialog.getLatestDialog());
        tap(row(list, 3));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("冻结额度", text(help.getWindow().getDecorView(), R.id.dialog_title_textView));
        tap(help.findViewById(R.id.dialog_btn_ok));
        assertFalse(help.isShowing());

        // The toolbar's right action opens the limit history.
        tap(screen, R.id.toolbar_right);
        assertEquals(QuotaFlowActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void quotaFlowsGroupedByMonthNewestFirst() {
        Account account = signIn("13800000042");
        // Flows are added oldest first, as the backend keeps them, so the screen's newest-first
        // order is its own doing.
        account.quotaFlows.add(json("flow_time", "2024-04-10 09:00", "project_name", "额度激活", "enforce_info", "小美卡额度",
                "enforce_amount", "+50000.00", "desc", "授信成功"));
        account.quotaFlows.add(json("flow_time", "2024-05-02 15:30", "project_name", "双眼皮", "enforce_info", "美丽医院",
                "enforce_amount", "-5000.00", "desc", "分期申请冻结"));
        account.quotaFlows.add(json("flow_time", "2024-05-20 11:00", "project_name", "双眼皮", "enforce_info", "美丽医院",
                "enforce_amount", "5000.00", "desc", "取消放款恢复"));
        QuotaFlowActivity screen = Robolectric.buildActivity(QuotaFlowActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.quota_flow_recyclerView);
        // Five items, two month headers plus the three flows, and they arrive asynchronously,
        // hence the wait.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Traced order: the newer month's header, its two flows latest first, then the older
        // month's header and its one flow.
        assertEquals("2024年05月", text(row(list, 0), R.id.quota_flow_title_time_textView));
        View newest = row(list, 1);
        assertEquals("双眼皮", text(newest, R.id.quota_flow_project_name_textView));
        assertEquals("美丽医院", text(newest, R.id.quota_flow_enforce_info_textView));
        assertEquals("取消放款恢复", text(newest, R.id.quota_flow_desc_textView));
        // The amount shows the backend's value with 元 appended; only an unsigned amount is
        // checked.
        assertEquals("5000.00元", text(newest, R.id.quota_flow_amount_textView));
        assertEquals("2024-05-20 11:00", text(newest, R.id.quota_flow_time_textView));
        assertEquals("分期申请冻结", text(row(list, 2), R.id.quota_flow_desc_textView));
        assertEquals("2024年04月", text(row(list, 3), R.id.quota_flow_title_time_textView));
        View oldest = row(list, 4);
        assertEquals("授信成功", text(oldest, R.id.quota_flow_desc_textView));
        // The last row in the list hides its separator line.
        assertEquals(View.GONE, oldest.findViewById(R.id.line).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.quota_flow_empty_textView).getVisibility());
    }

    @Test
    public void noQuotaFlowShowsTheEmptyNotice() {
        signIn("13800000043");
        QuotaFlowActivity screen = Robolectric.buildActivity(QuotaFlowActivity.class).setup().get();
        View empty = screen.findViewById(R.id.quota_flow_empty_textView);
        // With no flows, the empty notice appears once the load has come back, and the list stays
        // empty.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) screen.findViewById(R.id.quota_flow_recyclerView)).getAdapter().getItemCount() == 0);
    }
}
