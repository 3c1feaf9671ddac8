/*
 * Turns a Home response into five LimitAmountItem rows and appends them to the list that
 * LimitAdapter.getInfos returns. Row 0 carries the global total amount. Rows 1 to 4 carry the
 * total, remaining, frozen and used amounts of the Yimei quota.
 */
package cn.alvirex.card.mvp.mine.presenter;

import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.LimitAmountItem;
import cn.alvirex.card.mvp.mine.ui.adapter.LimitAdapter;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IModel;

public class LimitPresenter extends BasePresenter<IModel> {
    private List<LimitAmountItem> items;

    public LimitPresenter(LimitAdapter adapter, me.jessyan.art.di.component.AppComponent appComponent) {
        this.items = adapter.getInfos();
    }

    public void buildLimitItems(Home home) {
        // Each pass builds one row, and the index picks its label, amount and type; only the
        // frozen row (i == 3) gets type 1. A second call appends five more rows rather than
        // replacing the first five, and a null getYimei() or getQuota() throws on the first Yimei
        // row.
        for (int i = 0; i < 5; i++) {
            LimitAmountItem item = new LimitAmountItem();
            if (i == 0) {
                item.setAmount_name("小美卡总额度");
                item.setAmount(home.getGlobal().getTotal_amount());
                item.setType(0);
            } else if (i == 1) {
                item.setAmount_name("医美分期信用额度");
                item.setAmount(home.getYimei().getQuota().getTotal_amount());
                item.setType(0);
            } else if (i == 2) {
                item.setAmount_name("医美分期可用额度");
                item.setAmount(home.getYimei().getQuota().getRemain_amount());
                item.setType(0);
            } else if (i == 3) {
                item.setAmount_name("医美分期冻结额度");
                item.setAmount(home.getYimei().getQuota().getFreeze_amount());
                item.setType(1);
            } else if (i == 4) {
                item.setAmount_name("医美分期已使用额度");
                item.setAmount(home.getYimei().getQuota().getUsed_amount());
                item.setType(0);
            }
            items.add(item);
        }
    }
}
