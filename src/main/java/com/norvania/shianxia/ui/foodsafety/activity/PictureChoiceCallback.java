/*
 * Handles a choice in the picture-source dialog and reaches TakePicturesVerifyActivity through the
 * owner. Index 0 requests camera permission, index 1 requests storage permission, and any other
 * index does nothing.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import ui.dialog.BottomDialog.ItemSelectListener;

class PictureChoiceCallback implements ItemSelectListener {

    final PictureSourceDialogCallback owner;

    PictureChoiceCallback(PictureSourceDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int i, String s) {
        switch (i) {
            case 0://拍照
                owner.activity.requestCameraPermission();
                break;
            case 1://相册选择
                owner.activity.requestStoragePermission();
                break;
        }
    }
}
