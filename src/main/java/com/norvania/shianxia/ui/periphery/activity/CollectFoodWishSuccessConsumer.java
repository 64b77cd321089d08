/*
 * Handles a successful wish-publish response. It shows a confirmation toast, closes the loading
 * dialog and opens the wish detail screen for the new wish, then finishes the collect-food screen
 * so that Back skips the submitted form.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.FoodGatherWishSuccessBean;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

import app.util.ToastUtil;
import rx.functions.Action1;

class CollectFoodWishSuccessConsumer implements Action1<FoodGatherWishSuccessBean> {
    final PeripheryCollectFoodActivity activity;
    
    CollectFoodWishSuccessConsumer(PeripheryCollectFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(FoodGatherWishSuccessBean bean) {
        ToastUtil.show("发布集心愿成功");
        LoadingDialog.dismiss();
        Intent intent = new Intent(activity, MyWishDetailFoodActivity.class);
        // The wish id goes into the "id" extra as a String, so the detail screen has to read it as
        // a string and not as a number.
        intent.putExtra("id", String.valueOf(bean.getWishid()));
        activity.startActivity(intent);
        activity.finish();
    }
}
