/*
 * Receives whether the food and its company are followed, copies both flags onto the result
 * screen's resultBean, and redraws only the adapter item at position 0.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.shianxia.model.domain.FoodIsLikeFoodCompanyBean;

import rx.functions.Action1;

/**
 * 查询是否关注食品和企业
 */
class FoodIsLikeCallback implements Action1<FoodIsLikeFoodCompanyBean> {

    final FoodCheckResultActivity activity;

    FoodIsLikeCallback(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(FoodIsLikeFoodCompanyBean bean) {
        activity.resultBean.setIsLikeFood(bean.getFood());
        activity.resultBean.setIsLikeCompany(bean.getCompany());
        activity.adapter.refreshItem(0);
    }
}
