/*
 * Drives the bound-card screen against an account filled with card records, checking each row's
 * text, badge and background, and the empty layout when no card is bound. Cards go on the
 * signed-in account before the activity is built and set up.
 */
package cn.alvirex.card.mvp.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.mine.ui.BankCardActivity;

import static backend.Backend.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends MineTest {

    @Test
    public void boundCardsShowBankLastDigitsLimitAndTheDefaultBadge() {
        Account account = signIn("13800000021");
        account.bankCards.add(json("id", 1, "bank_id", 1, "card_number", "6222020200112233445", "card_type", "储蓄卡",
                "default_card", true, "signed_protocol", true));
        account.bankCards.add(json("id", 2, "bank_id", 3, "card_number", "6228480011223344", "card_type", "储蓄卡",
                "default_card", false, "signed_protocol", true));
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_bank_card_list);
        // Rows are waited for rather than asserted at once; both card records must reach the
        // adapter before rows 0 and 1 can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        // The name pairs the bank for bank_id 1 with the card number's last four digits:
        // 6222020200112233445 ends in 3445.
        assertEquals("工商银行(3445)", text(first, R.id.bank_card_name_textView));
        assertEquals("储蓄卡", text(first, R.id.bank_card_type_textView));
        assertEquals("单笔限额/5万", text(first, R.id.bank_card_limit_textView));
        // Only the record with default_card true shows the first-card layout and the red
        // background; the second row, with false, has the layout gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.bank_card_first_layout).getVisibility());
        assertEquals(R.drawable.red_background,
                shadowOf(first.findViewById(R.id.bank_card_bg_layout).getBackground()).getCreatedFromResId());
        View second = row(list, 1);
        assertEquals("农业银行(3344)", text(second, R.id.bank_card_name_textView));
        assertEquals("单笔限额/2万", text(second, R.id.bank_card_limit_textView));
        assertEquals(View.GONE, second.findViewById(R.id.bank_card_first_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.no_bank_card_layout).getVisibility());
    }

    @Test
    public void noBoundCardShowsTheEmptyState() {
        signIn("13800000022");
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        View empty = screen.findViewById(R.id.no_bank_card_layout);
        // With no card bound, success is the empty layout turning visible, not a row count.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
