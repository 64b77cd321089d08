/*
 * Holds two scores, avg_score and my_score, as text, so callers parse them before doing
 * arithmetic.
 */
package com.norvania.shianxia.model.domain.periphery;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class SuperMarketScoreBean extends BaseBean implements Serializable {
    /**
     * Set independently of my_score, with no check linking the two values or limiting their range.
     */
    private String avg_score;

    private String my_score;

    public String getAvg_score() {
        return avg_score;
    }

    public String getMy_score() {
        return my_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public void setMy_score(String my_score) {
        this.my_score = my_score;
    }
}
