/*
 * Receives the recommendation response of an OkHttp request and passes its rows to the adapter of
 * the activity reached through the held listener object.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckRecommendBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class FoodCheckRecommendCallback extends ResultCallback<FoodCheckRecommendBean> {
    final LocationRecommendListener holder;

    FoodCheckRecommendCallback(LocationRecommendListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckRecommendBean bean) {
        List<BaseBean> items = new ArrayList<>();
        // The rows are copied into a new list typed as BaseBean so they can be handed on as a list
        // of the base type.
        items.addAll(bean.getRows());
        this.holder.activity.adapter.setRecommendList(items);
    }

    /**
     * A failed request is ignored, so the adapter keeps whatever list it already had.
     */
    @Override
    public void onError(Call call, Exception e) {
    }
}
