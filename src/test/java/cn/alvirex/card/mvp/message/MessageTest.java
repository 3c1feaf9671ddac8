/*
 * Exercises the message screens against the fake backend: paging the list twenty at a time with a
 * footer, the empty page, marking a message read on tap, the screen each type opens, the detail
 * layout for each type, and tapped push notifications delivered as broadcasts. addMessage(type,
 * read, title, content, detail) adds to the signed-in account, and the list shows the newest
 * first. detail turns such a map into a MessageEntity by a Gson round trip and opens
 * MessageDetailActivity with it. Push content carries message_detail as a JSON string, not a
 * nested object.
 */
package cn.alvirex.card.mvp.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Account;
import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveResultActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyDetailActivity;
import cn.alvirex.card.mvp.apply.ui.ApplyLoanActivity;
import cn.alvirex.card.mvp.common.model.api.entity.MessageEntity;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.message.ui.MessageActivity;
import cn.alvirex.card.mvp.message.ui.MessageDetailActivity;

import static backend.Backend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list, a message's detail, and a tapped push notification. */
public class MessageTest extends AppTest {
    static final String MOBILE = "13800000002";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end, as a finger would, and wobbles there: the end comes into view twice. */
    private static void scrollToEnd(RecyclerView list) {
        // The large scroll reaches the end. Stepping back 1 and forward 1 reaches it again, so the
        // load-more trigger fires twice and the test checks that the repeated page adds no
        // duplicate rows.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
    }

