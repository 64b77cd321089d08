/*
 * Holds one page of score records: text paging values, a check-in flag and a list of ListBean
 * rows. Each row has a message, an int score and a creation time. HeaderBean pairs an int score
 * with its own check-in flag. Every method only reads or replaces a field.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyScoreListBean extends BaseBean implements Serializable {
    private String page;
    private String totalpage;
    private String cursor;
    /**
     * This flag is separate from HeaderBean.ischeckin: setting either leaves the other as it was,
     * and both default to false.
     */
    private boolean ischeckin;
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

    /**
     * The boolean getter puts the is prefix before the field name, which gives isIscheckin.
     */
    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No field of the outer class refers to this type, so an instance is built and passed around
     * on its own.
     */
    public static class HeaderBean extends BaseBean implements Serializable {
        private int score;
        private boolean ischeckin;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isIscheckin() {
            return ischeckin;
        }

        public void setIscheckin(boolean ischeckin) {
            this.ischeckin = ischeckin;
        }
    }

    public static class ListBean extends BaseBean implements Serializable {
        private String msg;
        /**
         * An int here, while MyScoreUserCheckInBean.EncourageBean keeps score as text. Moving a
         * value between them needs parsing or formatting.
         */
        private int score;
        private String create_time;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
