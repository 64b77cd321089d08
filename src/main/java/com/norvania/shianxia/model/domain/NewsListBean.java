/*
 * Holds one page of news results: the text paging fields page, totalpage and cursor, plus a list
 * of nested NewsBean entries. Each NewsBean carries an id, type, title, author, link, creation
 * time, view and comment counts, and its own picture list. Every value is stored and returned
 * unchanged, with no parsing or validation, so any conversion happens in the caller.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsListBean extends BaseBean implements Serializable {
    /**
     * The paging values are strings, so comparing page with totalpage needs parsing first, and all
     * three are null until set.
     */
    private String page;
    private String totalpage;
    private String cursor;
    /**
     * The list reference is stored as given and stays null, not empty, until setList is called, so
     * check for null before iterating.
     */
    private List<NewsBean> list;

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

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    /**
     * One entry of the page, nested as a static class so it needs no outer instance and can be
     * built and serialized on its own.
     */
    public static class NewsBean extends BaseBean implements Serializable {
        private String id;
        private String type;
        private String title;
        private String author;
        private String url;
        private String create_time;
        /**
         * The view and comment counts are also text and are null until set.
         */
        private String view_nums;
        private String comment_nums;
        private List<PicsBean> pics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getView_nums() {
            return view_nums;
        }

        public void setView_nums(String view_nums) {
            this.view_nums = view_nums;
        }

        public String getComment_nums() {
            return comment_nums;
        }

        public void setComment_nums(String comment_nums) {
            this.comment_nums = comment_nums;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }
    }
}
