/*
 * Holds a list of inspection rows, each with sample_date, standard, test_result, sample_no and
 * tasksource.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodCheckInspectionListBean extends BaseBean implements Serializable {
    /**
     * Stored by reference, exactly as it was passed to setRows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean extends BaseBean implements Serializable {
        private String sample_date;
        private String standard;
        /**
         * An int, so a row that was never set reads 0 here rather than null.
         */
        private int test_result;
        private String sample_no;
        private String tasksource;

        /**
         * sample_no and tasksource have getters but no setters, so only deserialization or another
         * direct field write gives them values. Otherwise they read null.
         */
        public String getSample_no() {
            return sample_no;
        }

        public String getTasksource() {
            return tasksource;
        }

        public String getSample_date() {
            return sample_date;
        }

        public void setSample_date(String sample_date) {
            this.sample_date = sample_date;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public int getTest_result() {
            return test_result;
        }

        public void setTest_result(int test_result) {
            this.test_result = test_result;
        }
    }
}
