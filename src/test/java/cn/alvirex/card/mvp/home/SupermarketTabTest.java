/*
 * Drives the home screen's third bottom tab against the fake backend and checks three things: the
 * page loads from the address the backend configures, a link inside the page shows a back bar that
 * calls goBack, and the back key on the start page only shows the exit toast. supermarketTab
 * builds and settles HomeActivity, taps tab 2 and returns fragment 2's view. page reaches the
 * shadow of the system WebView inside the X5 view, so the test can read loads and history and fire
 * the client callbacks by hand. The second test removes the tab name from backend state before the
 * first lookup and restores it before tapping retry.
 */
package cn.alvirex.card.mvp.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan-supermarket tab: the page the tab config names, in the (X5, here system) web view. */
public class SupermarketTabTest extends AppTest {
    private HomeActivity home;

    /** Opens home and its loan-supermarket tab; the tab's view. */
    private View supermarketTab() {
        // Backend state is set before buildActivity because setup() already runs the screen's
        // first requests.
        backend.state.latestVersion = "1.0.0";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Tab position 2 and fragment index 2 are read as the same page, so this relies on the
        // fragment manager listing fragments in tab order.
        tap(((BottomBarView) home.findViewById(R.id.bottomBar)).getTabAtPosition(2));
        settle();
        return home.getSupportFragmentManager().getFragments().get(2).getView();
    }

    /** The system web view the X5 view falls back to. */
    private static ShadowWebView page(View tab) {
        // The cast holds only while getView() returns an android.webkit.WebView. Its shadow
        // records loaded URLs, pushed history and goBack calls.
        return shadowOf((android.webkit.WebView) ((WebView) tab.findViewById(R.id.wv_resume_detail)).getView());
    }

    @Test
    public void supermarketTabShowsTheConfiguredPageAndGoesBackWithinIt() {
        View tab = supermarketTab();
        ShadowWebView page = page(tab);
        // The base URL plus "supermarket" shows the address came from the backend's tab config.
        assertEquals(backend.baseUrl() + "supermarket", page.getLastLoadedUrl());
        assertEquals("贷款超市", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // The shadow keeps no history of its own. Pushing the loaded URL and firing the
        // page-finished callbacks leaves exactly one entry, so the back bar must stay hidden.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.performSuccessfulPageLoadClientCallbacks();
        settle();
        assertFalse(tab.findViewById(R.id.iv_back_bar).isShown());

        // A link within the page: the back bar appears and leads back.
        android.webkit.WebView system = (android.webkit.WebView) ((WebView) tab.findViewById(R.id.wv_resume_detail)).getView();
        // Calling shouldOverrideUrlLoading directly plays the part of a tapped link. The next
        // assertion checks that the client loads it in the same view.
        page.getWebViewClient().shouldOverrideUrlLoading(system, backend.baseUrl() + "supermarket/loans/1");
        assertEquals(backend.baseUrl() + "supermarket/loans/1", page.getLastLoadedUrl());
        page.pushEntryToHistory(page.getLastLoadedUrl());
        // The back bar is checked after a progress callback, with two history entries now pushed.
        page.getWebChromeClient().onProgressChanged(system, 30);
        assertTrue(tab.findViewById(R.id.iv_back_bar).isShown());
        tap(tab.findViewById(R.id.iv_back_bar));
        // One tap gives exactly one goBack.
        assertEquals(1, page.getGoBackInvocations());

        // The back key on the page's own start only warns before leaving.
        page.getWebViewClient().onPageStarted(system, backend.baseUrl() + "supermarket", null);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出该程序", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.getGoBackInvocations());
    }

    @Test
    public void supermarketTabWithoutItsAddressShowsTheNoNetPageAndItsRetryLoads() {
        backend.state.appTabName = null; // the server has no tab set up: the asks for its address fail
        View tab = supermarketTab();
        View retry = tab.findViewById(R.id.btn_qust_net);
        // Polls until the failed lookups have run and the retry button shows. By then the progress
        // layout must be gone.
        waitFor(retry::isShown);
        assertFalse(tab.findViewById(R.id.rl_Progress).isShown());

        // Restoring the tab name before the tap lets the retried lookup succeed.
        backend.state.appTabName = "贷款超市";
        tap(retry);
        View noNet = tab.findViewById(R.id.ll_no_net);
        waitFor(() -> !noNet.isShown());
        assertEquals(backend.baseUrl() + "supermarket", page(tab).getLastLoadedUrl());
    }
}
