/*
 * Holds one page of collected entries, with text paging fields and a list of nested ListBean
 * items. Each item keeps a keyID, a market name, an address and a creation time. Values are stored
 * and returned unchanged with no parsing.
 */
package com.norvania.shianxia.model.domain.periphery;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyCollectListBean extends BaseBean implements Serializable {
    /**
     * The paging fields are strings and null until set, so the caller must parse them for numeric
     * use.
     */
    private String page;
    private String totalpage;
    private String cursor;
    /**
     * The list reference is stored as given and is null until set.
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
        private String keyID;
        private String market_name;
        private String address;
        /**
         * Unlike the string times in the news and question beans, this is a long, so an unset item
         * reads 0 rather than null.
         */
        private long create_time;

        public String getKeyID() {
            return keyID;
        }

        public void setKeyID(String keyID) {
            this.keyID = keyID;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
