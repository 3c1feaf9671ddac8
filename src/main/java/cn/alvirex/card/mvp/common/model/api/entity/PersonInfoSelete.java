/*
 * Holds the choice lists for a personal-information form: occupations, incomes, education, contact
 * relations, marital status, working status, credit report, overdue and online-loan status. Each
 * list holds PersonInfoList entries, which pair an id string with a display name, so a picker can
 * show names and send back the matching id. The outer class only stores and returns the lists.
 * Getters hand back the same ArrayList instances held here, so a caller's edits show up in this
 * object.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonInfoSelete implements Serializable {
    // 申请信息的可选项列表
    private ArrayList<PersonInfoList> occupations;
    private ArrayList<PersonInfoList> incomes;
    private ArrayList<PersonInfoList> educational_degrees;
    private ArrayList<PersonInfoList> contact_relations;
    private ArrayList<PersonInfoList> marital_status;
    /**
     * Despite the is_ prefix, this is an option list like the others, not a boolean flag.
     */
    private ArrayList<PersonInfoList> is_working;
    private ArrayList<PersonInfoList> credit_report_status;
    private ArrayList<PersonInfoList> overdue_status;
    private ArrayList<PersonInfoList> net_loan_status;

    public ArrayList<PersonInfoList> getOccupations() {
        return occupations;
    }

    public void setOccupations(ArrayList<PersonInfoList> occupations) {
        this.occupations = occupations;
    }

    public ArrayList<PersonInfoList> getIncomes() {
        return incomes;
    }

    public void setIncomes(ArrayList<PersonInfoList> incomes) {
        this.incomes = incomes;
    }

    /**
     * As a bean property, this getter and setter pair is named working_educational_degrees, while
     * the field is educational_degrees. Search for both names when changing it.
     */
    public ArrayList<PersonInfoList> getWorking_educational_degrees() {
        return educational_degrees;
    }

    public void setWorking_educational_degrees(ArrayList<PersonInfoList> educational_degrees) {
        this.educational_degrees = educational_degrees;
    }

    public ArrayList<PersonInfoList> getContact_relations() {
        return contact_relations;
    }

    public void setContact_relations(ArrayList<PersonInfoList> contact_relations) {
        this.contact_relations = contact_relations;
    }

    public ArrayList<PersonInfoList> getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(ArrayList<PersonInfoList> marital_status) {
        this.marital_status = marital_status;
    }

    public ArrayList<PersonInfoList> getIs_working() {
        return is_working;
    }

    public void setIs_working(ArrayList<PersonInfoList> is_working) {
        this.is_working = is_working;
    }

    public ArrayList<PersonInfoList> getCredit_report_status() {
        return credit_report_status;
    }

    public void setCredit_report_status(ArrayList<PersonInfoList> credit_report_status) {
        this.credit_report_status = credit_report_status;
    }

    public ArrayList<PersonInfoList> getOverdue_status() {
        return overdue_status;
    }

    public void setOverdue_status(ArrayList<PersonInfoList> overdue_status) {
        this.overdue_status = overdue_status;
    }

    public ArrayList<PersonInfoList> getNet_loan_status() {
        return net_loan_status;
    }

    public void setNet_loan_status(ArrayList<PersonInfoList> net_loan_status) {
        this.net_loan_status = net_loan_status;
    }

    /**
     * This is a static nested class, so entries can be created without a PersonInfoSelete
     * instance. Ids here are strings, not numbers.
     */
    public static class PersonInfoList implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * For id 3 and name Teacher this gives PersonInfoList{id=3, name='Teacher'}. Only the name
         * is quoted, and a null field prints as null.
         */
        @Override
        public String toString() {
            return "PersonInfoList{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
