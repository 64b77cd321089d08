/*
 * Holds a search result made of an int total and a list of RowsBean entries, each a flat
 * serializable record of Strings and int counts. The outer bean and the nested class only store
 * and return what they are given; nothing derives total from rows or checks the counts against
 * each other, so whatever fills these objects keeps them consistent.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodSearchListBean extends BaseBean implements Serializable {


    /**
     * total is a separate value from rows.size(); it stays 0 until setTotal is called and does not
     * change when the list grows or shrinks.
     */
    private int total;
    /**
     * Null until setRows is called; getRows returns the stored reference itself, so changes made
     * through it are seen by every holder of this bean.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so instances need no enclosing FoodSearchListBean and can be serialized
     * on their own; unlike the outer class it does not extend BaseBean.
     */
    public static class RowsBean implements Serializable {

        private String barcode;
        private String city;
        private String company_name;
        private String company_name1;
        private String food_name;
        private String food_types;
        private String last_test_time;
        private String province;
        /**
         * The three counts are ints that default to 0; no code here relates qualified_count or
         * unqualified_count to testing_count, so their sum may differ from it.
         */
        private int qualified_count;
        private String sp_s_14;
        private int testing_count;
        private int unqualified_count;

        public String getBarcode() {
            return barcode;
        }

        public String getCity() {
            return city;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_name1() {
            return company_name1;
        }

        public String getFood_name() {
            return food_name;
        }

        public String getFood_types() {
            return food_types;
        }

        public String getLast_test_time() {
            return last_test_time;
        }

        public String getProvince() {
            return province;
        }

        public int getQualified_count() {
            return qualified_count;
        }

        public String getSp_s_14() {
            return sp_s_14;
        }

        public int getTesting_count() {
            return testing_count;
        }

        public int getUnqualified_count() {
            return unqualified_count;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCompany_name1(String company_name1) {
            this.company_name1 = company_name1;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public void setFood_types(String food_types) {
            this.food_types = food_types;
        }

        public void setLast_test_time(String last_test_time) {
            this.last_test_time = last_test_time;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQualified_count(int qualified_count) {
            this.qualified_count = qualified_count;
        }

        public void setSp_s_14(String sp_s_14) {
            this.sp_s_14 = sp_s_14;
        }

        public void setTesting_count(int testing_count) {
            this.testing_count = testing_count;
        }

        public void setUnqualified_count(int unqualified_count) {
            this.unqualified_count = unqualified_count;
        }
    }
}
