// Stand-in for the MVPArt framework's AppManager: knows the open activities and the one on screen.
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager current;
    private final Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    /** The newest AppManager (one per Application) is the one the static helpers use. */
    public AppManager(Application application) {
        this.application = application;
        current = this;
    }

    public static AppManager get() {
        return current;
    }

    public Application getApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Finishes every open activity. */
    public void killAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
