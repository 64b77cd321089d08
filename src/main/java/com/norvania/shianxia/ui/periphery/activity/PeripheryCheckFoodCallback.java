/*
 * Handles the food lookup response on the check-food screen. If the response holds a result, the
 * product name goes back to the caller under "food_name" with RESULT_OK. If it holds none, a
 * not-found toast is shown and no data is returned. A request error instead opens the food storage
 * screen so the user can add the product. Every path dismisses the loading dialog and finishes the
 * activity.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckStorageActivity;

import app.util.ToastUtil;
import okhttp3.Call;
import okhttp3.Response;

class PeripheryCheckFoodCallback extends ResultCallback<FoodCheckResultBean> {
    final PeripheryCheckFoodActivity activity;
    
    PeripheryCheckFoodCallback(PeripheryCheckFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Call call, Response response, FoodCheckResultBean ret) {
        LoadingDialog.dismiss();
        //检测是否返回结果为空
        if(ret.getResult() != null) {
            //取出食物的名称
            String foodName = ret.getResult().getProductName();
            Intent intent = new Intent();
            intent.putExtra("food_name", foodName);
            // The result is set before finish() because Android delivers it only when the activity
            // finishes. The not-found branch sets no result, so the caller receives
            // RESULT_CANCELED unless a result was set earlier.
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            ToastUtil.show("找不到该食品");
        }
        activity.finish();
    }
    
    @Override
    public void onError(Call call, Exception e) {
        LoadingDialog.dismiss();
        ToastUtil.show("找不到该食品，请帮助添加该食品入库");
        // This path finishes the check screen without setting a result, so the caller gets no food
        // name back.
        Intent intent = new Intent(activity, FoodCheckStorageActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
