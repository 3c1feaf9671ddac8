package cn.alvirex.card;

import android.content.Intent;
import cn.alvirex.card.mvp.home.ui.activity.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() throws Exception {
        backend.Backend b = backend.Backend.start();
        System.setProperty("api.domain", b.baseUrl());
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT: " + next);
    }
}
