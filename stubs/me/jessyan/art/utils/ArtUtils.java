// Stand-in for the MVPArt framework's ArtUtils, written from its callers.
package me.jessyan.art.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

public final class ArtUtils {
    private ArtUtils() {
    }

    /** The app component held by the Application. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /** Configures a list. */
    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** dp to px. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Shows a short text on the current screen. */
    public static void snackbarText(final String text) {
        // Shows a Toast, whereas MVPArt shows a Snackbar on the top activity; with no current
        // activity the toast uses the Application.
        final Activity activity = AppManager.get().getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
        } else {
            Toast.makeText(AppManager.get().getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Finishes every open activity (the app quits). */
    public static void killAll() {
        AppManager.get().killAll();
    }
}
