/*
 * Sends a food wish built from the scanned product and the form on the wish screen.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import app.util.ToastUtil;
import app.image.upload.AccountManager;
import app.image.upload.LocationHelper;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SubmitWishClickListener implements View.OnClickListener {

  final FoodGatherTheWishActivity activity;

  SubmitWishClickListener(FoodGatherTheWishActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // An invalid phone stops the click before the dialog appears or any request starts.
    if (!activity.isPhoneValid()) {
      ToastUtil.showToast("手机号格式错误");
      return;
    }
    // The loading dialog opened here is dismissed by the success or the error callback.
    LoadingDialog.show(activity);
    HashMap<String, String> map = new HashMap<>();
    // These fields all come from resultBean.getResult(), so a loaded result is needed before
    // submitting.
    map.put("food_name", activity.resultBean.getResult().getProductName());
    map.put("certificate_code", activity.resultBean.getResult().getGpcCategoryCode());
    map.put("barcode", activity.resultBean.getResult().getBarcode());
    map.put("good_name", activity.resultBean.getResult().getBrandNameInformation());
    map.put("province", activity.resultBean.getResult().getPartyContactAddress());
    // City is always sent as an empty value.
    map.put("city", "");
    map.put("standard", activity.resultBean.getResult().getSpecifications());
    map.put("company_name", activity.resultBean.getResult().getPartyContactName());
    map.put("food_types", activity.resultBean.getResult().getKeyword());
    // Image keys are added only when the extension bean exists; otherwise the request carries no
    // images.
    if (activity.resultBean.getExtBean() != null) {
      map.put("front_image", activity.resultBean.getExtBean().getFood_image().getPic1());
      map.put("back_image", activity.resultBean.getExtBean().getFood_image().getPic2());
    }
    // Coordinates come from the last location held by LocationHelper.
    map.put("latitude", String.valueOf(LocationHelper.getInstance()
        .getLocation()
        .getLatitude()));
    map.put("longitude", String.valueOf(LocationHelper.getInstance()
        .getLocation()
        .getLongitude()));
    // The located address wins; the typed address is used only when the location view is empty.
    if (!TextUtils.isEmpty(activity.locationView.getText().toString())) {
      map.put("address", activity.locationView.getText().toString());
    } else {
      map.put("address", activity.addressInput.getText().toString());
    }
    map.put("phone", activity.phoneInput.getText().toString());
    map.put("token", AccountManager.getInstance().getToken2());

    // Both callbacks receive this listener so they can reach the activity.
    activity.foodApi.gatherTheWish(map).subscribe(new WishPublishSuccessCallback(this), new WishPublishErrorCallback(this));
  }
}
