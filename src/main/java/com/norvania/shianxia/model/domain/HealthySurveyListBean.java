package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One meal group of a day's diet plan: the meal type code (1-6), its foods and the day's calorie
 * budget.
 */
public class HealthySurveyListBean extends BaseBean implements Serializable {

    private int type;
    private int budget;
    private List<HealthySurveyBean.ListBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBudget() {
        return budget;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public List<HealthySurveyBean.ListBean> getList() {
        return list;
    }

    public void setList(List<HealthySurveyBean.ListBean> list) {
        this.list = list;
    }
}
