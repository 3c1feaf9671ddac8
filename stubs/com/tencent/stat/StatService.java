// Stand-in for Tencent MTA analytics (com.tencent.stat) StatService: not the service; every report
// only goes to android.util.Log so the app runs without it.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

/**
 * Ignores the Context of each call and the app key given to startStatService, whereas the real
 * StatService starts reporting to the MTA analytics service under that key.
 */
public class StatService {

    private static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        Log.d(TAG, "start " + sdkVersion);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event " + eventId + " " + properties);
    }

    public static void trackCustomBeginEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "begin " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomEndEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "end " + eventId + " " + Arrays.toString(args));
    }

    public static void reportMultiAccount(Context context, StatMultiAccount account) {
        Log.d(TAG, "account " + account.getAccountType() + " " + account.getAccount());
    }
}
