/*
 * Holds a list of rows, each giving a food name, company name, province, city, last_test_time, and
 * both qualified and unqualified counts. Values come in through setters or deserialization and go
 * out through getters unchanged.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodQualifiedListBean extends BaseBean implements Serializable {
    /**
     * Null until set, and setRows keeps the caller's list rather than a copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Shares food_name, company_name, province, city and both counts with
     * FoodCheckFoodInfoBean.DataBean, but it is a separate type, so moving data between the two
     * means copying field by field.
     */
    public static class RowsBean extends BaseBean implements Serializable {
        private String food_name;
        private String company_name;
        private String province;
        private String city;
        private String last_test_time;
        /**
         * Both counts default to 0. For a row with qualified_count 3 and unqualified_count 1, a
         * caller-side sum is 4, which nothing here stores or checks.
         */
        private int qualified_count;
        private int unqualified_count;

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLast_test_time() {
            return last_test_time;
        }

        public void setLast_test_time(String last_test_time) {
            this.last_test_time = last_test_time;
        }

        public int getQualified_count() {
            return qualified_count;
        }

        public void setQualified_count(int qualified_count) {
            this.qualified_count = qualified_count;
        }

        public int getUnqualified_count() {
            return unqualified_count;
        }

        public void setUnqualified_count(int unqualified_count) {
            this.unqualified_count = unqualified_count;
        }
    }
}
