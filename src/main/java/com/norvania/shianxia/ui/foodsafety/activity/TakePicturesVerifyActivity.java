/*
 * Screen for collecting verification photos from the album or camera and showing them in a grid.
 * initData creates the picker adapter that initListener later wires to a picture source dialog, so
 * initData must run before initListener. Album picks return under request 998 with an "images"
 * list, and camera shots return under 999 into a file made by takePicture. The header's left and
 * right text clicks close the screen or submit it.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import java.io.File;
import java.util.ArrayList;

import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import app.module.main.ui.widget.adapter.AlbumPickerAdapter;

public class TakePicturesVerifyActivity extends BaseActivity {

  private GridView pictureGrid;
  /**
   * Created in initData; initListener sets its listener, so it must exist by then.
   */
  AlbumPickerAdapter imageAdapter;

  @Override public int getLayoutId() {
    return R.layout.activity_take_pictures_verify;
  }

  @Override public void initView() {
    pictureGrid = (GridView) findViewById(R.id.take_pictures_verify_gv);
  }

  @Override public void initListener() {
    imageAdapter.setPhotoPickerListener(new PictureSourceDialogCallback(this));
  }

  @Override public void initHeader() {
    HeadWidget headView = (HeadWidget) findViewById(R.id.take_pictures_verify_header);
    headView.setTitle("拍照验证");
    headView.setRightText("提交");
    headView.setLeftLayoutClickListener(new TakePicturesCloseClick(this));
    headView.setRightTextClickListener(new TakePicturesSubmitClick(this));
  }

  @Override public void initData(Bundle state) {
    imageAdapter = new AlbumPickerAdapter(this);
    pictureGrid.setAdapter(imageAdapter);
  }

  /**
   * The file the camera writes to; onActivityResult adds it to the grid when request 999 returns
   * OK.
   */
  private AlbumImage currentImage;// 拍照生成的照片

  /**
   * 检查存储权限
   */
  final void requestStoragePermission() {
    permissions.request("android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(new TakePicturesPermission(this));
  }

  /**
   * 拍照
   */
  final void takePicture() {
    if (StorageUtils.isSdCardAvailable()) {
      File photoFileDir = new File(StorageUtils.getPhotoDir());
      // The photo directory must exist before the camera app can write into it.
      if (!photoFileDir.exists()) photoFileDir.mkdirs();

      File picture =
          new File(StorageUtils.getPhotoDir(), "verify_" + System.currentTimeMillis() + ".jpg");
      currentImage = new AlbumImage();
      currentImage.setImagePath(picture.getAbsolutePath());
      currentImage.setSelected(true);

      Uri uriForFile =
          FileUriUtils.getUriForFile(TakePicturesVerifyActivity.this, "com.norvania.shianxia.fileprovider", picture);
      Intent intent = new Intent();
      intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

      // Request code 999 routes the return to the camera branch below.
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
        .subscribe(new TakePicturesCameraPermission(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    LogUtils.printLog("requestCode: " + requestCode + "..." + "resultCode: " + resultCode);

    // Results that are cancelled or carry other request codes are ignored.
    if (requestCode == 998 && resultCode == RESULT_OK) {
      ArrayList<AlbumImage> list = data.getParcelableArrayListExtra("images");
      imageAdapter.addImages(list);
    } else if (requestCode == 999
        && resultCode == RESULT_OK) {
      // The camera returns no data here; the added image is the file prepared in takePicture.
      imageAdapter.addImage(currentImage);
    }
  }
}
