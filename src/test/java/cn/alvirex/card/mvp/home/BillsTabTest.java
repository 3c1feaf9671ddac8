/*
 * Robolectric tests of the home screen's second tab, run against backend state that each test
 * seeds through signIn and the account's installments. billsTab builds HomeActivity, lets pending
 * work finish with settle and switches tabs through showTab. showTab also checks that the chosen
 * fragment really became visible. The tests then read the rows of the bill list by view id.
 * Switching to another tab and back is how a test makes the tab load again after it changes the
 * backend.
 */
package cn.alvirex.card.mvp.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;

import static backend.Backend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bills tab: the loans being repaid, each with its bill due next. */
public class BillsTabTest extends AppTest {
    private HomeActivity home;

    /** Opens home and its bills tab; the tab's view. */
    private View billsTab() {
        // A latest version of 1.0.0 keeps the update dialog away, as LaunchTest's later-dialog
        // test shows, so no dialog sits over the tab.
        backend.state.latestVersion = "1.0.0";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return showTab(1);
    }

    private View showTab(int position) {
        tap(((BottomBarView) home.findViewById(R.id.bottomBar)).getTabAtPosition(position));
        settle();
        // The fragment list is indexed by tab position. The hidden check fails if the tap was
        // turned aside, for example to sign-in when signed out.
        Fragment fragment = home.getSupportFragmentManager().getFragments().get(position);
        assertFalse(fragment.isHidden());
        return fragment.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void billsTabListsTheLoansBeingRepaidAndOpensABill() {
        Account a = signIn(CreditTabTest.MOBILE);
        a.installments.add(CreditTabTest.loaned());
        a.installments.add(json("installment_id", 8, "installment_status", 0, "amount", "3000.00", "period_number", 3));
        View tab = billsTab();
        RecyclerView list = tab.findViewById(R.id.rcy_bill_list);
        // Two installments are seeded but only the loaned one (status 4) is listed; the one with
        // status 0 is not.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_no_data).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("水光针", text(row, R.id.tv_name));
        assertEquals("2024-05-10", text(row, R.id.tv_date_first));
        assertEquals("借款总额6000.00 | 总剩余应还5000.00", text(row, R.id.tv_desc));
        // Period and amount come from the loan's first unpaid bill: period 2 of 6, with 1050.00
        // due.
        assertEquals("第2/6期 剩余应还 1050.00", text(row, R.id.tv_num));
        assertEquals("最后还款日2024-07-10", text(row, R.id.tv_date));
        // The figures match the loan split evenly: 6000.00 / 6 = 1000.00 of principal and 50.00 /
        // 6 = 8.33 of service fee.
        assertEquals("本期实际应还 本金1000.00+服务费8.33", text(row, R.id.tv_money));

        tap(row);
        Intent bill = next(home);
        assertEquals(H5Activity.class.getName(), bill.getComponent().getClassName());
        // The bill screen receives the installment's bill_detail_url as its url extra.
        assertEquals(backend.baseUrl() + "bills/7", bill.getStringExtra("url"));

        // Shown again, the tab asks afresh: a paid-off loan leaves it, and with none left it says so.
        Map<String, Object> loan = a.installments.get(0);
        // This sets current period 6 of a 6-period loan. The map is the one the account holds, so
        // the next request sees the change.
        loan.put("current_period", 6);
        showTab(0);
        showTab(1);
        // The same list view is reused, now emptied by the fresh answer.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(tab.findViewById(R.id.rl_no_data).isShown());
    }

    @Test
    public void billsTabOfflineShowsTheNoNetPageAndItsRetryLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The request fails as well (here: the session has ended on the server).
        backend.state.signOut(signIn(CreditTabTest.MOBILE));
        View tab;
        synchronized (backend) { // no answer until the tab is open
            tab = billsTab();
        }
        // Lets the held request fail now that the tab is open.
        settle();
        assertTrue(tab.findViewById(R.id.ll_no_net).isShown());
        RecyclerView list = tab.findViewById(R.id.rcy_bill_list);
        assertEquals(0, list.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Back online and signed in again with a loaned installment, so the retry has exactly one
        // row to load.
        signIn(CreditTabTest.MOBILE).installments.add(CreditTabTest.loaned());
        tap(tab.findViewById(R.id.btn_qust_net));
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(tab.findViewById(R.id.ll_no_net).isShown());
    }
}
