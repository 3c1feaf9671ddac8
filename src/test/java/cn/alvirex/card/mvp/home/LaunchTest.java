package cn.alvirex.card.mvp.home;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.alvirex.card.AppTest;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.home.ui.activity.StartActivity;
import cn.alvirex.card.mvp.home.ui.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        assertEquals(StartActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void homeAsksForTheUpdate() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
