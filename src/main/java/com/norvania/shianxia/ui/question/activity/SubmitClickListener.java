/*
 * Submit button handler on the ask-question screen. A logged-out user is sent to LoginActivity.
 * Otherwise the loading dialog is shown and the selected image paths are compressed, with
 * UploadCallback continuing to submitQuestion. With no images, the question is submitted at once
 * with an empty image string.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

import app.image.upload.AccountManager;
import app.image.upload.ImageUploader;

import java.util.ArrayList;
import java.util.List;

class SubmitClickListener implements View.OnClickListener {

    final QuestionSubmitActivity activity;

    SubmitClickListener(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().isLoggedIn()) {
            if (activity.adapter.getImages().size() > 0) {
                LoadingDialog.show(activity);

                ImageUploader uploader = new ImageUploader();
                List<String> images = new ArrayList<>();
                // Only file paths are collected, since the uploader takes a list of path strings
                // rather than AlbumImage objects.
                for (int i = 0; i < activity.adapter.getImages().size(); i++) {
                    images.add(activity.adapter.getImages().get(i).getImagePath());
                }
                uploader.compressImages(images, "4", new UploadCallback(this));
            } else {
                LoadingDialog.show(activity);

                activity.submitQuestion("");
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
