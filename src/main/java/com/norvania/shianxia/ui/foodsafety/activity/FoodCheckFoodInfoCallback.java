/*
 * Handles the food-info response for the inspection detail screen. On success it copies the first
 * returned record into the activity's text views and loads up to two food pictures. Each picture
 * goes through the activity's shared ImageLoader and gets its own click listener, which reaches
 * the activity through this callback. A failed request is only logged, and the views keep whatever
 * they showed before.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.TextUtils;

import app.util.LogUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckFoodInfoBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食品信息请求回调，展示食品信息及图片
 */
class FoodCheckFoodInfoCallback extends ResultCallback<FoodCheckFoodInfoBean> {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckFoodInfoCallback(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckFoodInfoBean bean) {
        LogUtils.verbose("get food info success...");
        // An absent or empty data list leaves every view untouched, and only element 0 is ever
        // shown.
        if (bean.getData() != null && bean.getData().size() > 0) {
            activity.foodNameView.setText(bean.getData().get(0).getFood_name());
            activity.licenseView.setText(bean.getData().get(0).getCertificate_code());
            activity.companyView.setText(bean.getData().get(0).getCompany_name());
            activity.classifyView.setText(bean.getData().get(0).getFood_types());
            // Province and city are joined with no separator between them.
            activity.addressView.setText(bean.getData().get(0).getProvince() + bean.getData().get(0).getCity());
            activity.brandView.setText(bean.getData().get(0).getGood_name());
            activity.barCodeView.setText(bean.getData().get(0).getBarcode());

            // Each picture loads only when its URL is non-empty, so a record with just pic2 still
            // shows the second image.
            if (!TextUtils.isEmpty(bean.getData().get(0).getFood_image().getPic1())) {
                ImageLoader imageLoader = activity.imageLoader;
                imageLoader.load(bean.getData().get(0).getFood_image().getPic1());
                imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
                imageLoader.build().into(activity.image1View);
                // This callback attaches the preview listener only after the picture is loaded, so
                // an empty slot gets no listener here.
                activity.image1View.setOnClickListener(new InspectionDetailClickListener(this));
            }
            if (!TextUtils.isEmpty(bean.getData().get(0).getFood_image().getPic2())) {
                ImageLoader imageLoader = activity.imageLoader;
                imageLoader.load(bean.getData().get(0).getFood_image().getPic2());
                imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
                imageLoader.build().into(activity.image2View);
                activity.image2View.setOnClickListener(new FoodCheckDetailPicOneClick(this));
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LogUtils.verbose("get food info failure...");
    }
}
