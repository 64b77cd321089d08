/*
 * Receives the bottom-sheet choice on the upload-product screen. Position 0, the first item added
 * (take photo), requests camera permission. Position 1 (album) requests storage permission. Any
 * other position is ignored.
 */
package com.norvania.shianxia.ui.periphery.activity;

import ui.dialog.BottomDialog;

class PhotoPickerCallback implements BottomDialog.ItemSelectListener {
    final UploadProductPhotoClickListener owner;
    
    PhotoPickerCallback(UploadProductPhotoClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemSelected(int position, String item) {
        switch(position) {
            case 0: {
                owner.activity.requestCameraPermissions();
                break;
            }
            case 1: {
                owner.activity.requestStoragePermissions();
                break;
            }
        }
    }
}
