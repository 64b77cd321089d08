/*
 * Connects picture adapter events to TakePicturesVerifyActivity. Adding a picture opens a two-item
 * bottom dialog whose choice PictureChoiceCallback handles by position. Removing deletes that
 * position from imageAdapter, and tapping starts a preview over all current items at the tapped
 * position.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.core.business.ui.list.adapter.PictureAdapter;
import app.album.AlbumActivityLauncher;
import ui.dialog.BottomDialog;

class PictureSourceDialogCallback implements PictureAdapter.OnPictureListener {

    final TakePicturesVerifyActivity activity;

    PictureSourceDialogCallback(TakePicturesVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPicture() {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(activity);
        // Item order matters: PictureChoiceCallback treats the first added item as index 0
        // (camera) and the second as index 1 (album).
        builder.addItem("\u62cd\u7167");
        builder.addItem("\u4ece\u624b\u673a\u76f8\u518c\u9009\u62e9");
        builder.setTitle("\u53d6\u6d88");
        builder.setListener(new PictureChoiceCallback(this));
        builder.build().show();
    }

    @Override
    public void onRemovePicture(int pos) {
        activity.imageAdapter.remove(pos);
    }

    @Override
    public void onPictureClick(int pos) {
        AlbumActivityLauncher.startPreview(activity,
                activity.imageAdapter.getItems(), pos, activity.imageAdapter.getItems().size(), false);
    }
}
