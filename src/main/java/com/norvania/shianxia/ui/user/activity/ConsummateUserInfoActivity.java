/*
 * Collects profile details for the signed-in account (avatar, gender, nickname, signature and
 * birthday) and sends them through UserApi. The camera path for the avatar runs from a permission
 * request to the camera, which writes into avatarFile. A UCrop step follows, and its output path
 * is stored in avatarPath and previewed. Static ...For methods let other classes reach the private
 * date formatter, parameter builder and submitter. initListener and initData use views found in
 * initView, so they depend on it having run first.
 */
package com.norvania.shianxia.ui.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.image.upload.AccountManager;
import app.network.api.PicUploadApi;
import app.network.api.UserApi;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.CropHelper;
import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import ui.dialog.CenterDialog;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.PicBean;
import com.yalantis.ucrop.UCrop;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ConsummateUserInfoActivity extends BaseActivity {
    private static final String TAG = "ConsummateUserInfo";
    // 更换头像
    private ImageView avatarView;
    // 性别选择
    private RadioGroup genderGroup;
    // 用户昵称
    EditText nameEdit;
    // 签名
    private EditText signatureEdit;
    // 生日
    TextView birthdayView;
    /**
     * Created in initData and used by submitUserInfo to send the profile update.
     */
    private UserApi presenter;
    PicUploadApi dataModel;
    // 文件对象
    private File avatarFile;
    // 图片路径
    String avatarPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_consummate_user_info;
    }

    @Override
    public void initView() {
        avatarView = (ImageView) findViewById(R.id.consummate_iv_avatar);
        genderGroup = (RadioGroup) findViewById(R.id.consummate_radio_group);
        // Male is pre-selected, so a form the user never touches still sends gender 1.
        genderGroup.check(R.id.rb_male);
        nameEdit = (EditText) findViewById(R.id.consummate_edt_name);
        signatureEdit = (EditText) findViewById(R.id.consummate_edt_signature);
        birthdayView = (TextView) findViewById(R.id.consummate_tv_birthday);
    }

    @Override
    public void initListener() {
        avatarView.setOnClickListener(new ConsummateAvatarClickListener(this));
        findViewById(R.id.consummate_btn_confirm).setOnClickListener(new ConsummateSubmitListener(this));
        birthdayView.setOnClickListener(new ConsummateUserInfoClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new UserApi();
        dataModel = new PicUploadApi();
        // The camera writes into this fixed file name in the storage directory, and the 999 result
        // reads the same file back as the crop source.
        avatarFile = new File(StorageUtils.getStorageDir(), "avatar.jpg");
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        // Without account info no image is loaded, and the avatar view keeps whatever the layout
        // gives it.
        if (null != accountInfo) {
            ImageLoader loader = new ImageLoader(this);
            loader.load(accountInfo.getAvatar());
            loader.placeholder(R.mipmap.ugc_user_default_avatar);
            loader.error(R.mipmap.ugc_user_default_avatar);
            loader.build().into(avatarView);
        }
    }

    /**
     * 返回按钮事件拦截处理
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 生日选择
     */
    final void showBirthdayPicker() {
        // 便于用户选择
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months start at 0, so this opens the picker on 1 January 1990.
        selectedDate.set(1990, 0, 1);
        // 时间范围选择
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest pickable day is yesterday, one day before now, so today and later dates are
        // outside the range.
        endDate.add(Calendar.DATE, -1);
        // 创建选择器
        TimePickerBuilder builder = new TimePickerBuilder(this, new ConsummateUserInfoDateSelectListener(this));
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, endDate);
        // 只需要年月日
        boolean[] types = {true, true, true, false, false, false};
        builder.setType(types);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setCancelColor(getResources().getColor(R.color.color_999));
        builder.setSubmitColor(getResources().getColor(R.color.color_green));
        builder.setTitleBgColor(getResources().getColor(R.color.color_white));
        builder.setBgColor(getResources().getColor(R.color.color_white));
        builder.isCyclic(false);
        builder.build().show();
    }

    /**
     * 格式化日期
     *
     * @param date Date
     * @return String
     */
    private String formatDate(Date date) {
        // Formats a date as year-month-day with zero padding; 5 March 1990 becomes 1990-03-05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    // 供回调类访问私有方法
    static String formatDateFor(ConsummateUserInfoActivity activity, Date date) {
        return activity.formatDate(date);
    }

    /**
     * 请求相机权限
     */
    final void requestCameraPermission() {
        // Camera and storage-write permissions are requested together, and
        // ConsummateUserInfoCameraPermissionHandler receives the outcome.
        permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ConsummateUserInfoCameraPermissionHandler(this));
    }

    /**
     * 打开相机拍照
     */
    final void openCamera() {
        if (StorageUtils.isSdCardAvailable()) {
            // 创建目录
            File outputImage = new File(StorageUtils.getStorageDir());
            if (!outputImage.exists()) {
                outputImage.mkdirs();
            }
            // avatarUri points at avatarFile. The 999 request code used below is the one matched
            // in onActivityResult.
            Uri avatarUri = FileUriUtils.getUriForFile(this, "com.norvania.shianxia.fileprovider",
                    avatarFile);
            Intent takePhotoIntent = new Intent();
            takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
            startActivityForResult(takePhotoIntent, 999);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    /**
     * 请求相册权限
     */
    final void requestStoragePermission() {
        // Storage read and write permissions are requested together, and
        // ConsummateUserInfoPhotoPermissionHandler receives the outcome.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ConsummateUserInfoPhotoPermissionHandler(this));
    }

    /**
     * 处理结果
     *
     * @param requestCode 请求值
     * @param resultCode  结果值
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode: " + requestCode + "..." + "resultCode: " + resultCode);
        switch (requestCode) {
            // The camera result comes back without reading data, because the photo was written to
            // avatarFile through EXTRA_OUTPUT. It is then passed to UCrop, whose result returns
            // under UCrop.REQUEST_CROP.
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    Uri fromFile = Uri.fromFile(new File(avatarFile.getPath()));
                    // 需要输出的文件
                    File cropFile = CropHelper.getCropFile(this);
                    Uri takePhotoUri = Uri.fromFile(cropFile);
                    UCrop.of(fromFile, takePhotoUri).withOptions(CropHelper.getOptions()).start(this);
                }
                break;
            // Code 1001 falls through and gets the same handling as a crop result.
            case 1001:
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful crop updates avatarPath. A cancelled crop matches neither
                    // branch and leaves the old path and preview in place.
                    Uri resultUri = UCrop.getOutput(data);
                    avatarPath = resultUri.getPath();
                    ImageLoader loader = new ImageLoader(this);
                    loader.load(avatarPath);
                    loader.placeholder(R.mipmap.ugc_user_default_avatar);
                    loader.error(R.mipmap.ugc_user_default_avatar);
                    // Each finished crop passes a new millisecond-based signature to the loader,
                    // so two crops give different values even when avatarPath is the same.
                    loader.signature(String.valueOf(System.currentTimeMillis()));
                    loader.build().into(avatarView);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    // UCrop may return no error object, and then a generic message is shown
                    // instead.
                    if (cropError != null) {
                        Log.e(TAG, "handleCropError: ", cropError);
                        ToastUtil.show(cropError.getMessage());
                    } else {
                        ToastUtil.show("Unexpected error");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示对话框
     *
     * @param title   标题
     * @param content 内容
     */
    public void showDialog(String title, String content) {
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(this);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setConfirmText("确定");
        builder.build().show();
    }

    /**
     * 提交用户资料
     *
     * @param map 请求参数
     */
    private void submitUserInfo(HashMap<String, String> map) {
        // The update result goes to the save-success handler, and any failure goes to the error
        // handler.
        presenter.updateUserInfo(map)
                // 保存成功
                .subscribe(new ConsummateUserInfoSaveSuccessHandler(this),
                        new ConsummateUserInfoErrorHandler(this));
    }

    // 供回调类访问私有方法
    static void submitUserInfoFor(ConsummateUserInfoActivity activity, HashMap map) {
        activity.submitUserInfo(map);
    }

    /**
     * 构建用户信息请求参数
     *
     * @param picBean PicBean
     * @return HashMap<String, String>
     */
    private HashMap<String, String> buildUserInfoParams(PicBean picBean) {
        // Only non-empty values become request fields. Nickname and signature are trimmed, but
        // birthday is not. For example, a nickname of "  abc " is sent as "abc", and a blank
        // signature adds no desc key.
        HashMap<String, String> map = new HashMap<>();
        // 昵称
        String nickName = nameEdit.getText().toString().trim();
        // 签名
        String signature = signatureEdit.getText().toString().trim();
        // 生日
        String birthday = birthdayView.getText().toString();
        // 头像
        if (null != picBean && !TextUtils.isEmpty(picBean.getUrl())) {
            map.put("avatar", picBean.getUrl());
        }
        if (!TextUtils.isEmpty(nickName)) {
            map.put("name", nickName);
        }
        if (!TextUtils.isEmpty(signature)) {
            map.put("desc", signature);
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }
        // Male maps to "1" and female to "2"; any other checked id adds no gender key.
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.rb_male:
                map.put("gender", "1");
                break;
            case R.id.rb_female:
                map.put("gender", "2");
                break;
            default:
                break;
        }
        return map;
    }

    // 供回调类访问私有方法
    static HashMap buildUserInfoParamsFor(ConsummateUserInfoActivity activity, PicBean picBean) {
        return activity.buildUserInfoParams(picBean);
    }
}
