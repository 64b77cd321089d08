/*
 * Handles the photo grid's add, remove and preview actions for the take-picture activity, working
 * on the activity's shared imageAdapter.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.album.PhotoGridAdapter;
import app.album.AlbumActivityLauncher;
import ui.dialog.BottomDialog;

class ReportPhotoPickerListener implements PhotoGridAdapter.OnPhotoActionListener {

    final ReportCheckTakePictureActivity activity;

    ReportPhotoPickerListener(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        // The item order matters, because PhotoSourceDialogListener treats index 0 as the camera
        // and index 1 as the album.
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(activity);
        builder.addItem("拍照");
        builder.addItem("从手机相册选择");
        builder.setTitle("取消");
        builder.setListener(new PhotoSourceDialogListener(this));
        builder.build().show();
    }

    @Override
    public void onRemoveClick(int position) {
        activity.imageAdapter.removeImage(position);
    }

    @Override
    public void onPreviewClick(int position) {
        // The preview opens at the tapped position over the full current image list, and the list
        // size is passed as the count.
        AlbumActivityLauncher.startPreview(activity, activity.imageAdapter.getImages(), position,
                activity.imageAdapter.getImages().size(), false);
    }

}
