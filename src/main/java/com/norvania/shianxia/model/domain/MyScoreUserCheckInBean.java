/*
 * Wraps one EncourageBean that holds a score and a message, both as strings. The outer bean only
 * stores and returns that single reference, which is null until set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class MyScoreUserCheckInBean extends BaseBean implements Serializable {
    private EncourageBean encourage;

    public EncourageBean getEncourage() {
        return encourage;
    }

    public void setEncourage(EncourageBean encourage) {
        this.encourage = encourage;
    }

    public static class EncourageBean extends BaseBean implements Serializable {
        /**
         * Held as text rather than an int, so arithmetic on it needs Integer.parseInt, which
         * throws on null.
         */
        private String score;
        private String msg;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
