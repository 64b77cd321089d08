/*
 * Holds one page of report entries: text paging values and a list of ListBean rows, each an int id
 * with name and time text. Getters and setters only pass fields through.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyUploadReportListBean extends BaseBean implements Serializable {
    private String page;
    private String totalpage;
    private String cursor;
    /**
     * Returned by reference, so the caller and this bean share one list.
     */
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

    public static class ListBean extends BaseBean implements Serializable {
        /**
         * A primitive int, so it is 0 until set and can never be null, unlike the String ids of
         * other list beans.
         */
        private int id;
        private String name;
        /**
         * Plain text; nothing here parses or formats it.
         */
        private String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
