/*
 * Keeps one process-wide list of started activities through weak references, so the list alone
 * never keeps a destroyed activity in memory. Callers push each activity as it starts, and
 * finishAll closes every one that is still alive in a single call.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 管理所有的Activity
 */
public class ActivityStack {
    private static ActivityStack mInstance;
    /**
     * Created on the first push and null until then; finishAll treats null as nothing to close.
     */
    private Stack<WeakReference<Activity>> activities;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if(mInstance == null) {
            synchronized (ActivityStack.class) {
                if(mInstance == null) {
                    mInstance = new ActivityStack();
                }
            }
        }
        return mInstance;
    }

    public void push(Activity activity) {
        if(activities == null) {
            activities = new Stack<>();
        }
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        activities.add(activityWeakReference);
    }

    public void finishAll() {
        if(activities != null) {
            for(WeakReference<Activity> weakReference : activities) {
                Activity activity = weakReference.get();
                if(activity != null) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }
}
