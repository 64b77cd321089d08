/*
 * Completes a successful wish submission by recording the analytics event, showing a success toast
 * and closing the loading dialog. It then opens the detail page for the new wish, passing its
 * numeric id as a string under "id", and finishes the wish screen so back does not return to the
 * submitted form.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.FoodGatherWishSuccessBean;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

import app.util.ToastUtil;
import app.util.analytics.AnalyticsUtils;
import rx.functions.Action1;

/**
 * 发布心愿回调
 */
class WishPublishSuccessCallback implements Action1<FoodGatherWishSuccessBean> {

  final SubmitWishClickListener listener;

  WishPublishSuccessCallback(SubmitWishClickListener listener) {
    this.listener = listener;
  }

  @Override public void call(FoodGatherWishSuccessBean bean) {
    AnalyticsUtils.trackEvent(listener.activity.getApplicationContext(), "FoodAddXinYuanSuccess");
    ToastUtil.showToast("发布集心愿成功");
    LoadingDialog.dismiss();
    Intent intent = new Intent(listener.activity, MyWishDetailFoodActivity.class);
    intent.putExtra("id", String.valueOf(bean.getWishid()));
    listener.activity.startActivity(intent);
    listener.activity.finish();
  }
}
