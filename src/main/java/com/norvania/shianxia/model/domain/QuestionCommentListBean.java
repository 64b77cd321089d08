/*
 * Carries one page of question comments: paging fields plus a list of comment entries, each with
 * its author, the user replied to, vote counts and a best-answer flag. All paging values are kept
 * as text, so callers convert them before doing arithmetic such as comparing page with totalpage.
 * Accessors only store and return references. Nothing here fetches further pages or checks the
 * fields against each other.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QuestionCommentListBean extends BaseBean implements Serializable {

    /**
     * Stored alongside page with no rule linking the two, and either may be null.
     */
    private String cursor;
    private String totalpage;
    private String totalnum;
    private String page;
    /**
     * Null until setList runs. getList returns this same list, so edits through it change the
     * bean.
     */
    private List<CommentBean> list;

    public String getCursor() {
        return cursor;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    /**
     * Extends BaseBean like its container and stays Serializable, which serializing the outer list
     * requires.
     */
    public static class CommentBean extends BaseBean implements Serializable {

        private UserinfoBean reply_user;
        private UserinfoBean userinfo;
        private String reply_id;
        private String dislike_nums;
        private String like_nums;
        /**
         * A String, unlike is_best, so its true or false meaning is whatever text the filler
         * supplied.
         */
        private String islike;
        private String content;
        private String id;
        private String created_time;
        /**
         * Primitive, so it reads false when never set. Its getter is named isIs_best to match the
         * JavaBeans boolean getter pattern for a field called is_best.
         */
        private boolean is_best;

        public boolean isIs_best() {
            return is_best;
        }

        public void setIs_best(boolean is_best) {
            this.is_best = is_best;
        }

        public UserinfoBean getReply_user() {
            return reply_user;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public String getReply_id() {
            return reply_id;
        }

        public String getDislike_nums() {
            return dislike_nums;
        }

        public String getLike_nums() {
            return like_nums;
        }

        public String getIslike() {
            return islike;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setReply_user(UserinfoBean reply_user) {
            this.reply_user = reply_user;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public void setDislike_nums(String dislike_nums) {
            this.dislike_nums = dislike_nums;
        }

        public void setLike_nums(String like_nums) {
            this.like_nums = like_nums;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

    }
}
