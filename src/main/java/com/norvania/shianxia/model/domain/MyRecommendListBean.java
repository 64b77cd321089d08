/*
 * Wraps a single list of ItemListBean rows, each with a numeric url_id and text url, reason,
 * status, status_str and creation time. Unlike the list beans that have page and cursor, it holds
 * no paging fields.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyRecommendListBean extends BaseBean implements Serializable {
    private List<ItemListBean> item_list;

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    public static class ItemListBean extends BaseBean implements Serializable {
        /**
         * A primitive int, so an item whose id was never set reads 0, which cannot be told apart
         * from a real id of 0.
         */
        private int url_id;
        private String url;
        private String reason;
        private String status;
        /**
         * status and status_str are two separate fields, and setting one never updates the other.
         */
        private String status_str;
        private String create_time;

        public int getUrl_id() {
            return url_id;
        }

        public void setUrl_id(int url_id) {
            this.url_id = url_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
