/*
 * Holds a list of rows, each with an item_name, test_value and test_standard string and an int
 * test_result. The outer setter stores the given list reference rather than a copy, so later
 * changes to that list show through getRows.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodCheckAllProjectBean extends BaseBean implements Serializable {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row holds no reference to an outer bean and can be built or serialized
     * on its own.
     */
    public static class RowsBean extends BaseBean implements Serializable {
        private String item_name;
        private String test_value;
        private String test_standard;
        /**
         * An int that reads 0 until it is set, and the code attaches no meaning to particular
         * values.
         */
        private int test_result;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getTest_value() {
            return test_value;
        }

        public void setTest_value(String test_value) {
            this.test_value = test_value;
        }

        public String getTest_standard() {
            return test_standard;
        }

        public void setTest_standard(String test_standard) {
            this.test_standard = test_standard;
        }

        public int getTest_result() {
            return test_result;
        }

        public void setTest_result(int test_result) {
            this.test_result = test_result;
        }
    }
}
