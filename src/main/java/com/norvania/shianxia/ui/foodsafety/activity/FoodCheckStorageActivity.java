/*
 * Form for adding a food to the storage. It takes two photos (front and back) and the product
 * details, some of which can be filled in from a passed result bean. Tapping a photo slot sets
 * frontSelected and opens the source dialog. The camera returns with request code 999 and the
 * album with 1003, and onActivityResult routes either picture into the slot that frontSelected
 * names. Submission builds a parameter map and calls submitFood, which sends it to the food API.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import ui.dialog.BottomDialog;
import ui.dialog.CenterDialog;
import com.norvania.shianxia.model.loader.FoodLoader;
import app.image.upload.ImageUploader;
import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

import java.io.File;
import java.util.HashMap;

/*食品信息上报*/
public class FoodCheckStorageActivity extends BaseActivity {
    // 正面
    ImageView frontPhotoView;
    // 背面
    ImageView backPhotoView;
    /**
     * The close buttons are shown only while their slot holds a picture. The clear listeners hide
     * them again.
     */
    ImageView frontCloseView;
    ImageView backCloseView;
    // 食品名称
    EditText foodNameInput;
    // 企业名称
    EditText companyNameInput;
    // 生产许可证编号
    EditText productionLicenseInput;
    // 产地
    EditText placeOfOriginInput;
    // 品牌名称
    EditText brandInput;
    // 规格
    EditText specificationsInput;
    // 条码
    EditText barcodeInput;

    // 正面图片路径
    String frontImagePath;
    // 背面图片路径
    String backImagePath;
    // 拍照输出文件
    private File frontImageFile;
    private File backImageFile;
    // 当前选择的是否为正面图片
    boolean frontSelected;

    // 图片上传接口
    ImageUploader pictureUploader;
    // 图片加载
    private ImageLoader imageUploader;
    // 入库接口
    private FoodLoader foodApi;

    @Override
    public void initView() {
        this.frontPhotoView = (ImageView) this.findViewById(R.id.storage_food_iv_pic_front);
        this.backPhotoView = (ImageView) this.findViewById(R.id.storage_food_iv_pic_back);
        this.frontCloseView = (ImageView) this.findViewById(R.id.storage_food_iv_pic_front_close);
        this.backCloseView = (ImageView) this.findViewById(R.id.storage_food_iv_pic_back_close);

        this.foodNameInput = (EditText) this.findViewById(R.id.food_submit_food_name);
        this.productionLicenseInput = (EditText) this.findViewById(R.id.food_submit_production_license);
        this.companyNameInput = (EditText) this.findViewById(R.id.food_submit_company_name);
        this.placeOfOriginInput = (EditText) this.findViewById(R.id.food_submit_place_of_origin);
        this.brandInput = (EditText) this.findViewById(R.id.food_submit_brand);
        this.specificationsInput = (EditText) this.findViewById(R.id.food_submit_specifications);
        this.barcodeInput = (EditText) this.findViewById(R.id.food_submit_bar_number);
    }

