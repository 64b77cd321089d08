/*
 * Holds one page of food entries: text paging values and a list of ListBean rows. Each row has an
 * id, food and company names and a creation time, all as strings. Getters and setters only read or
 * replace fields and check nothing.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyFoodListBean extends BaseBean implements Serializable {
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
     * This is a different type from the other classes named ListBean in this package, such as
     * MyCommentBean.ListBean. Code that uses both must qualify each with its outer class name.
     */
    public static class ListBean extends BaseBean implements Serializable {
        private String id;
        private String food_name;
        private String company_name;
        /**
         * The creation time is plain text, so sorting by it compares characters, not instants,
         * unless the caller parses it first.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
