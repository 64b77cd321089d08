/*
 * Submit handler for the food storage form. It checks seven text fields in a fixed order and stops
 * at the first empty one with a toast. It then builds a request map and, when neither a front nor
 * a back image path is set, passes it straight to submitFood. Otherwise it shows the loading
 * dialog, uploads the non-empty paths first, and hands the map and this listener to
 * PhotoUploadCallback.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.TextUtils;
import android.view.View;

import app.image.upload.AccountManager;
import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class FoodStorageSubmitClick implements View.OnClickListener {

    final FoodCheckStorageActivity activity;

    FoodStorageSubmitClick(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an empty string fails here; whitespace-only input passes, since TextUtils.isEmpty
        // does not trim.
        if (TextUtils.isEmpty(activity.foodNameInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u98df\u54c1\u540d\u79f0");
            return;
        }

        if (TextUtils.isEmpty(activity.productionLicenseInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u751f\u4ea7\u8bb8\u53ef\u8bc1\u53f7");
            return;
        }

        if (TextUtils.isEmpty(activity.companyNameInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u4f01\u4e1a\u540d\u79f0");
            return;
        }

        if (TextUtils.isEmpty(activity.placeOfOriginInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u98df\u54c1\u4ea7\u5730");
            return;
        }

        if (TextUtils.isEmpty(activity.brandInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u98df\u54c1\u54c1\u724c");
            return;
        }

        if (TextUtils.isEmpty(activity.specificationsInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u98df\u54c1\u89c4\u683c");
            return;
        }

        if (TextUtils.isEmpty(activity.barcodeInput.getText().toString())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u98df\u54c1\u6761\u5f62\u7f16\u53f7");
            return;
        }

        // Each form field goes under its own key; for example, the license input is stored as
        // certificate_code and the place of origin as address. The text is read again from the
        // views, so it matches what just passed validation.
        final HashMap<String, String> values = new HashMap<>();
        values.put("food_name", activity.foodNameInput.getText().toString());
        values.put("certificate_code", activity.productionLicenseInput.getText().toString());
        values.put("company_name", activity.companyNameInput.getText().toString());
        values.put("address", activity.placeOfOriginInput.getText().toString());
        values.put("brand", activity.brandInput.getText().toString());
        values.put("unit", activity.specificationsInput.getText().toString());
        values.put("code", activity.barcodeInput.getText().toString());
        // The token comes from the AccountManager singleton at click time, not from the form.
        values.put("token", AccountManager.getInstance().getToken2());
        // Both paths must be empty to skip the upload; one non-empty path is enough to take the
        // upload branch.
        if (TextUtils.isEmpty(activity.frontImagePath) && TextUtils.isEmpty(activity.backImagePath)) {
            activity.submitFood(values);
        } else {
            LoadingDialog.show(activity);
            // The front path is added before the back path, so with both set the list is [front,
            // back]; with only the back set it holds one entry.
            List<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(activity.frontImagePath)) {
                images.add(activity.frontImagePath);
            }
            if (!TextUtils.isEmpty(activity.backImagePath)) {
                images.add(activity.backImagePath);
            }
            // The second argument is the fixed string "3". The callback receives this listener and
            // the values map, so the map must be complete before the upload starts.
            activity.pictureUploader.upload(images, "3", new PhotoUploadCallback(this, values));
        }
    }
}
