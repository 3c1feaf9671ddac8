/*
 * Base class for app tests under Robolectric. One backend per JVM is started before the first test
 * class, and its base URL is given to the app through the api.domain property. Every test starts
 * by resetting the backend and advancing the main looper's clock. The helpers let a test sign in,
 * drive the main looper while requests finish on other threads, tap views and see which screen was
 * opened.
 */
package cn.alvirex.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Account;
import backend.Backend;
import cn.alvirex.card.app.utils.AppPrefs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric through its own Application (the manifest's), with the backend
 * stand-in behind it on 127.0.0.1. The address is set before the Application is made; each test
 * starts from a fresh backend state and fresh preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it outlives each test class and is shared by every subclass.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) backend = Backend.start();
        // Set again for each class, so the property is in place whatever order the classes run in.
        System.setProperty("api.domain", backend.baseUrl());
    }

    @Before
    public void resetBackend() {
        backend.reset();
        // Screens ignore taps in the first moments after the clock starts (their fast-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** An account of the backend signed in on this device, as the login screen leaves it. */
    protected static Account signIn(String mobile) {
        Account account = backend.state.account(mobile);
        // The account is signed in on the backend and saved in AppPrefs, so the app and the
        // backend agree.
        AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), backend.state.signIn(account), "", mobile);
        return account;
    }

    /** Runs the main looper until the condition holds: requests run on other threads meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        // Five-second deadline. The condition is checked after each idle, so one that is already
        // true returns after a single pass.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets requests in flight come back and their answers reach the screens. */
    protected static void settle() {
        // About 300 ms of idling in 10 ms steps, then one last idle for work posted in the final
        // round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View view) {
        // Fails on hidden views, so a test cannot tap what a user could not see.
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The screen the activity opened last, or null. */
    protected static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so a second call does not give the same one
        // again.
        return shadowOf(activity).getNextStartedActivity();
    }
}
