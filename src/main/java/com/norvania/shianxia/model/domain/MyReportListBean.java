/*
 * Wraps a single list of ItemListBean rows describing reports. Each row has an int report_id plus
 * a food name, type text, description, status text and creation time as strings. The accessors
 * only store and return fields.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyReportListBean extends BaseBean implements Serializable {
    /**
     * Stored as given and null until set. The getter hands back the same list object, so adding to
     * it changes this bean.
     */
    private List<ItemListBean> item_list;

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Has the same simple name as MyRecommendListBean.ItemListBean but different fields. Refer to
     * it through its outer class so the two are not mixed up.
     */
    public static class ItemListBean extends BaseBean implements Serializable {
        /**
         * Defaults to 0 when never set, because a primitive int cannot be null.
         */
        private int report_id;
        private String food_name;
        private String report_type_str;
        private String report_desc;
        private String status_str;
        private String create_time;

        public int getReport_id() {
            return report_id;
        }

        public void setReport_id(int report_id) {
            this.report_id = report_id;
        }

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getReport_type_str() {
            return report_type_str;
        }

        public void setReport_type_str(String report_type_str) {
            this.report_type_str = report_type_str;
        }

        public String getReport_desc() {
            return report_desc;
        }

        public void setReport_desc(String report_desc) {
            this.report_desc = report_desc;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
