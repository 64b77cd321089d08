/*
 * Orders meal groups by ascending type by subtracting the types; types 3 and 1 give 2, so type 1
 * sorts first.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.model.domain.HealthySurveyListBean;

import java.util.Comparator;

class SurveyTypeComparator implements Comparator<HealthySurveyListBean> {
    SurveyTypeComparator(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public int compare(HealthySurveyListBean o1, HealthySurveyListBean o2) {
        return o1.getType() - o2.getType();
    }

    final HealthyDietPlanActivity activity;
}
