/*
 * Holds one page of food test records as a plain data holder: a running count plus a list of row
 * objects, each row a flat set of text fields about a sample, the parties involved and the test.
 * No method computes anything. Every getter returns the stored reference or value, and every
 * setter overwrites it, so the bean carries whatever its filler put in. Both the outer class and
 * its nested row class implement Serializable, which lets the whole tree, list included, pass
 * through Java serialization together.
 */
package com.norvania.shianxia.model.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field makes previously serialized instances fail to load.
 */
public class MyAttentionFoodTestListBean implements Serializable {

    /**
     * Set independently of rows, and nothing here ties it to rows.size(). It can report more
     * records than the current list holds, for example 120 with a page of 20 rows. Defaults to 0
     * when never set.
     */
    private int total;
    /**
     * Null until setRows is called, so readers should check before iterating.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so rows can be created without an outer instance. It must stay
     * Serializable because serializing the outer bean also serializes every element of rows.
     */
    public static class RowsBean implements Serializable {

        /**
         * Every field except test_result is a String, including counts and dates such as
         * samplecount, lycount and product_date. Callers parse them themselves, and each stays
         * null until its setter runs.
         */
        private String barcode;
        private String good_name;
        private String company_name;
        private String product_adress;
        private String product_date;
        private String sample_no;
        private String samplecount;
        private String lycount;
        private String approval_no;
        private String standard;
        private String sample_unit;
        private String sample_contacts;
        private String sample_phone;
        private String sample_adress;
        private String sample_date;
        private String sample_city;
        private String sample_province;
        private String food_type_1;
        private String food_type_4;
        private String province;
        private String city;
        private String create_date;
        private String food_name;
        private String tested_unit;
        private String tested_address;
        private String test_contacts;
        private String test_phone;
        private String start_test_date;
        private String test_unit;
        private String tasksource;
        /**
         * The only primitive field: it starts at 0 and can never hold null. A row whose setter was
         * never called therefore reads as 0, indistinguishable from an explicit 0.
         */
        private int test_result;
        /**
         * Kept as text rather than a number, so comparisons between ids are string comparisons,
         * where "10" sorts before "9".
         */
        private String id;

        public String getBarcode() {
            return barcode;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getProduct_adress() {
            return product_adress;
        }

        public String getProduct_date() {
            return product_date;
        }

        public String getSample_no() {
            return sample_no;
        }

        public String getSamplecount() {
            return samplecount;
        }

        public String getLycount() {
            return lycount;
        }

        public String getApproval_no() {
            return approval_no;
        }

        public String getStandard() {
            return standard;
        }

        public String getSample_unit() {
            return sample_unit;
        }

        public String getSample_contacts() {
            return sample_contacts;
        }

        public String getSample_phone() {
            return sample_phone;
        }

        public String getSample_adress() {
            return sample_adress;
        }

        public String getSample_date() {
            return sample_date;
        }

        public String getSample_city() {
            return sample_city;
        }

        public String getSample_province() {
            return sample_province;
        }

        public String getFood_type_1() {
            return food_type_1;
        }

        public String getFood_type_4() {
            return food_type_4;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getFood_name() {
            return food_name;
        }

        public String getTested_unit() {
            return tested_unit;
        }

        public String getTested_address() {
            return tested_address;
        }

        public String getTest_contacts() {
            return test_contacts;
        }

        public String getTest_phone() {
            return test_phone;
        }

        public String getStart_test_date() {
            return start_test_date;
        }

        public String getTest_unit() {
            return test_unit;
        }

        public String getTasksource() {
            return tasksource;
        }

        /**
         * Returns the raw int as stored, and this class maps it to no pass or fail meaning.
         */
        public int getTest_result() {
            return test_result;
        }

        public String getId() {
            return id;
        }

        /**
         * Setters store the value without trimming or validation, so empty strings and null pass
         * through unchanged.
         */
        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setProduct_adress(String product_adress) {
            this.product_adress = product_adress;
        }

        public void setProduct_date(String product_date) {
            this.product_date = product_date;
        }

        public void setSample_no(String sample_no) {
            this.sample_no = sample_no;
        }

        public void setSamplecount(String samplecount) {
            this.samplecount = samplecount;
        }

        public void setLycount(String lycount) {
            this.lycount = lycount;
        }

        public void setApproval_no(String approval_no) {
            this.approval_no = approval_no;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public void setSample_unit(String sample_unit) {
            this.sample_unit = sample_unit;
        }

        public void setSample_contacts(String sample_contacts) {
            this.sample_contacts = sample_contacts;
        }

        public void setSample_phone(String sample_phone) {
            this.sample_phone = sample_phone;
        }

        public void setSample_adress(String sample_adress) {
            this.sample_adress = sample_adress;
        }

        public void setSample_date(String sample_date) {
            this.sample_date = sample_date;
        }

        public void setSample_city(String sample_city) {
            this.sample_city = sample_city;
        }

        public void setSample_province(String sample_province) {
            this.sample_province = sample_province;
        }

        public void setFood_type_1(String food_type_1) {
            this.food_type_1 = food_type_1;
        }

        public void setFood_type_4(String food_type_4) {
            this.food_type_4 = food_type_4;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public void setTested_unit(String tested_unit) {
            this.tested_unit = tested_unit;
        }

        public void setTested_address(String tested_address) {
            this.tested_address = tested_address;
        }

        public void setTest_contacts(String test_contacts) {
            this.test_contacts = test_contacts;
        }

        public void setTest_phone(String test_phone) {
            this.test_phone = test_phone;
        }

        public void setStart_test_date(String start_test_date) {
            this.start_test_date = start_test_date;
        }

        public void setTest_unit(String test_unit) {
            this.test_unit = test_unit;
        }

        public void setTasksource(String tasksource) {
            this.tasksource = tasksource;
        }

        /**
         * Accepts any int, with no range check.
         */
        public void setTest_result(int test_result) {
            this.test_result = test_result;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
