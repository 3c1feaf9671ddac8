/*
 * Walks the app as a user launching it would. It resolves the launcher activity through the
 * package manager and builds and shows it. Then, step by step, it lets the looper settle, records
 * the screen and builds whatever activity that screen started next. On StartActivity it pages to
 * the last page and clicks there to move on. The walk stops when a screen starts nothing or starts
 * an intent with no component.
 */
package cn.alvirex.card;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test): does what the launcher does, with the backend stand-in
 * on 127.0.0.1 behind the app, follows the screens to the home screen, prints the texts each shows
 * and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {
    /**
     * Started fresh for this class, unlike AppTest's shared backend, and stopped at the end of
     * launch.
     */
    static Backend backend;

    @org.junit.BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        System.setProperty("api.domain", backend.baseUrl());
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first matching activity is taken, and the intent gets an explicit class so it can be
        // built directly.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().visible().get();
        // Earlier screens are not finished or destroyed; each step only builds the next one.
        for (int step = 1; screen != null; step++) {
            settle();
            show(screen, step);
            if (screen.getClass().getSimpleName().equals("StartActivity")) {
                ViewPager pager = screen.findViewById(R.id.viewpager_start);
                // Jumping to the last page and then settling lets the pager create that page
                // before its child is read. The click goes to the second view of the pager's last
                // child.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                ViewGroup last = (ViewGroup) pager.getChildAt(pager.getChildCount() - 1);
                last.getChildAt(1).performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent without a component cannot be built as an activity here, so it is printed
            // and the walk ends.
            if (next != null && next.getComponent() == null) System.out.println("(leaves the app: " + next + ")");
            screen = next == null || next.getComponent() == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        }
        backend.stop();
    }

    private static void show(Activity screen, int step) throws IOException {
        String name = step + "-" + screen.getClass().getSimpleName();
        System.out.println("== " + name);
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // A screen that was not laid out has zero width, which Bitmap.createBitmap rejects, so
        // only its texts are printed.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden view and all its children are skipped. Buttons and edit fields are TextViews,
        // so their texts are printed too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void settle() throws InterruptedException {
        // Longer than AppTest.settle: 50 rounds of idle and a 10 ms sleep, about half a second.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
