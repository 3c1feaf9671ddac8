// Stand-in for Tencent XG push (com.tencent.android.tpush) XGPushConfig: not the service; the debug
// switch is only logged.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
        Log.d("XGPush", "enableDebug " + debug);
    }
}
