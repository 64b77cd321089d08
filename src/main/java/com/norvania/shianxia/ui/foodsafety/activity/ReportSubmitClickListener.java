/*
 * Validates the test-organisation name for a report and submits the report, uploading any attached
 * images first. With images, the report is sent from ImageUploadCallback once compression and
 * upload finish. Without images, it is sent at once with an empty picture value.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.image.upload.ImageUploader;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class ReportSubmitClickListener implements View.OnClickListener {
    final ReportCheckTakePictureActivity activity;

    ReportSubmitClickListener(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String orgName = activity.orgNameText.getText().toString();
        // When "其他" is picked, the typed name is used instead, trimmed. For example, typing only
        // spaces gives "", which fails the check below.
        if (orgName.equals("其他")) {
            orgName = activity.orgEdit.getText().toString().trim();
        }

        // Validation fails before any loading dialog appears, so nothing needs dismissing.
        if (TextUtils.isEmpty(orgName)) {
            ToastUtil.show("请填写检测机构");
            return;
        }

        if (activity.imageAdapter.getImages().size() > 0) {
            LoadingDialog.show(activity);
            // 执行压缩上传操作
            ImageUploader pictureUploader = new ImageUploader();
            List<String> pathList = new ArrayList<>();

            for (int i = 0; i < activity.imageAdapter.getImages().size(); i++) {
                // Every image in the adapter is an AlbumImage. Only its file path is passed to the
                // uploader.
                pathList.add(((AlbumImage) activity.imageAdapter.getImages().get(i)).getImagePath());
            }
            pictureUploader.compressImages(pathList, "6", new ImageUploadCallback(this, orgName));
        } else {
            LoadingDialog.show(activity);
            // An empty second argument means the report is sent without pictures.
            activity.submitReport(orgName, "");
        }
    }
}
