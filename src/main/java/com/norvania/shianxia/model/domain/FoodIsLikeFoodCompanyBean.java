/*
 * Carries two int values, company and food, through plain accessors; both read as 0 until set, and
 * the class is Serializable without extending BaseBean.
 */
package com.norvania.shianxia.model.domain;

import java.io.Serializable;

public class FoodIsLikeFoodCompanyBean implements Serializable {
    private int company;
    private int food;

    public int getCompany() {
        return company;
    }

    public int getFood() {
        return food;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setFood(int food) {
        this.food = food;
    }
}
