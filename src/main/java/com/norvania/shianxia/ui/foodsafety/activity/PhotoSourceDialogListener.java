/*
 * Maps the choice made in the photo source dialog to a permission request on the take-picture
 * activity. Index 0 asks for camera permission and index 1 for storage permission, matching the
 * order of items added in ReportPhotoPickerListener. Any other index does nothing.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import ui.dialog.BottomDialog;

class PhotoSourceDialogListener implements BottomDialog.ItemSelectListener {

    final ReportPhotoPickerListener picker;

    PhotoSourceDialogListener(ReportPhotoPickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int position, String title) {
        switch (position) {
            case 0://拍照
                picker.activity.requestCameraPermission();
                break;
            case 1://从手机相册选择
                picker.activity.requestStoragePermission();
                break;
        }
    }
}
