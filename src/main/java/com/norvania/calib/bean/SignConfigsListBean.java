/*
 * Carries a String value and a list of configuration entries, each entry a set of plain fields
 * reached through getters and setters. The entry's selected flag is the only field that the dialog
 * code in this document changes: ItemSelectListener flips it on tap and ConfirmClickListener reads
 * it to build the confirmed list. Both classes are Serializable and declare no serialVersionUID,
 * so changing their fields breaks reading data saved earlier.
 */
package com.norvania.calib.bean;

import java.io.Serializable;
import java.util.List;

public class SignConfigsListBean implements Serializable {
    /**
     * Independent of signConfigs; setting one leaves the other as it was, and both stay null until
     * set.
     */
    private String data;
    private List<SignConfigsBean> signConfigs;

    /**
     * Static nested class, so entries can be built, listed and serialized without an enclosing
     * SignConfigsListBean.
     */
    public static class SignConfigsBean implements Serializable {
        /**
         * create_date is a long while update_date is a String, so the two dates are read and
         * compared through different types.
         */
        private long create_date;
        private String create_user_id;
        private String file_path;
        private int id;
        private String image_url;
        private String org_id;
        private String rule_no;
        /**
         * Starts false, so a freshly loaded list shows nothing chosen; ItemSelectListener toggles
         * it on each tap and ConfirmClickListener keeps only entries where it is true.
         */
        private boolean selected;
        private String sign_name;
        private String type;
        private String update_date;

        public long getCreate_date() {
            return this.create_date;
        }

        public String getCreate_user_id() {
            return this.create_user_id;
        }

        public String getFile_path() {
            return this.file_path;
        }

        public int getId() {
            return this.id;
        }

        public String getImage_url() {
            return this.image_url;
        }

        public String getOrg_id() {
            return this.org_id;
        }

        public String getRule_no() {
            return this.rule_no;
        }

        public String getSign_name() {
            return this.sign_name;
        }

        public String getType() {
            return this.type;
        }

        public String getUpdate_date() {
            return this.update_date;
        }

        /**
         * Boolean getter uses the is prefix, so code looking for a getSelected method will not
         * find one.
         */
        public boolean isSelected() {
            return this.selected;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setRule_no(String rule_no) {
            this.rule_no = rule_no;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }
    }

    public String getData() {
        return this.data;
    }

    public List<SignConfigsBean> getSignConfigs() {
        // Returns the stored list itself, so changing it also changes what this bean holds.
        return this.signConfigs;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSignConfigs(List<SignConfigsBean> signConfigs) {
        this.signConfigs = signConfigs;
    }
}
