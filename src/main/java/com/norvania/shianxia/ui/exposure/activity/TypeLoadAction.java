package com.norvania.shianxia.ui.exposure.activity;

import com.norvania.shianxia.model.domain.FoodExposureTypeListBean;
import com.norvania.shianxia.ui.exposure.adapter.ExposureTypeAdapter;

import rx.functions.Action1;

class TypeLoadAction implements Action1<FoodExposureTypeListBean> {

    final ExposureTypeActivity activity;

    TypeLoadAction(ExposureTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(FoodExposureTypeListBean foodExposureTypeListBean) {
        // A new ExposureTypeAdapter is built on every successful load, so a retry replaces the earlier
        // items rather than adding to them. An empty list shows the empty state.
        if (!foodExposureTypeListBean.getList().isEmpty()) {
            activity.adapter = new ExposureTypeAdapter(activity);
            activity.adapter.setData(foodExposureTypeListBean.getList());
            activity.listView.setAdapter(activity.adapter);

            activity.loadingLayout.showContent();
        } else {
            activity.loadingLayout.showEmpty();
        }

    }

}
