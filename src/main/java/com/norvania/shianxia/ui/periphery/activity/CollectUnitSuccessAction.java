/*
 * On a successful collect-unit submission, shows a success toast, hides the loading dialog and
 * opens MyWishDetailFoodActivity for the returned wish id. It then finishes the submitting
 * activity, so Back does not return to the form.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.CollectUnitResultBean;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

import rx.functions.Action1;

class CollectUnitSuccessAction implements Action1<CollectUnitResultBean> {

    final PeripheryCollectUnitActivity activity;

    CollectUnitSuccessAction(PeripheryCollectUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(CollectUnitResultBean bean) {
        ToastUtil.show("发布集心愿成功");
        LoadingDialog.dismiss();
        Intent intent = new Intent(activity, MyWishDetailFoodActivity.class);
        // The wish id is turned into a string with String.valueOf before it is put under "id".
        intent.putExtra("id", String.valueOf(bean.getWishid()));
        activity.startActivity(intent);
        activity.finish();
    }
}