    @Override
    public void initListener() {
        frontPhotoView.setOnClickListener((v) -> {
            frontSelected = true;
            showImageSourceDialog();
        });
        backPhotoView.setOnClickListener(new BackPhotoClickListener(this));
        frontCloseView.setOnClickListener(new ClearFrontPhotoClickListener(this));
        backCloseView.setOnClickListener(new ClearBackPhotoClickListener(this));
        // 提交
        findViewById(R.id.food_submit).setOnClickListener(new FoodStorageSubmitClick(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.put_food_in_storage_header);
        headWidget.setTitle("添加食品入库");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setLeftLayoutClickListener(new FoodCheckStorageBackListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bean is optional. Each part is checked for null on its own, so a bean with only the
        // ext section still fills the licence field.
        FoodCheckResultBean resultBean = (FoodCheckResultBean) getIntent().getSerializableExtra("result_bean");
        pictureUploader = new ImageUploader();
        foodApi = new FoodLoader();
        imageUploader = new ImageLoader(this);
        // Each slot always writes to the same cache file. takePhoto and onActivityResult both rely
        // on these files, so initData must run first.
        frontImageFile = new File(StorageUtils.getCacheDir(), "food_front.jpg");
        backImageFile = new File(StorageUtils.getCacheDir(), "food_back.jpg");

        if (resultBean != null) {
            if (resultBean.getExtBean() != null) {
                this.productionLicenseInput.setText(resultBean.getExtBean().getCertificate_code());
            }
            if (resultBean.getResult() != null) {
                this.foodNameInput.setText(resultBean.getResult().getProductName());
                this.companyNameInput.setText(resultBean.getResult().getPartyContactName());
                this.placeOfOriginInput.setText(resultBean.getResult().getPartyContactAddress());
                this.brandInput.setText(resultBean.getResult().getBrandNameInformation());
                this.specificationsInput.setText(resultBean.getResult().getSpecifications());
                this.barcodeInput.setText(resultBean.getResult().getBarcode());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_check_put_in_storage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode: " + requestCode
                + "...resultCode: " + resultCode);
        // Code 999 is the camera request from takePhoto. The camera wrote into the slot's fixed
        // file, so the stored path is that file's absolute path.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                if (frontSelected) {
                    frontCloseView.setVisibility(View.VISIBLE);
                    frontImagePath = frontImageFile.getAbsolutePath();
                } else {
                    backCloseView.setVisibility(View.VISIBLE);
                    backImagePath = backImageFile.getAbsolutePath();
                }
                // Each slot reuses one file path. The timestamp signature differs on every load,
                // which tells a retaken photo apart from the earlier one.
                imageUploader.load((frontSelected ? frontImageFile : backImageFile).getAbsolutePath());
                imageUploader.signature(System.currentTimeMillis() + "");
                imageUploader.build().into(frontSelected ? frontPhotoView : backPhotoView);
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // This is only the path part of the returned URI. The full URI string is what gets
                // passed to the image loader below.
                String realPath = uri.getPath();

                if (frontSelected) {
                    frontCloseView.setVisibility(View.VISIBLE);
                    frontImagePath = realPath;
                } else {
                    backCloseView.setVisibility(View.VISIBLE);
                    backImagePath = realPath;
                }
                imageUploader.load(uri.toString());
                imageUploader.signature(System.currentTimeMillis() + "");
                imageUploader.build().into(frontSelected ? frontPhotoView : backPhotoView);
            }
        }
    }

    // 请求存储权限
    final void requestStoragePermission() {
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionCallback(this));
    }

    // 让用户选择图片来源（相册还是相机）
    final void showImageSourceDialog() {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
        builder.addItem("拍照");
        builder.addItem("从手机相册选择");
        builder.setTitle("取消");
        builder.setListener(new FoodStorageImageChoiceCallback(this));
        builder.build().show();
    }

    // 请求相机权限
    final void requestCameraPermission() {
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new CameraPermissionCallback(this));
    }

    // 拍照
    final void takePhoto() {
        // Nothing is launched without mounted external storage; the user gets a toast instead.
        if (StorageUtils.isSdCardMounted()) {
            File cacheDir = new File(StorageUtils.getCacheDir());
            // The directory is created before the camera is given a file inside it to write to.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The camera app receives a FileProvider content URI for the selected slot's file,
            // under this app's provider authority.
            Uri originalUri = FileUriUtils.getUriForFile(FoodCheckStorageActivity.this, "com.norvania.shianxia.fileprovider",
                    frontSelected ? frontImageFile : backImageFile);

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); //开启相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri); //输出

            // Request code 999 is the one that onActivityResult treats as a camera result.
            startActivityForResult(intent, 999);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    void submitFood(HashMap<String, String> params) {
        // 打印参数
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (String key : params.keySet()) {
            builder.append(key);
            builder.append("=");
            builder.append(params.get(key));
            builder.append(",");
        }
        // Drops the trailing comma before closing the brace. For example, {food_name=A,barcode=B,
        // becomes {food_name=A,barcode=B}. With an empty map, the opening brace itself is deleted
        // and the log reads }.
        builder.deleteCharAt(builder.length() - 1).append("}");
        LogUtils.log(builder.toString());
        // Success is handled by FoodAddSuccessAction and failure by FoodStorageErrorAction.
        foodApi.foodSubmit(params)
                .subscribe(new FoodAddSuccessAction(this), new FoodStorageErrorAction(this));
    }

    public void showMessageDialog(String title, String content) {
        // This is a message dialog with a single confirm button.
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(this);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setConfirmText("确定");
        builder.build().show();
    }
}
