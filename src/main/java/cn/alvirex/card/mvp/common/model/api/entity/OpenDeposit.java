/*
 * Holds deposit-opening data: a URL, an open flag, a processor id, one bank card and a list of
 * bank cards.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

public class OpenDeposit implements Serializable {

    String url;
    boolean is_open;
    String processor_id;
    DepositBankCard bank;
    List<DepositBankCard> bank_list;

    /**
     * bank_list has only a getter, so it can be set only from this package or by reflection.
     */
    public List<DepositBankCard> getBankList() {
        return bank_list;
    }

    public String getProcessor_id() {
        return processor_id;
    }

    public void setProcessor_id(String processor_id) {
        this.processor_id = processor_id;
    }

    /**
     * is_open has no setter and reads false until it is filled.
     */
    public boolean isOpen() {
        return is_open;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DepositBankCard getBank() {
        return bank;
    }

    public void setBank(DepositBankCard bank) {
        this.bank = bank;
    }
}
