/*
 * Runs the app against a loopback port where nothing listens, so its requests fail to connect.
 * pointAtNothing picks the port and sets the api.domain property before any test runs, and
 * pointBack sets it back to the shared backend's base URL after the class. The first test checks
 * that a failed request shows a toast and a description and closes the loading dialog, online and
 * offline. The second starts a Backend on that same port partway through, and stop shuts that
 * Backend down after each test.
 */
package cn.alvirex.card.app;

import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import backend.Backend;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.login.LoginActivity;
import cn.alvirex.card.mvp.login.LoginTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The app pointed at an address where no server answers (until one starts there). */
public class ServerDownTest extends AppTest {
    static int port;
    /**
     * Only the retry test sets this, so it stays null in the other test; that is why stop checks
     * it first.
     */
    Backend up;

    @BeforeClass
    public static void pointAtNothing() throws IOException {
        // Binding port 0 lets the system choose a free port. The try-with-resources block closes
        // the socket at once, so the port is known but nothing answers on it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("api.domain", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void pointBack() {
        // backend here is the shared instance inherited from AppTest, so later test classes reach
        // a live server again.
        System.setProperty("api.domain", backend.baseUrl());
    }

    @After
    public void stop() {
        if (up != null) up.stop();
    }

    @Test
    public void failedRequestShowsItsTextAndClosesTheLoadingDialog() throws Exception {
        new LoginTest().forgetLastTap();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.type(login, R.id.et_login_phone, "13800000001");
        // The tap sends the code request to the closed port, and the wait ends once the latest
        // toast carries the request-failure text.
        tap(login, R.id.register_code_time_btn);
        waitFor(() -> "网络异常，请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets the work still pending after the toast finish before the dialog and the
        // description label are read.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("获取验证码失败，请稍后重试", LoginTest.text(login, R.id.tv_login_des));

        // Offline, the kind of failure does not matter.
        NetTest.network(false, false);
        LoginTest.pause();
        tap(login, R.id.register_code_time_btn);
        waitFor(() -> "网络未连接，请检查手机网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void retryOnTheNoNetPageLoadsOnceTheServerAnswers() throws IOException {
        // The token "t" is never checked, because no server answers this first load.
        AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), "t", "", "13800000001");
        ActiveinfoHomeActivity screen = Robolectric.buildActivity(ActiveinfoHomeActivity.class).setup().get();
        View page = screen.findViewById(R.id.ll_no_net);
        View spinner = screen.findViewById(R.id.rl_Progress);
        // Both conditions are needed: the page must be shown and the spinner gone before the
        // failed load counts as finished.
        waitFor(() -> page.isShown() && spinner.getVisibility() == View.GONE);

        // The Backend now listens on the port the app already points at. Its own signed-in token
        // replaces "t" so that the retried load is accepted.
        up = new Backend();
        up.listen(port);
        AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), up.state.signIn(up.state.account("13800000001")), "", "13800000001");
        tap(screen, R.id.btn_qust_net);
        // The spinner is visible straight after the tap, before any answer arrives, so the retry
        // shows loading at once.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> page.getVisibility() == View.GONE);
    }
}
