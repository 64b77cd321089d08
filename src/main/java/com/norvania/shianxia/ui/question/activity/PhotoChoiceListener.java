/*
 * Handles the choice in the add-photo bottom sheet: position 0, the first added item (camera),
 * requests camera permission, and position 1 (album) requests storage permission; other positions
 * do nothing.
 */
package com.norvania.shianxia.ui.question.activity;

import ui.dialog.BottomDialog;

/**
 * 功能：选择添加图片的途径
 * <p>
 */

class PhotoChoiceListener implements BottomDialog.ItemSelectListener {

    final PhotoPickerCallback callback;

    PhotoChoiceListener(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(final int position, String item) {
        switch (position) {
            case 0:
                callback.activity.requestCameraPermission();
                break;
            case 1:
                callback.activity.requestStoragePermission();
                break;
        }
    }
}
