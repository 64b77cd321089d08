/*
 * Holds one page of news comments: text values for page, totalpage, totalnum and cursor, and a
 * list of CommentBean entries. Each CommentBean holds id, content, time, like and dislike counts
 * and an islike value as text, an int newsType, and two UserinfoBean references, userinfo and
 * reply_user. The accessors only store and return fields.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsCommentListBean extends BaseBean implements Serializable {
    private String page;
    private String totalpage;
    /**
     * totalnum is text like the other paging fields, so it must be parsed before it is used as a
     * number.
     */
    private String totalnum;
    private String cursor;
    private List<CommentBean> list;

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

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public static class CommentBean extends BaseBean implements Serializable {
        private String id;
        private String content;
        private String created_time;
        private String like_nums;
        private String dislike_nums;
        /**
         * Kept as a String, not a boolean, so tests must compare strings with equals rather than
         * treat it as a flag. Calling equals on a constant string with a null islike returns false
         * instead of throwing.
         */
        private String islike;
        /**
         * A primitive int that reads 0 until set; nothing here restricts its range.
         */
        private int newsType;
        private UserinfoBean userinfo;
        /**
         * Independent of userinfo. Both may point to the same UserinfoBean if given one, and
         * either may be null.
         */
        private UserinfoBean reply_user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getLike_nums() {
            return like_nums;
        }

        public void setLike_nums(String like_nums) {
            this.like_nums = like_nums;
        }

        public String getDislike_nums() {
            return dislike_nums;
        }

        public void setDislike_nums(String dislike_nums) {
            this.dislike_nums = dislike_nums;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public UserinfoBean getReply_user() {
            return reply_user;
        }

        public void setReply_user(UserinfoBean reply_user) {
            this.reply_user = reply_user;
        }
    }
}
