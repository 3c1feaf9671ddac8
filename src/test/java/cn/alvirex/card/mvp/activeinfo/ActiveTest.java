/*
 * Shared helpers for the activation tests, built on AppTest's waitFor, next and tap. open builds
 * the activity the app started last from its recorded intent. waitLong retries waitFor for up to
 * 15 seconds. text, type, toast and row read or fill views. open(from, type) must come after the
 * action that started the screen; it fails if nothing was started or if a different class was.
 */
package cn.alvirex.card.mvp.activeinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.alvirex.card.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Helpers of the activation tests: screens opened from the intents the app started. */
public abstract class ActiveTest extends AppTest {

    /** Builds the activity the given one started last (checking its class) and starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Hands over to the overload that takes an intent, which the choosers also use directly
        // with intents they kept.
        return open(type, intent);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through its start-up callbacks until it is resumed and visible,
        // so its first load has already been requested.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** waitFor with room for the screens' polling (each ask again comes 2 s later). */
    protected static void waitLong(BooleanSupplier condition) {
        // The deadline is 15000 ms. Each waitFor that runs out throws AssertionError and is simply
        // started again, and the last call after the deadline lets that failure reach the test.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                // not yet: wait again
            }
        }
        waitFor(condition);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at position of a shown list (laid out first). */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only while it lays out, so the list is measured and
        // laid out at a fixed 1080 by 4000 pixels before a row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
