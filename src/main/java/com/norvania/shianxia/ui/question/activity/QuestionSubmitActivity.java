/*
 * Ask-question screen with a title field and a photo grid capped at three images. Album picks
 * return under request code 998. Camera shots return under 999: openCamera chooses the target file
 * in advance, and cameraImage keeps it across the round trip and in saved instance state.
 * SubmitClickListener uploads any images first and then calls submitQuestion with the upload
 * result.
 */
package com.norvania.shianxia.ui.question.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import app.network.api.QuestionApi;
import app.album.PhotoGridAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：提问
 * <p>
 */

public class QuestionSubmitActivity extends BaseActivity {

    PhotoGridAdapter adapter;
    private QuestionApi questionApi;
    private EditText titleEdit;
    private GridView imageGrid;
    /**
     * Set in openCamera before the capture starts and added to the grid only when request 999
     * returns RESULT_OK.
     */
    private AlbumImage cameraImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_want_ask;
    }

    @Override
    public void initView() {
        titleEdit = (EditText) findViewById(R.id.i_want_ask_title);
        imageGrid = (GridView) findViewById(R.id.i_want_ask_gv);
    }

    @Override
    public void initListener() {
        // adapter is created in initData, so it must already exist when this runs.
        adapter.setCallback(new PhotoPickerCallback(this));
        findViewById(R.id.btn_commit).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        questionApi = new QuestionApi();

        adapter = new PhotoGridAdapter(this);
        // PickPermissionAction assumes the same cap of three when it computes how many more album
        // images may be picked.
        adapter.setMaxCount(3);
        imageGrid.setAdapter(adapter);
    }

    @Override
    public void initHeader() {
        HeadWidget header = (HeadWidget) findViewById(R.id.i_want_ask_header);
        header.setTitle("提问");
        header.setLeftLayoutClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera capture in case the process is killed while the camera is open.
        if (cameraImage != null) {
            outState.putParcelable("pending_image", cameraImage);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overwrites cameraImage only when a pending image was saved.
        AlbumImage saved = savedInstanceState.getParcelable("pending_image");
        if (saved != null) {
            cameraImage = saved;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logMessage("requestCode: " + requestCode + "...resultCode: " + resultCode);
        // 998 is the album picker's request code from PickPermissionAction and 999 the camera's
        // from openCamera; other codes and canceled results add nothing.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            ArrayList<AlbumImage> images = data.getParcelableArrayListExtra("images");
            adapter.addImages(images);
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // The capture was written to the path fixed before launch, so the image comes from
            // cameraImage and data is not read.
            adapter.addImage(cameraImage);
        }
    }

    final void requestStoragePermission() {
        // Both storage permissions are requested together; PickPermissionAction receives a single
        // combined result.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PickPermissionAction(this));
    }

    final void requestCameraPermission() {
        // Camera and both storage permissions are requested together, and CameraPermissionAction
        // opens the camera only on a combined grant.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new CameraPermissionAction(this));
    }

    final void submitQuestion(String images) {
        // images is the JSON string from UploadCallback, or empty when no photos were chosen.
        questionApi.createQuestion(titleEdit.getText().toString(), images).subscribe(new SubmitSuccessAction(this), new SubmitErrorAction(this));
    }

    final void openCamera() {
        if (StorageUtils.isSdCardMounted()) {
            File path = new File(StorageUtils.getCacheDirectory());
            // The cache directory is created if missing before a file inside it is handed to the
            // camera.
            if (!path.exists()) {
                path.mkdirs();
            }

            File image = new File(StorageUtils.getCacheDirectory(), "verify_" + System.currentTimeMillis() + ".jpg");

            cameraImage = new AlbumImage();
            cameraImage.setImagePath(image.getAbsolutePath());
            cameraImage.setSelected(true);

            // The camera receives a content URI for the app's file provider authority rather than
            // a raw file path.
            Uri uri = FileUriUtils.getUriForFile(QuestionSubmitActivity.this, "com.norvania.shianxia.fileprovider", image);

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 999);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }
}
