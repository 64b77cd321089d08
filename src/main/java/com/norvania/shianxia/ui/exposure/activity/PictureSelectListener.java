/*
 * Handles the photo grid's actions on the report form. The add tile opens a bottom dialog offering
 * the camera or the album, remove deletes an image from the adapter, and preview opens the album
 * previewer at the tapped image.
 */
package com.norvania.shianxia.ui.exposure.activity;

import app.album.AlbumActivityLauncher;
import app.album.PhotoGridAdapter;
import ui.dialog.BottomDialog;

class PictureSelectListener implements PhotoGridAdapter.OnPhotoActionListener {

    final IWantExposureActivity activity;

    PictureSelectListener(IWantExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(activity);
        // The order items are added in sets the indexes PermissionChoiceListener switches on:
        // camera 0, album 1.
        builder.addItem("拍照");
        builder.addItem("从手机相册选择");
        builder.setTitle("取消");
        builder.setListener(new PermissionChoiceListener(this));
        BottomDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void onRemoveClick(int position) {
        activity.pictureAdapter.removeImage(position);
    }

    @Override
    public void onPreviewClick(int position) {
        AlbumActivityLauncher.startPreview(activity, activity.pictureAdapter.getImages(), position, activity.pictureAdapter.getImages().size(), false);
    }

}
