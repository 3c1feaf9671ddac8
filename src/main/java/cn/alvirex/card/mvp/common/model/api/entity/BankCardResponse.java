/*
 * Wraps a list of BankCard records together with one boolean flag, both serializable, with plain
 * accessors.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

public class BankCardResponse implements Serializable {
    List<BankCard> card_mappings;
    boolean sign_to_protocol;

    /**
     * Returns the list itself rather than a copy, so changes made through it alter this object. It
     * is null until set.
     */
    public List<BankCard> getCard_mappings() {
        return card_mappings;
    }

    public void setCard_mappings(List<BankCard> card_mappings) {
        this.card_mappings = card_mappings;
    }

    public boolean isSign_to_protocol() {
        return sign_to_protocol;
    }

    public void setSign_to_protocol(boolean sign_to_protocol) {
        this.sign_to_protocol = sign_to_protocol;
    }
}