    private static MessageDetailActivity detail(Map<String, Object> message) {
        // Serialising the map and reading it back fills MessageEntity by its JSON field names, as
        // a network response would.
        MessageEntity entity = new Gson().fromJson(new Gson().toJson(message), MessageEntity.class);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("intent_key_message", entity)).setup().get();
        settle();
        return detail;
    }

    @Test
    public void messagesLoadTwentyAtATimeAsTheListScrolls() {
        Account a = signIn(MOBILE);
        // 45 messages load as pages of 20, 20 and 5.
        for (int i = 1; i <= 45; i++) a.addMessage(5, false, "消息" + i, "内容" + i, null);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        RecyclerView list = messages.findViewById(R.id.rl_message_list);
        assertEquals(20, list.getAdapter().getItemCount());
        // Message 45 was added last, so it is row 0, and it shows as unread.
        assertEquals("消息45", text(list.getChildAt(0), R.id.title_textView));
        assertEquals("未读", text(list.getChildAt(0), R.id.read_textView));

        scrollToEnd(list); // asks for page 2 twice
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        settle();
        // 40 messages plus the footer makes 41. The doubled request did not add page 2 twice.
        assertEquals(41, list.getAdapter().getItemCount()); // 40 and the footer
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() > 41);
        settle();
        // All 45 messages plus the footer gives 46. The footer at position 45 then says there are
        // no more messages.
        assertEquals(46, list.getAdapter().getItemCount());
        scrollToEnd(list);
        settle();
        View last = list.findViewHolderForAdapterPosition(44).itemView;
        assertEquals("消息1", text(last, R.id.title_textView));
        assertEquals("没有更多消息了", text(list.findViewHolderForAdapterPosition(45).itemView, R.id.tv));
        tap(list.findViewHolderForAdapterPosition(45).itemView); // the footer opens nothing
        // The footer starts no screen, so next returns null.
        assertEquals(null, next(messages));
    }

    @Test
    public void noMessagesShowsTheEmptyPage() {
        signIn(MOBILE);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        assertEquals("消息", text(messages, R.id.toolbar_title));
        assertTrue(messages.findViewById(R.id.no_message_layout).isShown());
    }

    @Test
    public void aTappedMessageIsMarkedReadAndOpensWhatItsTypeSays() {
        Account a = signIn(MOBILE);
        a.addMessage(2, false, "分期审核通过", "您的分期已通过审核", json("installment_id", 7, "installment_status", 1,
                "amount", "6000.00", "apply_time", "2024-05-01", "hospital_name", "华美医院"));
        a.addMessage(4, false, "额度激活成功", "恭喜", json("apply_time", "2024-04-01", "reason", ""));
        a.addMessage(1, false, "请补充资料", "请补充", json("installment_id", 7, "apply_time", "2024-05-01",
                "supplement_content", "手持身份证照"));
        // The unread count is preset to 3. The screen asks the backend again after each read,
        // ending at 0.
        AppPrefs.setUnreadMessageCount(RuntimeEnvironment.getApplication(), 3);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        RecyclerView list = messages.findViewById(R.id.rl_message_list);
        // Newest first: row 0 is the supplement message added last and row 2 the approval added
        // first. Each shows its own detail field in the bottom row.
        assertEquals("手持身份证照", text(list.getChildAt(0), R.id.bottom_value_textView));
        assertEquals("华美医院", text(list.getChildAt(2), R.id.bottom_value_textView));
        // Rows in order are type 1, type 4 and type 2, each paired with the screen it opens.
        Class<?>[] opens = {FurtherInformationListActivity.class, ActiveResultActivity.class, MessageDetailActivity.class};
        for (int i = 0; i < 3; i++) {
            tap(list.getChildAt(i));
            settle();
            assertEquals("已读", text(list.getChildAt(i), R.id.read_textView));
            assertEquals(opens[i].getName(), next(messages).getComponent().getClassName());
            // a.messages keeps insertion order while the list is reversed, so row i is message 2 -
            // i.
            assertEquals(true, a.messages.get(2 - i).get("is_read"));
        }
        assertEquals(0, AppPrefs.getUnreadMessageCount(messages)); // asked again after each read
    }

    @Test
    public void detailShowsEachTypeWithItsButton() {
        Account a = signIn(MOBILE);
        MessageDetailActivity d = detail(a.addMessage(2, false, "分期审核通过", "您的分期已通过审核",
                json("installment_id", 7, "installment_status", 1, "amount", "6000.00", "hospital_name", "华美医院")));
        assertEquals("消息详情", text(d, R.id.toolbar_title));
        // An approved message (type 2, status 1) shows amount and hospital, and its button opens
        // the application detail.
        assertEquals("6000.00", text(d, R.id.message_first_value));
        assertEquals("华美医院", text(d, R.id.message_second_value));
        tap(d, R.id.detail_submit_btn);
        Intent opened = next(d);
        assertEquals(ApplyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(true, a.messages.get(0).get("is_read"));

        d = detail(a.addMessage(2, false, "分期审核未通过", "很遗憾", json("installment_id", 8, "installment_status", 2,
                "amount", "3000.00", "hospital_name", "华美医院")));
        // With installment_status 2 the button is hidden.
        assertFalse(d.findViewById(R.id.detail_submit_btn).isShown());

        d = detail(a.addMessage(3, false, "已还清", "您的分期已还清", json("after_loan_status", 1,
                "loan_amount", "6000.00", "apply_time", "2024-05-01", "period_number", 6)));
        // Type 3 with after_loan_status 1 uses the loan labels and shows no button.
        assertEquals("借款金额", text(d, R.id.message_first_key));
        assertEquals("6000.00", text(d, R.id.message_first_value));
        assertEquals("6", text(d, R.id.message_second_value));
        assertFalse(d.findViewById(R.id.detail_submit_btn).isShown());

        d = detail(a.addMessage(3, false, "还款提醒", "请按时还款", json("pay_amount", "1050.00", "current_period", 2,
                "period_number", 6, "bill_detail_url", backend.baseUrl() + "bills/7")));
        assertEquals("1050.00", text(d, R.id.message_first_value));
        // "2/6" is current_period over period_number. The button opens bill_detail_url in
        // H5Activity.
        assertEquals("2/6", text(d, R.id.message_second_value));
        tap(d, R.id.detail_submit_btn);
        opened = next(d);
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "bills/7", opened.getStringExtra("url"));

        d = detail(a.addMessage(4, false, "额度激活失败", "很遗憾", json("apply_time", "2024-04-01", "reason", "资料不全")));
        // A type 4 message with a reason shows the apply time first and the failure reason in the
        // second row.
        assertEquals("2024-04-01", text(d, R.id.message_first_value));
        assertEquals("失败原因", text(d, R.id.message_second_key));
        assertEquals("资料不全", text(d, R.id.message_second_value));

        d = detail(a.addMessage(0, true, "系统通知", "服务升级", null));
        assertEquals("服务升级", text(d, R.id.message_content_textView));
        // Type 0 shows only its content; the key-value rows are hidden.
        assertFalse(d.findViewById(R.id.message_list_layout).isShown());
        // Opening any detail marks it read on the backend, including the one that was already
        // read.
        for (Map<String, Object> message : a.messages) assertEquals(true, message.get("is_read"));
    }

    @Test
    public void tappedPushOpensTheScreenItsLinkNames() {
        Account a = signIn(MOBILE);
        Map<String, Object> message = a.addMessage(2, false, "分期审核通过", "您的分期已通过审核",
                json("installment_id", 7, "installment_status", 1, "amount", "6000.00", "hospital_name", "华美医院"));
        // Each link value in the push content is paired with the screen it must open.
        String[][] links = {{"message_detail", MessageDetailActivity.class.getName()},
                {"supplement", FurtherInformationListActivity.class.getName()},
                {"apply_loan", ApplyLoanActivity.class.getName()}};
        for (String[] link : links) {
            Map<String, Object> content = json();
            content.putAll(message);
            content.put("link", link[0]);
            // message_detail is replaced by its JSON text, because the push content carries it as
            // a string.
            content.put("message_detail", new Gson().toJson(message.get("message_detail")));
            // The click arrives as the push library's feedback broadcast, with the content in the
            // custom-content extra.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK")
                    .putExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT, new Gson().toJson(content)));
            settle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(link[1], opened.getComponent().getClassName());
            if (link[0].equals("message_detail")) {
                MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
                settle();
                assertEquals("分期审核通过", text(d, R.id.message_title_textView));
                assertEquals("您的分期已通过审核", text(d, R.id.message_hint_textView));
                // Only the message_detail link builds the detail screen, and opening it marks the
                // message read.
                assertEquals(true, message.get("is_read"));
            }
        }

        // A notification that opens the detail itself hands it the same content.
        message.put("is_read", false);
        // The same content, without a link, is handed straight to the detail screen; it must still
        // show the fields and mark the message read.
        Map<String, Object> content = json();
        content.putAll(message);
        content.put("message_detail", new Gson().toJson(message.get("message_detail")));
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, new Intent()
                .putExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT, new Gson().toJson(content))).setup().get();
        settle();
        assertEquals("华美医院", text(d, R.id.message_second_value));
        assertEquals(true, message.get("is_read"));
    }

    @Test
    public void aPushWithoutItsDetailOpensNothing() {
        Account a = signIn(MOBILE);
        Map<String, Object> supplement = a.addMessage(1, false, "请补充资料", "请补充", json("installment_id", 7));
        Map<String, Object> approved = a.addMessage(2, false, "分期审核通过", "您的分期已通过审核",
                json("installment_id", 7, "installment_status", 1));
        // The detail is absent, the string "null", or absent on a type 2 message. Each of these
        // must start no screen.
        Object[][] pushes = {{supplement, null}, {supplement, "null"}, {approved, null}}; // detail missing or null
        for (Object[] push : pushes) {
            Map<String, Object> content = json();
            // The unchecked cast holds because each row's first element is a message map.
            content.putAll((Map<String, Object>) push[0]);
            content.remove("message_detail");
            if (push[1] != null) content.put("message_detail", push[1]);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK")
                    .putExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT, new Gson().toJson(content)));
            settle();
            // getNextStartedActivity returns null when the broadcast started nothing.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void aNotificationMissingAKeyShowsTheErrorToast() {
        Account a = signIn(MOBILE);
        Map<String, Object> content = json();
        content.putAll(a.addMessage(2, false, "分期审核通过", "您的分期已通过审核",
                json("installment_id", 7, "installment_status", 1, "amount", "6000.00", "hospital_name", "华美医院")));
        // Without message_detail the detail screen shows the data-error toast and leaves the
        // message unread on the backend.
        content.remove("message_detail");
        Robolectric.buildActivity(MessageDetailActivity.class, new Intent()
                .putExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT, new Gson().toJson(content))).setup();
        settle();
        assertEquals("数据获取错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, a.messages.get(0).get("is_read"));
    }
}
