/*
 * Fills MyReportDetailActivity from a FoodExposureDetailBean. It shows the content, writes the
 * report type, food name, address and description into their views, loads at most the first two
 * pictures, and hands the process entries to the list adapter. A single ImageLoader helper owned
 * by the activity is reconfigured and built once for each picture.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodExposureDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import rx.functions.Action1;

class MyReportDetailLoadAction implements Action1<FoodExposureDetailBean> {
    final MyReportDetailActivity activity;

    MyReportDetailLoadAction(MyReportDetailActivity activity) {
        this.activity = activity;
    }

    public void call(FoodExposureDetailBean bean) {
        this.activity.loadingLayout.showContent();
        this.activity.typeView.setText(bean.getFood_info().getReport_type_str());
        this.activity.foodNameView.setText(bean.getFood_info().getFood_name());
        this.activity.addressView.setText(bean.getFood_info().getAddress());
        this.activity.questionView.setText(bean.getFood_info().getFood_desc());
        // With no pictures, both image views get visibility 8, which is View.GONE. With exactly
        // one picture, only the first view is set visible and loaded.
        if (bean.getFood_info().getPics().size() == 0) {
            this.activity.image1View.setVisibility(8);
            this.activity.image2View.setVisibility(8);
        }

        if (bean.getFood_info().getPics().size() > 0) {
            this.activity.image1View.setVisibility(0);
            // Both images use the same helper instance. The first build().into runs before the
            // second picture's load and placeholder calls reconfigure it.
            ImageLoader firstLoader = this.activity.helper;
            firstLoader.load(((PicsBean) bean.getFood_info().getPics().get(0)).getOriginal());
            firstLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            firstLoader.build().into(this.activity.image1View);
        }

        // The second picture is shown only when the list has at least two entries; pictures after
        // index 1 are not displayed.
        if (bean.getFood_info().getPics().size() > 1) {
            this.activity.image2View.setVisibility(0);
            ImageLoader secondLoader = this.activity.helper;
            secondLoader.load(((PicsBean) bean.getFood_info().getPics().get(1)).getOriginal());
            secondLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            secondLoader.build().into(this.activity.image2View);
        }

        // The process items are set on the adapter before the adapter is attached to the list
        // view.
        this.activity.adapter.setItems(bean.getProcess());
        this.activity.listView.setAdapter(this.activity.adapter);
    }
}
