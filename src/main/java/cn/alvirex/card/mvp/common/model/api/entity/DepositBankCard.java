/*
 * Bank card data read through getters, plus footer, the only field with a setter, so callers can
 * mark an item themselves after it is built. Fields that are never set keep Java defaults: null
 * strings, 0 id and false flags.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * 存管银行卡。footer 只在本地使用：列表末尾"添加银行卡"那一行
 */
public class DepositBankCard implements Serializable {
    private int id;
    private String bank_no;
    private String card_phone_no;
    private String anti_bank_no; // 带 **** 的卡号
    private String bank_name;
    private String last4;
    private String color; // red / blue / green / 其他
    private String logo;
    private boolean is_default;
    private boolean is_bind; // 已绑定（资料完整）
    private boolean need_page; // 更改手机号需要打开 H5 页面
    private boolean footer;

    public int getId() {
        return id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getCard_phone_no() {
        return card_phone_no;
    }

    public String getAnti_bank_no() {
        return anti_bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getLast4() {
        return last4;
    }

    public String getColor() {
        return color;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Reads is_default under the lower-case name isdefault, which is the name to search for when
     * finding callers.
     */
    public boolean isdefault() {
        return is_default;
    }

    public boolean isBind() {
        return is_bind;
    }

    public boolean isNeedPage() {
        return need_page;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }
}
