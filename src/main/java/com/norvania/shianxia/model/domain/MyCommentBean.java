/*
 * Holds one page of comment entries: text paging values (page, totalpage, cursor) and a list of
 * ListBean items. Each item carries a UserinfoBean, its text and a nested QuestionBean, which has
 * its own UserinfoBean. No method computes anything: every getter returns its field and every
 * setter replaces it, so state changes only when callers set fields. The nested types are static,
 * so each can be built on its own without an outer instance.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes earlier serialized forms fail to read back.
 */
public class MyCommentBean extends BaseBean implements Serializable {
    /**
     * Paging values are kept as text, so any numeric use must parse them first. Integer.parseInt
     * throws NumberFormatException on null or non-digit input.
     */
    private String page;
    private String totalpage;
    private String cursor;
    /**
     * The list reference is stored and returned as given, without copying, so edits made through
     * it show in every holder. It stays null until set.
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
        private UserinfoBean userinfo;
        private String id;
        private String content;
        private QuestionBean question;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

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

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public static class QuestionBean extends BaseBean implements Serializable {
            private UserinfoBean userinfo;
            private String id;
            private String title;
            private String comment_nums;

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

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

            public String getComment_nums() {
                return comment_nums;
            }

            public void setComment_nums(String comment_nums) {
                this.comment_nums = comment_nums;
            }
        }
    }
}
