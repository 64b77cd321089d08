package com.norvania.shianxia.model.domain;

import java.io.Serializable;

/**
 * One food of a meal as it is submitted to user/survey_submit: name, chosen grams and the food
 * item as JSON.
 */
public class HealthySurveySubmitBean implements Serializable {

    private String foodname;
    private String weight;
    private String ext;

    public String getFoodname() {
        return foodname;
    }

    public void setFoodname(String foodname) {
        this.foodname = foodname;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
