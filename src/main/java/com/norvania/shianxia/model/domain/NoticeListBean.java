/*
 * Holds a list of notices, each a nested ListBean with an id, an integer type, title, desc, intro,
 * link, creation time and a read marker. Values are stored and returned as they are, with only
 * Java's own defaults: null for the strings and 0 for the two ints.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NoticeListBean extends BaseBean implements Serializable {
    /**
     * Stays null until setList is called, and the getter then returns the same list object that
     * was passed in.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends BaseBean implements Serializable {
        private String id;
        private int type;
        private String title;
        private String desc;
        private String intro;
        private String link;
        private String created_at;
        /**
         * The read marker is held as an int, so an entry whose marker was never set reads 0.
         */
        private int haveRead;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Returns the raw int; nothing here maps it to true or false.
         */
        public int isHaveRead() {
            return haveRead;
        }

        public void setHaveRead(int haveRead) {
            this.haveRead = haveRead;
        }
    }
}
