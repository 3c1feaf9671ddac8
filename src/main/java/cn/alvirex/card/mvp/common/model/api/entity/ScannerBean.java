/*
 * A response type whose BaseJson payload is a Scanner: a privilege card code, a hospital channel
 * id and a maximum amount kept as a string.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class ScannerBean extends BaseJson<ScannerBean.Scanner> {

    /**
     * A static nested class, so it can be created without a ScannerBean instance. max_amount is a
     * string and must be parsed before any arithmetic.
     */
    public static class Scanner {

        private String privilege_card_code;
        private int hospital_channel_id;
        private String max_amount;

        public String getPrivilege_card_code() {
            return privilege_card_code;
        }

        public void setPrivilege_card_code(String privilege_card_code) {
            this.privilege_card_code = privilege_card_code;
        }

        public int getHospital_channel_id() {
            return hospital_channel_id;
        }

        public void setHospital_channel_id(int hospital_channel_id) {
            this.hospital_channel_id = hospital_channel_id;
        }

        public String getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(String max_amount) {
            this.max_amount = max_amount;
        }
    }
}
