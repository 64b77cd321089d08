/*
 * Holds one page of questions, with the text paging fields page, totalpage and cursor and a list
 * of nested QuestionBean entries. Each QuestionBean keeps an id, title, time, comment count,
 * pictures, the asker and a short best answer. That best answer is a smaller type holding only
 * content and userinfo, unlike the answer type in QuestionDetailBean.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QuestionListBean extends BaseBean implements Serializable {
    private String page;
    private String totalpage;
    private String cursor;
    /**
     * Null until set; the getter hands back the caller's own list, so changes made to that list
     * show up here.
     */
    private List<QuestionBean> list;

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

    public List<QuestionBean> getList() {
        return list;
    }

    public void setList(List<QuestionBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an enclosing page object.
     */
    public static class QuestionBean extends BaseBean implements Serializable {
        /**
         * The list entry carries an id, which the top level of QuestionDetailBean does not have.
         */
        private String id;
        private String title;
        private String create_time;
        private String comment_nums;
        /**
         * The picture list is kept by reference and is null until set.
         */
        private List<PicsBean> pics;
        private UserinfoBean userinfo;
        /**
         * The declared type is the nested BestAnswerBean below, not
         * QuestionDetailBean.BestAnswerBean, and assigning one to the other does not compile.
         */
        private BestAnswerBean best_answer;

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
         * Holds only content and userinfo, both null until set.
         */
        public static class BestAnswerBean extends BaseBean implements Serializable {
            private String content;
            private UserinfoBean userinfo;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }
        }
    }
}
