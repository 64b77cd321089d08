/*
 * Holds one page of product entries: text paging values and a list of ListBean rows. Each row has
 * an int id, name, price, spec and url as text, and an int status. The accessors only read or
 * replace fields.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyUploadProductListBean extends BaseBean implements Serializable {
    private String page;
    private String totalpage;
    private String cursor;
    private List<ListBean> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Different from the other ListBean classes in this package, for instance
     * MyFoodListBean.ListBean, even though each is called ListBean inside its outer class.
     */
    public static class ListBean extends BaseBean implements Serializable {
        private int id;
        private String product_name;
        /**
         * Kept as text, so summing prices needs parsing. For example, new BigDecimal("12.50")
         * yields 12.50, while a non-numeric string throws NumberFormatException and null throws
         * NullPointerException.
         */
        private String product_price;
        private String product_spec;
        private String product_url;
        /**
         * A primitive int, so an unset status reads 0 and cannot be told apart from a status sent
         * as 0. The other list beans hold status as a String instead.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_spec() {
            return product_spec;
        }

        public void setProduct_spec(String product_spec) {
            this.product_spec = product_spec;
        }

        public String getProduct_url() {
            return product_url;
        }

        public void setProduct_url(String product_url) {
            this.product_url = product_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
