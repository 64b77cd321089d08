/*
 * One page of an activity list: paging values plus the items on that page, each of which is an
 * ActivityBean with title, intro, picture, link, type, time and counters. There is only plain
 * getters and setters, with no parsing or checks. Every value, including the page numbers and
 * counters, is a String, so callers parse them before comparing or adding. The list is null until
 * it is set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ActivityListBean extends BaseBean implements Serializable {
    /**
     * page and totalpage are text; comparing them as strings would put "10" before "9", so they
     * are parsed first.
     */
    private String page;
    private String totalpage;
    /**
     * Kept as an opaque string and passed back as is.
     */
    private String cursor;
    /**
     * Can be null rather than empty, so callers check before iterating.
     */
    private List<ActivityBean> list;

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

    public List<ActivityBean> getList() {
        return list;
    }

    public void setList(List<ActivityBean> list) {
        this.list = list;
    }

    /**
     * A single entry of the list; it is also Serializable, so a whole page can be serialized in
     * one go.
     */
    public static class ActivityBean extends BaseBean implements Serializable {
        private String id;
        private String title;
        private String intro;
        private String pic;
        private String link;
        private String type;
        /**
         * The underscore in the name carries over into getCreate_time and setCreate_time.
         */
        private String create_time;
        /**
         * The view and comment counts are strings, not numbers.
         */
        private String view_nums;
        private String comment_nums;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
    }
}
