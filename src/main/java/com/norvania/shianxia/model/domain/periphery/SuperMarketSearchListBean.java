/*
 * Holds two separate lists of supermarket records: data, of DataBean, and rows, of RowsBean. Both
 * record types carry a supermarket name, address, last test time and qualified and unqualified
 * counts as text. DataBean uses upper-case names for the last three fields and adds a province,
 * while RowsBean uses lower-case names. Nothing links the two lists, and either may be null while
 * the other is set.
 */
package com.norvania.shianxia.model.domain.periphery;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SuperMarketSearchListBean extends BaseBean implements Serializable {
    private List<DataBean> data;
    /**
     * Independent of data; setting one list leaves the other as it was.
     */
    private List<RowsBean> rows;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A record with upper-case field names and a province; its accessors keep the upper-case
     * spelling, such as getLAST_TEST_TIME.
     */
    public static class DataBean extends BaseBean implements Serializable {
        private String supermarket;
        private String address;
        /**
         * The last test time is text with no parsing into a date, so ordering by it follows only
         * its string form.
         */
        private String LAST_TEST_TIME;
        private String QUALIFIED_COUNT;
        private String UNQUALIFIED_COUNT;
        private String province;

        public String getSupermarket() {
            return supermarket;
        }

        public void setSupermarket(String supermarket) {
            this.supermarket = supermarket;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLAST_TEST_TIME() {
            return LAST_TEST_TIME;
        }

        public void setLAST_TEST_TIME(String LAST_TEST_TIME) {
            this.LAST_TEST_TIME = LAST_TEST_TIME;
        }

        public String getQUALIFIED_COUNT() {
            return QUALIFIED_COUNT;
        }

        public void setQUALIFIED_COUNT(String QUALIFIED_COUNT) {
            this.QUALIFIED_COUNT = QUALIFIED_COUNT;
        }

        public String getUNQUALIFIED_COUNT() {
            return UNQUALIFIED_COUNT;
        }

        public void setUNQUALIFIED_COUNT(String UNQUALIFIED_COUNT) {
            this.UNQUALIFIED_COUNT = UNQUALIFIED_COUNT;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * A record without a province, using lower-case names. A DataBean and a RowsBean for the same
     * store are different types, and nothing here converts one into the other.
     */
    public static class RowsBean extends BaseBean implements Serializable {
        private String supermarket;
        private String address;
        private String last_test_time;
        private String qualified_count;
        /**
         * The counts are strings and are null until set.
         */
        private String unqualified_count;

        public String getSupermarket() {
            return supermarket;
        }

        public void setSupermarket(String supermarket) {
            this.supermarket = supermarket;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLast_test_time() {
            return last_test_time;
        }

        public void setLast_test_time(String last_test_time) {
            this.last_test_time = last_test_time;
        }

        public String getQualified_count() {
            return qualified_count;
        }

        public void setQualified_count(String qualified_count) {
            this.qualified_count = qualified_count;
        }

        public String getUnqualified_count() {
            return unqualified_count;
        }

        public void setUnqualified_count(String unqualified_count) {
            this.unqualified_count = unqualified_count;
        }
    }
}
