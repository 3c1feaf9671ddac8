// Stand-in for Tencent XG push (com.tencent.android.tpush) XGPushBaseReceiver: not the service; a
// BroadcastReceiver that hands a notification tap (ACTION_CLICK with
// XGPushClickedResult.EXTRA_CUSTOM_CONTENT) to onNotifactionClickedResult and any other broadcast's
// EXTRA_CONTENT text to onTextMessage.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK.equals(intent.getAction())) {
            onNotifactionClickedResult(context,
                    new XGPushClickedResult(intent.getStringExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT)));
        } else {
            onTextMessage(context, intent.getStringExtra(EXTRA_CONTENT));
        }
    }

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    /**
     * This body is empty and gets plain text, whereas in the XG SDK this callback is abstract and
     * receives an XGPushTextMessage.
     */
    public void onTextMessage(Context context, String content) {
    }
}
