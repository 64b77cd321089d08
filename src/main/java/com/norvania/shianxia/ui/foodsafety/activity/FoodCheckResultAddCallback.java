/*
 * Completes a check result with food info and adds it to the result screen's list, whether or not
 * the request succeeds. On success the first data record is mapped into a new ResultBean, the
 * result is marked as having food info, and the record is stored as its ext bean. On failure the
 * result is added without that mark. Either way the loading layout switches to content, and the
 * adapter gets the list passed in at construction.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.TextUtils;

import app.util.LogUtils;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckFoodInfoBean;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食品信息请求回调，补全检测结果后加入列表
 */
class FoodCheckResultAddCallback extends ResultCallback<FoodCheckFoodInfoBean> {

    final FoodCheckResultActivity activity;
    /**
     * Raw list passed in by the creator; the result is appended to it, and this same list is
     * handed to the adapter.
     */
    final List resultList;

    FoodCheckResultAddCallback(FoodCheckResultActivity activity, List resultList) {
        this.activity = activity;
        this.resultList = resultList;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckFoodInfoBean bean) {
        activity.loadingLayout.showContent();

        LogUtils.verbose("get food info success...");
        activity.resultBean.setHasFoodInfo(true);
        FoodCheckResultBean.ResultBean resultData = new FoodCheckResultBean.ResultBean();
        resultData.setProductName(bean.getData().get(0).getFood_name());
        resultData.setPartyContactName(bean.getData().get(0).getCompany_name());
        resultData.setKeyword(bean.getData().get(0).getFood_types());
        String province = bean.getData().get(0).getProvince();
        String city = bean.getData().get(0).getCity();
        // A null or empty city uses the province alone; otherwise province and city are joined
        // with no separator.
        if (TextUtils.isEmpty(city)) {
            resultData.setPartyContactAddress(province);
        } else {
            resultData.setPartyContactAddress(province.concat(city));
        }
        resultData.setBrandNameInformation(bean.getData().get(0).getGood_name());
        resultData.setSpecifications(bean.getData().get(0).getStandard());
        activity.resultBean.setResult(resultData);

        activity.resultBean.setExtBean(bean.getData().get(0));
        resultList.add(activity.resultBean);
        activity.adapter.setData(resultList);
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LogUtils.verbose("get food info failure...");
        activity.loadingLayout.showContent();
        activity.resultBean.setHasFoodInfo(false);
        resultList.add(activity.resultBean);
        activity.adapter.setData(resultList);
    }
}
