/*
 * Handles a choice in FoodCheckStorageActivity's image-source bottom dialog. It logs the index and
 * label, then asks the activity for camera permission on index 0 or storage permission on index 1.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.LogUtils;
import ui.dialog.BottomDialog.ItemSelectListener;

class FoodStorageImageChoiceCallback implements ItemSelectListener {

    final FoodCheckStorageActivity activity;

    FoodStorageImageChoiceCallback(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i, String s) {
        LogUtils.log("i: " + i + "...data: " + s);
        // Any index other than 0 or 1 falls through with no action.
        switch (i) {
            case 0:
                activity.requestCameraPermission();
                break;
            case 1:
                activity.requestStoragePermission();
                break;
        }
    }
}
