/*
 * Success handler for the wish submission started by SubmitWishClickListener: hides the loading
 * dialog, shows a success toast and opens the wish detail screen for the returned wish id.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.CollectUnitResultBean;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

import rx.functions.Action1;

class CollectWishSuccessAction implements Action1<CollectUnitResultBean> {

    final SubmitWishClickListener clickListener;

    CollectWishSuccessAction(SubmitWishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void call(CollectUnitResultBean bean) {
        LoadingDialog.dismiss();
        ToastUtil.show("发布集心愿成功");
        // The activity is reached through the listener that created this handler. It is finished
        // after the detail screen starts, so the form leaves the back stack.
        Intent intent = new Intent(clickListener.activity, MyWishDetailFoodActivity.class);
        intent.putExtra("id", String.valueOf(bean.getWishid()));
        clickListener.activity.startActivity(intent);
        clickListener.activity.finish();
    }
}
