package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean extends BaseBean implements Serializable {
    private String title;
    private String create_time;
    private String comment_nums;
    private List<PicsBean> pics;
    private UserinfoBean userinfo;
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

    public static class BestAnswerBean extends BaseBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
