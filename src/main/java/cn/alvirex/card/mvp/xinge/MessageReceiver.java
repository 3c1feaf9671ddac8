/*
 * Handles only the notification-click callback of the push receiver, passing the Context and the
 * notification's custom content, unparsed, to XingeResult.clickResult.
 */
package cn.alvirex.card.mvp.xinge;

import android.content.Context;

import cn.alvirex.card.mvp.xinge.xingeresult.XingeResult;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

/**
 * 信鸽推送的接收器：点击通知后按自定义内容打开对应页面。
 */
public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
        XingeResult.clickResult(context, result.getCustomContent());
    }
}
