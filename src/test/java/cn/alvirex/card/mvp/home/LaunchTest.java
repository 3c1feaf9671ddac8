/*
 * Robolectric tests of the app's start path and the home screen shell. WelcomeActivity picks the
 * guide or home, StartActivity pages through the guide and records that it was seen, and
 * HomeActivity hosts the four tab fragments, the update dialog, the back-key exit and the third
 * tab's configurable title and icons. Tests set the backend's version and tab settings before
 * home() builds the activity and settles its requests. Results are read back from AppPrefs, the
 * started intents and Robolectric's dialog, toast and download shadows. Order matters: the first
 * home screen shows the overlay and later ones don't, and the guide must open before a second
 * launch skips it.
 */
package cn.alvirex.card.mvp.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.home.ui.activity.StartActivity;
import cn.alvirex.card.mvp.home.ui.activity.WelcomeActivity;
import cn.alvirex.card.mvp.home.ui.fragment.CreditFragment;
import cn.alvirex.card.mvp.home.ui.fragment.MyFragment;
import cn.alvirex.card.mvp.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, the first-run guide and the home screen (its tabs, update check and tab config). */
public class LaunchTest extends AppTest {

    /**
     * The intent a launcher sends, so WelcomeActivity starts as from the launcher.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Unlike the tab tests' helpers, this leaves latestVersion alone, so the update dialog shows
     * with the backend's newer version, as the update-dialog test expects.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    @Test
    public void launchOpensTheGuideOnceThenHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        settle();
        // On the first launch the guide opens and the welcome screen finishes.
        assertEquals(StartActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The guide marks itself seen when it opens, so the next launch goes straight home.
        Robolectric.buildActivity(StartActivity.class).setup();
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        settle();
        assertEquals(HomeActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void secondLauncherStartOfARunningTaskOnlyFinishes() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launcher());
        // Marked as not the task root before setup, so the activity sees an app already running
        // when it is created.
        shadowOf(controller.get()).setIsTaskRoot(false);
        WelcomeActivity welcome = controller.setup().get();
        settle();
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
    }

    @Test
    public void guideHasThreePagesAndTheLastEntersHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.viewpager_start);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Running the main looper lets the pager lay out the third page before its views are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup last = (ViewGroup) pager.getChildAt(pager.getChildCount() - 1);
        // The enter button is the second child of the last attached page.
        TextView enter = (TextView) last.getChildAt(1);
        assertEquals("立即体验", enter.getText().toString());
        enter.performClick();
        assertEquals(HomeActivity.class.getName(), next(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Entering also leaves the first-run flag cleared.
        assertFalse(AppPrefs.isFirst(app()));
    }

    @Test
    public void homeShowsTheTabsAndTheGuideOverlayOnce() {
        HomeActivity home = home();
        View overlay = home.findViewById(R.id.rl_yindao_page);
        // The guide overlay covers the first home screen, and a tap hides it.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(overlay);
        assertEquals(View.GONE, overlay.getVisibility());

        BottomBarView bar = home.findViewById(R.id.bottomBar);
        // Fragments are held by tab position: 0 is the credit tab and 3 the "my" tab, and only the
        // credit tab starts visible.
        CreditFragment credit = (CreditFragment) home.getSupportFragmentManager().getFragments().get(0);
        MyFragment my = (MyFragment) home.getSupportFragmentManager().getFragments().get(3);
        assertFalse(credit.isHidden());
        assertTrue(my.isHidden());
        tap(bar.getTabAtPosition(3));
        assertTrue(credit.isHidden());
        assertFalse(my.isHidden());

        // The overlay shows on the first home screen only.
        assertEquals(View.GONE, home().findViewById(R.id.rl_yindao_page).getVisibility());
    }

    @Test
    public void billsTabAsksSignedOutUsersToSignInAndOpensOnTheirReturn() {
        HomeActivity home = home();
        BottomBarView bar = home.findViewById(R.id.bottomBar);
        tap(bar.getTabAtPosition(1));
        Intent login = next(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets flag replace, and the bills tab stays hidden while the user is
        // signed out.
        assertEquals("replace", login.getStringExtra("flag"));
        assertTrue(home.getSupportFragmentManager().getFragments().get(1).isHidden());

        signIn("13800000001");
        // Returning RESULT_OK after signing in makes home show the bills tab and move the bottom
        // bar to it.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        settle();
        assertFalse(home.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertEquals(1, bar.getCurrentTabPosition());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeActivity home = home();
        // The first press only shows a toast; the second one finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出该程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDialogShowsTheNewVersionAndDownloadsIt() {
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.dialog_tv_verionnum)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_tv_content)).getText().toString().contains("优化分期申请流程"));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_tv_prompt).getVisibility());

        // The negative button closes the dialog and queues one DownloadManager request for the
        // backend's apk of that version.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(backend.baseUrl() + "download/card-1.1.0.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void updateDialogLaterClosesItUnlessTheUpdateIsForced() {
        // With the latest version at 1.0.0, no dialog is shown at all.
        backend.state.latestVersion = "1.0.0";
        home();
        assertNull(ShadowDialog.getLatestDialog());

        backend.state.latestVersion = "1.2.0";
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button is the later choice: it closes the dialog and home stays open.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Raising minimumVersion to 1.1.0 makes the update forced: the prompt text shows and the
        // same button now finishes home.
        backend.state.minimumVersion = "1.1.0";
        home = home();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_tv_prompt).getVisibility());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void supermarketTabTakesTitleAddressAndIconFromTheTabConfig() {
        // The name from the backend's tab config becomes the third tab's title, and its address is
        // stored in AppPrefs.
        backend.state.appTabName = "借钱超市";
        HomeActivity home = home();
        BottomBarView bar = home.findViewById(R.id.bottomBar);
        assertEquals("借钱超市", bar.getTabAtPosition(2).getTitle());
        assertEquals(backend.baseUrl() + "supermarket", AppPrefs.getAppUrl(app()));
        // Icons download in the background, so waitFor polls until both the normal and the pressed
        // paths are recorded.
        waitFor(() -> AppPrefs.getAppIcon(app(), "appicon").endsWith("icons/4")
                && AppPrefs.getAppIcon(app(), "appicon2").endsWith("icons/4"));
        settle();
        // xhdpi is density level 4; the downloaded icons replace the tab's own.
        Drawable icon = bar.getTabAtPosition(2).getCompoundDrawables()[1].getCurrent();
        assertNotNull(((BitmapDrawable) icon).getBitmap());
    }

    @Test
    public void anIconThatCannotBeSavedIsNotRecorded() {
        // A folder stands where the normal icon's file goes, so only the pressed icon is saved.
        File dir = new File(Environment.getExternalStorageDirectory(), "alvirex");
        // A directory at that path can't be written as a file, so saving the normal icon fails.
        new File(dir, "appicon.png").mkdirs();
        home();
        // Waits for the pressed icon, then checks that the normal icon was never recorded.
        waitFor(() -> !AppPrefs.getAppIcon(app(), "appicon2").isEmpty());
        settle();
        assertEquals("", AppPrefs.getAppIcon(app(), "appicon"));

        // And the other way round.
        new File(dir, "appicon.png").delete();
        new File(dir, "appicon2.png").delete();
        new File(dir, "appicon2.png").mkdir();
        AppPrefs.setAppIcon(app(), "appicon2", "");
        home();
        waitFor(() -> !AppPrefs.getAppIcon(app(), "appicon").isEmpty());
        settle();
        assertEquals("", AppPrefs.getAppIcon(app(), "appicon2"));
    }
}
