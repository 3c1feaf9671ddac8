package cn.alvirex.card.mvp.xinge.xingeresult;

import android.content.Context;

import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyLoanActivity;
import cn.alvirex.card.mvp.common.model.api.entity.MessageEntity;
import cn.alvirex.card.mvp.common.model.api.entity.MessageExtra;
import cn.alvirex.card.mvp.message.ui.MessageDetailActivity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送的消息功能实现
 */
public class XingeResult {

  /**
   * 解析推送消息，并按 link 打开对应页面
   */
  public static void clickResult(Context context, String message) {
    // A null or empty payload opens no page.
    if (null == message || message.length() == 0) {
      return;
    }
    MessageEntity messageEntity = null;
    String link = "";
    try {
      JSONObject jsonObject = new JSONObject(message);
      // Each read throws JSONException when a key is missing or has the wrong type; the catch then
      // clears link, so a page opens only when every field is present.
      messageEntity = new MessageEntity();
      messageEntity.setId(jsonObject.getInt("id"));
      messageEntity.setTitle(jsonObject.getString("title"));
      messageEntity.setContent(jsonObject.getString("content"));
      messageEntity.setMessage_type(jsonObject.getInt("message_type"));
      messageEntity.setRead(jsonObject.getBoolean("is_read"));

      link = jsonObject.getString("link");
      messageEntity.setLink(link);
      messageEntity.setMessage_at(jsonObject.getString("message_at"));
      messageEntity.setSystem_message(jsonObject.getBoolean("is_system_message"));
      String messageDetail = jsonObject.getString("message_detail");
      Gson gson = new Gson();
      MessageExtra messageExtra = gson.fromJson(messageDetail, MessageExtra.class);
      messageEntity.setMessage_detail(messageExtra);
    } catch (JSONException e) {
      e.printStackTrace();
      link = "";
    }
    // If parsing fails, link is "" and no branch runs. Unknown link values also open nothing, and
    // the pages that need an installment id open nothing when message_detail is null.
    if (link.equals("supplement") && messageEntity.getMessage_detail() != null) {
      int installmentId = messageEntity.getMessage_detail().getInstallment_id();
      FurtherInformationListActivity.launchClearTop(context, installmentId);
    } else if (link.equals("message_detail")) {
      MessageDetailActivity.startInNewTask(context, messageEntity);
    } else if (link.equals("apply_loan") && messageEntity.getMessage_detail() != null) {
      ApplyLoanActivity.startNewTask(context, messageEntity.getMessage_detail().getInstallment_id());
    }
  }
}
