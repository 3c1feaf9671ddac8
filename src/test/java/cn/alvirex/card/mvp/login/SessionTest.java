/*
 * Follows a session through four cases: a token the server no longer knows, sign-in from an open
 * home screen that binds the device push token, sign-out in settings, and a second account taking
 * over that push token. signInFromHome stops home, signs in with LoginTest's helpers, then brings
 * home back with the intent login started, as Android would. deviceToken reads the device push
 * token from the xg_standin preferences file, or null if none was saved.
 */
package cn.alvirex.card.mvp.login;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.home.ui.activity.TokenOverDilogActivity;
import cn.alvirex.card.mvp.mine.ui.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {
    static final String MOBILE = LoginTest.MOBILE;

    @Before
    public void forgetLastTap() throws Exception {
        // Reuses LoginTest's reset, which clears both static values that would otherwise leak
        // between test classes.
        new LoginTest().forgetLastTap();
    }

    static String deviceToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xg_standin", 0).getString("token", null);
    }

    /** The open home screen sends the user to sign in and comes back to the front afterwards. */
    static void signInFromHome(ActivityController<HomeActivity> home, String mobile) {
        // Pausing and stopping first means newIntent, restart and resume then run in the order
        // Android uses for a stopped activity brought back to the front.
        home.pause().stop();
        LoginActivity login = LoginTest.open(new Intent());
        LoginTest.signInWith(login, LoginTest.requestCode(login, mobile));
        waitFor(login::isFinishing);
        Intent back = next(login);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        home.newIntent(back).restart().resume();
    }

    @Test
    public void expiredTokenLeadsToSignIn() {
        Account account = signIn(MOBILE);
        String old = AppPrefs.getToken(RuntimeEnvironment.getApplication());
        // A second backend sign-in issues a new token, so the one saved on this phone is refused.
        backend.state.signIn(account); // signed in on another phone: this one's token is no longer known
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits for the first refused request to start the notice. settle then lets the remaining
        // refusals run before counting started screens.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        settle();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TokenOverDilogActivity.class.getName(), notice.getComponent().getClassName());
        // The notice is started from outside an activity, so it needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Once only, though several requests were refused, and the dead token is dropped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", AppPrefs.getToken(RuntimeEnvironment.getApplication()));
        // The backend's current token must differ from the one this phone held.
        assertTrue(!old.equals(account.token));

        TokenOverDilogActivity dialog = Robolectric.buildActivity(TokenOverDilogActivity.class, notice).setup().get();
        assertEquals("登录已过期，请重新登录", LoginTest.text(dialog, R.id.tv_dialog_content));
        tap(dialog, R.id.btn_dialog_yes);
        assertTrue(dialog.isFinishing());
        // Confirming finishes the notice and starts login, again as a new task.
        Intent login = next(dialog);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void signingInOnTheHomeScreenBindsThePushToken() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        signInFromHome(home, MOBILE);
        Account account = backend.state.accounts.get(MOBILE);
        // pushRegisterPending falls back to 0 once the queued registration has run, which is the
        // point where pushToken is set.
        waitFor(() -> account.pushToken != null && HomeActivity.pushRegisterPending == 0);
        assertNotNull(deviceToken());
        assertEquals(deviceToken(), account.pushToken);
        // The same device token is also kept in the app's own preferences.
        assertEquals(deviceToken(), AppPrefs.getXgToken(home.get()));
    }

    @Test
    public void signOutInSettings() {
        Account account = signIn(MOBILE);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        View signInOffer = home.get().findViewById(R.id.my_login_layout);
        // While signed in, the home screen hides its sign-in offer.
        assertEquals(View.GONE, signInOffer.getVisibility());
        home.pause().stop();

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.setting_logout_btn);
        waitFor(setting::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPrefs.getToken(setting));
        // Sign-out clears the token on the server too: the account's token is null and no token
        // maps to any account.
        assertNull(account.token);
        assertTrue(backend.state.byToken.isEmpty());
        home.restart().resume();
        settle();
        // Home shows the sign-in offer again only after it resumes.
        assertEquals(View.VISIBLE, signInOffer.getVisibility());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // When signed out, settings hides the logout button.
        assertEquals(View.GONE, again.findViewById(R.id.setting_logout_btn).getVisibility());
    }

    @Test
    public void theNextAccountOnThePhoneTakesOverItsPushToken() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        signInFromHome(home, MOBILE);
        Account first = backend.state.accounts.get(MOBILE);
        waitFor(() -> first.pushToken != null && HomeActivity.pushRegisterPending == 0);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.setting_logout_btn);
        waitFor(setting::isFinishing);
        signInFromHome(home, "13900000002");
        Account second = backend.state.accounts.get("13900000002");
        // The second sign-in binds the same device token to the new account.
        waitFor(() -> second.pushToken != null);
        assertEquals(deviceToken(), second.pushToken);
        // The binding moves rather than being copied: the first account no longer holds the token.
        assertNull(first.pushToken);
    }
}
