/*
 * Maps the photo bottom-dialog choice to a permission request. Index 0 (the first item, taking a
 * photo) asks for camera access and index 1 (the album) asks for storage access; any other index
 * does nothing.
 */
package com.norvania.shianxia.ui.exposure.activity;

import ui.dialog.BottomDialog;

class PermissionChoiceListener implements BottomDialog.ItemSelectListener {

    final PictureSelectListener parent;

    PermissionChoiceListener(PictureSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int i, String s) {
        switch (i) {
            case 0:
                parent.activity.requestCameraPermission();
                break;
            case 1:
                parent.activity.requestStoragePermission();
                break;
            default:
                break;
        }
    }

}
