/*
 * Form for submitting a product with a name, specification, price and photo. onActivityResult
 * takes the photo from an album pick (998) or a camera shot (999) into imageFile and previews it
 * in goodsPicView, while a scan result (997) fills the name and specification. takePhoto stores
 * the target path in capturedImage before launching the camera, and the instance-state methods
 * carry that path across recreation. uploadImage shows the loading dialog and hands the file to
 * PicUploadApi, with results going to UploadProductSubmitConsumer or UploadProductErrorConsumer.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import app.network.api.PicUploadApi;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.FileUriUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import java.io.File;
import java.util.List;

public class UploadProductActivity extends BaseActivity {

  EditText goodsNameEdit, goodsStandardEdit, goodsPriceEdit;
  private ImageView goodsPicView;

  /**
   * Overwritten in initData by the "keyID" extra, which is null, not "", when the intent lacks it.
   */
  String keyId = "";
  File imageFile;

  private ImageLoader imageLoader;
  /**
   * The path the camera writes to, created by takePhoto and read back by the 999 result.
   */
  private AlbumImage capturedImage;

  @Override
  public int getLayoutId() {
    return R.layout.activity_periphery_upload_goods;
  }

  @Override
  public void initHeader() {
    super.initHeader();
    HeadWidget headWidget = findViewById(R.id.upload_periphery_header);
    headWidget.setTitle("上传商品");
    headWidget.setLeftLayoutClickListener(new UploadProductCloseClickListener(this));
  }

  @Override
  public void initView() {
    goodsNameEdit = findViewById(R.id.edt_goods_name);
    goodsStandardEdit = findViewById(R.id.edt_goods_standard);
    goodsPriceEdit = findViewById(R.id.edt_goods_price);
    goodsPicView = findViewById(R.id.iv_goods_pic);
  }

  @Override
  public void initListener() {
    goodsPicView.setOnClickListener(new UploadProductPhotoClickListener(this));
    findViewById(R.id.upload_goods_scan).setOnClickListener(new UploadProductCameraClickListener(this));
    findViewById(R.id.login_btn_login).setOnClickListener(new UploadProductSubmitClickListener(this));
  }

  @Override
  public void initData(Bundle bundle) {
    keyId = getIntent().getStringExtra("keyID");

    imageLoader = new ImageLoader(this);
  }

  final void uploadImage(File file) {
    LoadingDialog.show(this);
    new PicUploadApi().uploadPic(file, "3")
        .subscribe(new UploadProductSubmitConsumer(this), new UploadProductErrorConsumer(this));
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The path is saved because the activity may be recreated while the camera app is in front;
    // without it, capturedImage would be null when the 999 result arrives.
    if (capturedImage != null) {
      outState.putString("capturedImagePath", capturedImage.getImagePath());
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    String path = savedInstanceState.getString("capturedImagePath");
    if (path != null) {
      capturedImage = new AlbumImage();
      capturedImage.setImagePath(path);
      capturedImage.setSelected(true);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {

      case 998:
        if (resultCode == Activity.RESULT_OK) {
          // 选择图像返回
          List<AlbumImage> images = data.getParcelableArrayListExtra("images");
          // Only the first picked image is used; an empty or missing list leaves imageFile and the
          // preview unchanged.
          if (images != null && images.size() > 0) {
            imageFile = new File(images.get(0).getImagePath());
            imageLoader.load(imageFile.getAbsolutePath());
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into(goodsPicView);
          }
        }
        break;

      case 999:
        // 拍照返回
        if (resultCode == Activity.RESULT_OK) {
          // Relies on capturedImage from takePhoto or restored state; the camera wrote the photo
          // to its path through EXTRA_OUTPUT.
          imageFile = new File(capturedImage.getImagePath());
          imageLoader.load(imageFile.getAbsolutePath());
          imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
          imageLoader.build().into(goodsPicView);
        }
        break;

      case 997:
        // 扫码返回
        if (resultCode == Activity.RESULT_OK) {
          // When this result comes from ScanProductCallback, getResult() is non-null, since that
          // callback returns RESULT_OK only in that case.
          FoodCheckResultBean resultBean = (FoodCheckResultBean) data.getSerializableExtra("result");
          goodsNameEdit.setText(resultBean.getResult().getProductName());
          goodsStandardEdit.setText(resultBean.getResult().getSpecifications());
        }
        break;

      default:
        break;
    }
  }

  final void requestStoragePermissions() {
    // Asks for storage read and write only, while requestCameraPermissions also asks for CAMERA;
    // the outcome goes to UploadProductStoragePermissionConsumer.
    permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new UploadProductStoragePermissionConsumer(this));
  }

  final void takePhoto() {
    // Without external storage, no file is prepared and only a toast is shown.
    if (StorageUtils.isSdCardAvailable()) {
      Uri mCaptureUri;
      File dir = new File(StorageUtils.getStorageDir());
      if (!dir.exists()) {
        dir.mkdirs();
      }
      // Named verify_ plus the current time in milliseconds plus .jpg, so each shot gets a new
      // file.
      File file = new File(StorageUtils.getStorageDir(), "verify_" + System.currentTimeMillis() + ".jpg");
      // capturedImage is set before the camera starts because the 999 result reads its path.
      capturedImage = new AlbumImage();
      capturedImage.setImagePath(file.getAbsolutePath());
      capturedImage.setSelected(true);
      mCaptureUri = FileUriUtils.getUriForFile(this, "com.norvania.shianxia.fileprovider", file);
      Intent intent = new Intent();
      intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
      // EXTRA_OUTPUT makes the camera save the full photo to this URI instead of returning a
      // thumbnail in the result.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
      startActivityForResult(intent, 999);
    } else {
      ToastUtil.show("设备没有SD卡！");
    }
  }

  final void requestCameraPermissions() {
    permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new UploadProductCameraPermissionConsumer(this));
  }
}
