/*
 * Helpers shared by the tests of the "my" page screens: a builder for installment maps in the
 * backend's field names, and readers that bring a RecyclerView row on screen and take a TextView's
 * text.
 */
package cn.alvirex.card.mvp.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import cn.alvirex.card.AppTest;

import static backend.Backend.json;

/** What the screens of the "my" page share in their tests: installments as the apply area keeps them, list rows. */
abstract class MineTest extends AppTest {

    /**
     * Amount, 12 periods, hospital and product are fixed, and the id is appended to fixed prefixes
     * to form the apply and loan days, so only ids 1 to 9 give valid two-digit days.
     */
    static Map<String, Object> installment(int id, String loanType, int status, String statusDesc) {
        return json("installment_id", id, "loan_type", loanType, "amount", "5000.00", "apply_time", "2024-05-0" + id + " 10:00",
                "loan_time", "2024-05-1" + id, "period_number", 12, "hospital_name", "美丽医院", "product_name", "双眼皮",
                "installment_status", status, "installment_status_desc", statusDesc, "after_loan_status_desc", "");
    }

    /** The row at that position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling alone does not lay the row out; settling lets layout run, because
        // findViewHolderForAdapterPosition gives null for a row not yet bound and itemView would
        // then throw.
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // Throws a NullPointerException if the id is not found under view, or a ClassCastException
        // if it names something other than a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
