/*
 * Connects the photo grid in QuestionSubmitActivity to its actions. The add tile opens a bottom
 * sheet with camera and album entries, handled by PhotoChoiceListener. The remove icon drops the
 * image at that position, and tapping an image previews all selected images starting from it.
 */
package com.norvania.shianxia.ui.question.activity;

import ui.dialog.BottomDialog;
import app.album.AlbumActivityLauncher;
import app.album.PhotoGridAdapter;

/**
 * 功能：选择图片的处理
 * <p>
 */

class PhotoPickerCallback implements PhotoGridAdapter.OnPhotoActionListener {

    final QuestionSubmitActivity activity;

    PhotoPickerCallback(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(activity);

        builder.addItem("拍照");
        builder.addItem("从手机相册选择");
        builder.setTitle("取消");
        builder.setListener(new PhotoChoiceListener(this));
        builder.build().show();
    }

    @Override
    public void onRemoveClick(int position) {
        activity.adapter.removeImage(position);
    }

    @Override
    public void onPreviewClick(int position) {
        AlbumActivityLauncher.startPreview(activity, activity.adapter.getImages(), position, activity.adapter.getImages().size(), false);
    }
}
