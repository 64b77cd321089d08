/*
 * Holds one question's detail: title, creation time, comment count, pictures, the asker's user
 * info and a best answer. The best answer is a nested BestAnswerBean that holds two UserinfoBean
 * references of its own, userinfo and reply_user, so one detail object forms a small graph of
 * beans. Every field is plain storage with a getter and setter; nothing is computed or checked.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean extends BaseBean implements Serializable {
    private String title;
    private String create_time;
    private String comment_nums;
    /**
     * The picture and user types are Serializable, so serializing a detail also writes them. The
     * list object passed to setPics must itself be serializable for that to succeed.
     */
    private List<PicsBean> pics;
    private UserinfoBean userinfo;
    /**
     * Null until set, so callers that read its fields need a null check first.
     */
    private BestAnswerBean best_answer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public BestAnswerBean getBest_answer() {
        return best_answer;
    }

    public void setBest_answer(BestAnswerBean best_answer) {
        this.best_answer = best_answer;
    }

    /**
     * This nested type is separate from QuestionListBean.QuestionBean.BestAnswerBean, which has
     * only content and userinfo. The two are not interchangeable even though they share a simple
     * name.
     */
    public static class BestAnswerBean extends BaseBean implements Serializable {
        private String id;
        private String content;
        private String created_time;
        private String like_nums;
        private String dislike_nums;
        private String islike;
        /**
         * Kept as text and not checked against reply_user; the two are set independently.
         */
        private String reply_id;
        /**
         * A primitive boolean, so an answer whose flag was never set reads false.
         */
        private boolean is_best;
        private UserinfoBean userinfo;
        /**
         * A second user reference beside userinfo; either may be null independently of the other.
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

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public boolean isIs_best() {
            return is_best;
        }

        public void setIs_best(boolean is_best) {
            this.is_best = is_best;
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
