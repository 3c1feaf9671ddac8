/*
 * Tests the web screens H5Activity and DepositH5Activity. Each screen is opened with a title and a
 * url and run through full setup. The page's events are then driven by calling the X5 view's web
 * view client by hand, and the page's script is played by invoking the JavaScript bridge
 * registered as appAndroid. The shadow of the underlying system web view records the loaded urls,
 * headers and history that the tests check. The tests cover the token header, back navigation, the
 * loader dialog, bridge calls that open screens, and cookies cleared on close.
 */
package cn.alvirex.card.mvp.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.mine.ui.DepositCompletionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5Test extends AppTest {

    /**
     * Robolectric's setup runs create, start, resume and the visible steps, so the screen has
     * already loaded its url when this returns.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static com.tencent.smtt.sdk.WebView x5(Activity screen) {
        return screen.findViewById(R.id.h5_webView);
    }

    /** The system web view the X5 view falls back to here: it keeps what was loaded. */
    private static WebView webView(Activity screen) {
        // The cast holds because the X5 view here is backed by a system WebView, whose shadow the
        // tests read.
        return (WebView) x5(screen).getView();
    }

    /** What the page's script does: window.appAndroid.callBack(json). */
    private static void pageCallsBack(Activity screen, String json) throws Exception {
        // The bridge is looked up under the name the page's script uses. setAccessible lets the
        // call go through even when the bridge's class is not public.
        Object bridge = shadowOf(webView(screen)).getJavascriptInterface("appAndroid");
        Method callBack = bridge.getClass().getMethod("callBack", String.class);
        callBack.setAccessible(true);
        callBack.invoke(bridge, json);
    }

    /**
     * Loads through the same-site link carry the signed-in user's token header. Back first walks
     * the web history and closes the screen only when no history is left.
     */
    @Test
    public void pageWithTheAppsHeadersAndBackThroughItsHistory() {
        String token = signIn("13800000051").token;
        String bill = backend.baseUrl() + "supermarket";
        H5Activity screen = open(H5Activity.class, "账单", bill).get();
        WebView web = webView(screen);
        ShadowWebView page = shadowOf(web);
        assertEquals("账单", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(bill, page.getLastLoadedUrl());
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("token"));
        // The shadow does not record history by itself, so each load the page would make is pushed
        // by hand.
        page.pushEntryToHistory(bill);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loader shown while the page loads is closed by onPageFinished.
        x5(screen).getWebViewClient().onPageFinished(x5(screen), bill);
        assertFalse(loading.isShowing());

        // Links on the page: the same site gets the headers, another site none.
        String detail = backend.baseUrl() + "supermarket?page=2";
        x5(screen).getWebViewClient().shouldOverrideUrlLoading(x5(screen), detail);
        assertEquals(detail, page.getLastLoadedUrl());
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("token"));
        page.pushEntryToHistory(detail);
        x5(screen).getWebViewClient().shouldOverrideUrlLoading(x5(screen), "https://bank.example/pay");
        assertEquals("https://bank.example/pay", page.getLastLoadedUrl());
        // For a link to another site the page is loaded without any extra headers, so the header
        // map is null.
        assertNull(page.getLastAdditionalHttpHeaders());
        page.pushEntryToHistory("https://bank.example/pay");

        // The back key and the toolbar back button both step back one history entry, from the
        // other site to the detail, then to the bill.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(detail, web.getOriginalUrl());
        tap(screen, R.id.toolbar_back);
        assertEquals(bill, web.getOriginalUrl());
        assertFalse(screen.isFinishing());
        tap(screen, R.id.toolbar_back);
        assertTrue(screen.isFinishing());
    }

    /**
     * Two screens share the same dialog class. Finishing each page must close its own loader, so
     * that no dialog shown stays showing.
     */
    @Test
    public void aSecondWebScreenLeavesNoLoaderBehind() {
        String url = backend.baseUrl() + "supermarket";
        H5Activity first = open(H5Activity.class, "账单", url).get();
        H5Activity second = open(H5Activity.class, "账单", url).get();
        x5(first).getWebViewClient().onPageFinished(x5(first), url);
        x5(second).getWebViewClient().onPageFinished(x5(second), url);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void thePageOpensTheScreenItNames() throws Exception {
        signIn("13800000052");
        String url = backend.baseUrl() + "supermarket";
        H5Activity screen = open(H5Activity.class, "存管", url).get();
        // The completion page passes its data's bank_id on as the card_id extra, and the screen
        // finishes.
        pageCallsBack(screen, "{\"page\":\"completion\",\"data\":{\"bank_id\":\"7\"}}");
        Intent next = next(screen);
        assertEquals(DepositCompletionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("card_id"));
        assertTrue(screen.isFinishing());

        screen = open(H5Activity.class, "存管", url).get();
        // deposit_bank_list starts nothing and only closes the screen.
        pageCallsBack(screen, "{\"page\":\"deposit_bank_list\"}");
        assertNull(next(screen));
        assertTrue(screen.isFinishing());

        DepositH5Activity deposit = open(DepositH5Activity.class, "存管账户管理", url).get();
        pageCallsBack(deposit, "{\"page\":\"deposit\"}");
        assertEquals(DepositActivity.class.getName(), next(deposit).getComponent().getClassName());
        assertTrue(deposit.isFinishing());
    }

    /**
     * After the page moves to another site, the bridge ignores calls. It is onPageStarted that
     * tells the screen which site is current.
     */
    @Test
    public void aPageOfAnotherSiteCannotOpenScreens() throws Exception {
        signIn("13800000054");
        String url = backend.baseUrl() + "supermarket";
        H5Activity screen = open(H5Activity.class, "账单", url).get();
        x5(screen).getWebViewClient().shouldOverrideUrlLoading(x5(screen), "https://bank.example/pay");
        x5(screen).getWebViewClient().onPageStarted(x5(screen), "https://bank.example/pay", null);
        pageCallsBack(screen, "{\"page\":\"deposit\"}");
        assertNull(next(screen));
        assertFalse(screen.isFinishing());

        // Back on the page's own site the bridge answers again.
        x5(screen).getWebViewClient().onPageStarted(x5(screen), url, null);
        pageCallsBack(screen, "{\"page\":\"deposit\"}");
        assertEquals(DepositActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void aCallWithoutAPageIsIgnored() throws Exception {
        signIn("13800000055");
        H5Activity screen = open(H5Activity.class, "存管", backend.baseUrl() + "supermarket").get();
        // A JSON object without a page, and text that is not JSON at all, are both ignored without
        // closing the screen.
        pageCallsBack(screen, "{}");
        pageCallsBack(screen, "deposit");
        assertNull(next(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void depositPagesShowTheirLoaderAndClearCookiesOnClose() {
        String token = signIn("13800000053").token;
        String url = backend.baseUrl() + "supermarket";
        ActivityController<DepositH5Activity> controller = open(DepositH5Activity.class, "开通存管账户", url);
        WebView web = webView(controller.get());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        x5(controller.get()).getWebViewClient().onPageFinished(x5(controller.get()), url);
        assertFalse(loader.isShowing());

        // The deposit system's session cookie goes with the screen.
        android.webkit.CookieManager.getInstance().setCookie(url, "JSESSIONID=abc");
        // Destroying the deposit screen removes the cookie that the deposit pages set for the
        // site.
        controller.pause().stop().destroy();
        assertNull(android.webkit.CookieManager.getInstance().getCookie(url));
    }
}
