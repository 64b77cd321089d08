/*
 * Shows the loaded recommendation items. An empty item list switches to the empty state and leaves
 * the adapter data untouched.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.MyRecommendListBean;

class MyRecommendLoadAction implements rx.functions.Action1<MyRecommendListBean> {
    final MyRecommendActivity activity;

    MyRecommendLoadAction(MyRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MyRecommendListBean myRecommendListBean) {
        if (!myRecommendListBean.getItem_list().isEmpty()) {
            activity.loadingLayout.showContent();
            activity.adapter.setData(myRecommendListBean.getItem_list());
        } else {
            activity.loadingLayout.showEmpty();
        }
    }
}
