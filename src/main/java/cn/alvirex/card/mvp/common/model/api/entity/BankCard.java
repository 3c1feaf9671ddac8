/*
 * Holds one serializable bank card record: numeric ids; text fields for name, number, logo, type,
 * limit, color and the last four digits; and two boolean flags. Every field has package access
 * plus a plain getter and setter, and no member checks a field or derives one field from another.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class BankCard implements Serializable {
    /**
     * id and bank_id are ints that read 0 when unset.
     */
    int id;
    String name;
    String card_number;
    String logo;
    String card_type;
    String bank_limit;
    String bank_color;
    /**
     * card_no_last_four is stored separately from card_number and is never derived from it, so the
     * two can disagree if only one is set.
     */
    String card_no_last_four;
    int bank_id;
    /**
     * Both flags default to false until set, and their getters use the is prefix.
     */
    boolean signed_protocol;
    boolean default_card;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getBank_limit() {
        return bank_limit;
    }

    public void setBank_limit(String bank_limit) {
        this.bank_limit = bank_limit;
    }

    public String getBank_color() {
        return bank_color;
    }

    public void setBank_color(String bank_color) {
        this.bank_color = bank_color;
    }

    public String getCard_no_last_four() {
        return card_no_last_four;
    }

    public void setCard_no_last_four(String card_no_last_four) {
        this.card_no_last_four = card_no_last_four;
    }

    public boolean isSigned_protocol() {
        return signed_protocol;
    }

    public void setSigned_protocol(boolean signed_protocol) {
        this.signed_protocol = signed_protocol;
    }

    public boolean isDefault_card() {
        return default_card;
    }

    public void setDefault_card(boolean default_card) {
        this.default_card = default_card;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }
}
