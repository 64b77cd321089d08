/*
 * Screen for uploading report photos and choosing the testing organization. initData creates the
 * API and a photo grid adapter capped at 9 images, and initListener then wires the photo picker,
 * the organization picker and submit buttons to that adapter. Photos come from the album (request
 * 998, "images" extra) or the camera (request 999, into a file made by takePicture), and the
 * organization choice returns under request 997. Permission requests go through the base class's
 * permissions and hand their results to separate subscriber classes, which then call takePicture
 * or other methods here.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import app.network.api.ReportApi2;
import app.album.PhotoGridAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传报告页面
 */
public class ReportCheckTakePictureActivity extends BaseActivity {

  TextView orgNameText;
  EditText orgEdit;
  private GridView pictureGrid;
  private LinearLayout otherLayout;
  /**
   * Created in initData; initListener calls setCallback on it, so initData must run before
   * initListener.
   */
  PhotoGridAdapter imageAdapter;

  private ReportApi2 reportPresenter;

  @Override public int getLayoutId() {
    return R.layout.activity_report_fetch_take_picture;
  }

  @Override public void initHeader() {
    super.initHeader();
    HeadWidget headView = (HeadWidget) findViewById(R.id.report_fetch_take_picture_header);
    headView.setTitle("上传报告");
    headView.setBackgroundColor(getResources().getColor(R.color.color_green));
    headView.setTitleColor(getResources().getColor(R.color.color_white));
    headView.setLeftImage(R.mipmap.flc_icon_back_default);
    headView.setLeftLayoutClickListener(new ReportTakePictureBackListener(this));
  }

  @Override public void initView() {
    orgNameText = (TextView) findViewById(R.id.tv_report_org);
    orgEdit = (EditText) findViewById(R.id.edt_report_org);
    pictureGrid = (GridView) findViewById(R.id.report_fetch_take_picture_gv);
    otherLayout = (LinearLayout) findViewById(R.id.report_fetch_other_layout);
  }

  @Override public void initListener() {
    imageAdapter.setCallback(new ReportPhotoPickerListener(this));
    orgNameText.setOnClickListener(new ReportOrgsClickListener(this));
    findViewById(R.id.report_fetch_take_picture_commit).setOnClickListener(
        new ReportSubmitClickListener(this));
  }

  @Override public void initData(Bundle state) {
    reportPresenter = new ReportApi2();
    imageAdapter = new PhotoGridAdapter(this);
    imageAdapter.setMaxCount(9);
    pictureGrid.setAdapter(imageAdapter);
  }

  /**
   * Remembers the file that the camera writes to, between takePicture and the 999 result that adds
   * it to the grid.
   */
  private AlbumImage currentImage;// 拍照生成的照片

  /**
   * 检查存储权限
   */
  final void requestStoragePermission() {
    permissions.request("android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(new ReportCheckTakePhotoPermission(this));
  }

  /**
   * 拍照
   */
  final void takePicture() {
    // Without external storage there is nowhere for the camera to write, so only a toast is shown.
    if (StorageUtils.isSdCardAvailable()) {
      File photoFileDir = new File(StorageUtils.getPhotoDir());
      // The directory must exist before the camera app can write the file into it.
      if (!photoFileDir.exists()) photoFileDir.mkdirs();

      File picture =
          new File(StorageUtils.getPhotoDir(), "verify_" + System.currentTimeMillis() + ".jpg");
      currentImage = new AlbumImage();
      currentImage.setImagePath(picture.getAbsolutePath());
      // Marked selected so the grid treats the new photo as chosen when it is added.
      currentImage.setSelected(true);

      Uri uriForFile =
          FileUriUtils.getUriForFile(ReportCheckTakePictureActivity.this, "com.norvania.shianxia.fileprovider", picture);
      Intent intent = new Intent();
      intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

      // The request code 999 routes the result to the camera branch of onActivityResult.
      startActivityForResult(intent, 999);
    } else {
      ToastUtil.showToast("设备没有SD卡！");
    }
  }

  /**
   * 检查相机权限
   */
  final void requestCameraPermission() {
    permissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(new ReportCheckCameraPermission(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    LogUtils.printLog("requestCode: " + requestCode + "..." + "resultCode: " + resultCode);

    switch (requestCode) {
      case 998:
        if (resultCode == RESULT_OK) {
          // The album picker returns the chosen images as a parcelable list under "images".
          ArrayList<AlbumImage> list = data.getParcelableArrayListExtra("images");
          imageAdapter.addImages(list);
        }
        break;
      case 999:
        if (resultCode == RESULT_OK) {
          // The camera returns no data here; the image is the file that takePicture prepared.
          imageAdapter.addImage(currentImage);
        }
        break;
      case 997:
        if (resultCode == RESULT_OK) {
          // RESULT_OK means a listed organization was picked, so the free-text layout is hidden.
          otherLayout.setVisibility(View.GONE);
          String name = data.getStringExtra("name");
          orgNameText.setText(name);
        } else if (resultCode == 3) {
          otherLayout.setVisibility(View.VISIBLE);
          orgEdit.setText("");
          String name = data.getStringExtra("name");
          orgNameText.setText(name);
        }
        break;
    }
  }

  /**
   * 提交报告
   */
  final void submitReport(final String orgName, final String orgId) {
    // Success and error are handled by separate action classes that receive this activity.
    reportPresenter.submitReport(orgName, orgId).subscribe(new ReportSubmitSuccessAction(this), new ReportSubmitErrorAction(this));
  }
}
