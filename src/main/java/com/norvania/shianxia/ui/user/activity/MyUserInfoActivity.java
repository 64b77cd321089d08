/*
 * Profile screen that shows the signed-in account from AccountManager and lets the user change
 * avatar, nickname, signature, gender and birthday. Nickname and signature are edited in child
 * activities started for a result. Gender and avatar source are chosen in bottom dialogs and the
 * birthday in a date picker, and those choices come back through small callback classes holding
 * this activity. An avatar change follows a chain: permission request, camera or gallery, UCrop
 * crop, upload through PicUploadApi. initData must run before any of this, since it creates both
 * API objects and the avatar file.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.yalantis.ucrop.UCrop;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import app.image.upload.AccountManager;
import app.network.api.PicUploadApi;
import app.network.api.UserApi;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.CropHelper;
import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.NumberUtil;
import app.util.StorageUtils;
import app.util.ToastUtil;
import ui.dialog.BottomDialog;
import ui.dialog.CenterDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 用户信息
 */

public class MyUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyUserInfo";

    ImageView avatarView;
    TextView nameView, signatureView, sexView, birthdayView, phoneView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    public void initView() {
        avatarView = (ImageView) findViewById(R.id.user_info_avatar);
        nameView = (TextView) findViewById(R.id.user_info_name);
        signatureView = (TextView) findViewById(R.id.user_info_signature);
        sexView = (TextView) findViewById(R.id.user_info_sex);
        birthdayView = (TextView) findViewById(R.id.user_info_birthday);
        phoneView = (TextView) findViewById(R.id.user_info_phone);

    }

    @Override
    public void initListener() {
        // These five rows share onClick, which dispatches on the view id; the phone text gets its
        // own listener instead.
        findViewById(R.id.user_info_avatar_layout).setOnClickListener(this);
        findViewById(R.id.user_info_rename_layout).setOnClickListener(this);
        findViewById(R.id.user_info_personality_signature).setOnClickListener(this);
        findViewById(R.id.user_info_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_info_birthday_layout).setOnClickListener(this);
        phoneView.setOnClickListener(new MyUserInfoSupplyPhoneClickListener(this));
    }

    @Override
    public void initHeader() {
        HeadWidget title = (HeadWidget) findViewById(R.id.user_info_header);
        title.setTitle("个人资料");
        title.setLeftLayoutClickListener(new MyUserInfoBackListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfoRequest = new UserApi();
        avatarUploadRequest = new PicUploadApi();
        // One fixed path is reused for every camera shot, so each capture overwrites the previous
        // avatar.jpg; onActivityResult reads this same file back as the crop source.
        avatarFile = new File(StorageUtils.getImageDir(), "avatar.jpg");

        refreshUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_avatar_layout:
                // 头像
                BottomDialog.BottomDialogBuilder avatarBuilder = new BottomDialog.BottomDialogBuilder(this);
                avatarBuilder.addItem("拍照");
                avatarBuilder.addItem("从手机相册选择");
                avatarBuilder.setTitle("取消");
                avatarBuilder.setListener(new UserInfoSelectCallback(this));
                avatarBuilder.build().show();
                break;
            case R.id.user_info_rename_layout:
                // 昵称
                Intent renameIntent = new Intent(MyUserInfoActivity.this, RenameActivity.class);
                // The current text is passed in so the child screen can prefill it, and
                // onActivityResult reads the edited value back under the same extra key ("name"
                // here, "signature" below).
                renameIntent.putExtra("name", nameView.getText().toString());
                startActivityForResult(renameIntent, RESULT_RENAME);
                break;
            case R.id.user_info_sex_layout:
                // 性别
                BottomDialog.BottomDialogBuilder sexDialog = new BottomDialog.BottomDialogBuilder(this);
                sexDialog.addItem("男");
                sexDialog.addItem("女");
                sexDialog.setTitle("取消");
                sexDialog.setListener(new UserInfoGenderCallback(this));
                sexDialog.build().show();
                break;
            case R.id.user_info_personality_signature:
                // 个性签名
                Intent signatureIntent = new Intent(MyUserInfoActivity.this, PersonalitySignatureActivity.class);
                signatureIntent.putExtra("signature", signatureView.getText().toString());
                startActivityForResult(signatureIntent, RESULT_SIGNATURE);
                break;
            case R.id.user_info_birthday_layout:
                // 生日
                showBirthdayPicker();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repaints every field from the stored account each time the screen comes back to the
        // foreground. This includes the moment right after onActivityResult, because Android
        // delivers results before onResume.
        refreshUserInfo();
    }

    /**
     * Reads all display values from AccountManager's cached AccountInfo, not from the network.
     * Gender shows 男 only when the code equals 1, so 0, 2 or any other value shows 女. A null or
     * empty phone number shows the prompt text instead.
     */
    private void refreshUserInfo() {
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        ImageLoader imageLoader = new ImageLoader(this);
        imageLoader.load(accountInfo.getAvatar());
        // The default avatar covers both the loading phase and a missing or failed image URL.
        imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
        imageLoader.error(R.mipmap.ugc_user_default_avatar);
        imageLoader.build().into(avatarView);
        nameView.setText(accountInfo.getName());
        signatureView.setText(accountInfo.getDesc());
        sexView.setText(accountInfo.getGender() == 1 ? "男" : "女");
        birthdayView.setText(accountInfo.getBirthday());

        if (!TextUtils.isEmpty(accountInfo.getMobilephone())) {
            phoneView.setText(accountInfo.getMobilephone());
        } else {
            phoneView.setText("请输入手机号");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode: " + requestCode + "...resultCode: " + resultCode);
        String content = "";
        switch (requestCode) {
            // The camera wrote the full image into avatarFile through EXTRA_OUTPUT, so on success
            // that file becomes UCrop's source and CropHelper's crop file its destination. A
            // cancelled camera does nothing.
            case CHANGE_AVATAR_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    UCrop.Options options = CropHelper.getOptions();
                    UCrop.of(Uri.fromFile(new File(avatarFile.getPath())),
                            Uri.fromFile(CropHelper.getCropFile(this)))
                            .withOptions(options)
                            .start(MyUserInfoActivity.this);
                }
                break;
            case RESULT_SIGNATURE:
                // Only a non-empty returned value replaces the shown text; a cancel or an empty
                // string keeps the old one.
                if (resultCode == Activity.RESULT_OK) {
                    content = data.getStringExtra("signature");
                    if (!TextUtils.isEmpty(content)) {
                        signatureView.setText(content);
                    }
                }
                break;
            case RESULT_RENAME:
                if (resultCode == Activity.RESULT_OK) {
                    content = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(content)) {
                        nameView.setText(content);
                    }
                }
                break;
            case CHANGE_AVATAR_BY_PHOTO:
            // 69 is the request code UCrop.start uses, so finished crops arrive here. Both cases
            // read the cropped file through UCrop.getOutput and upload it. On UCrop.RESULT_ERROR
            // the crop error's message is toasted, or a generic text when no error is attached.
            case CHANGE_AVATAR_BY_PHOTO_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAvatar(new File(UCrop.getOutput(data).getPath()));
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        Log.e(TAG, "handleCropError: ", cropError);
                        ToastUtil.show(cropError.getMessage());
                    } else {
                        ToastUtil.show("Unexpected error");
                    }
                }
                break;
        }
    }

    /**
     * These request codes route results in onActivityResult, so each must be distinct, and
     * CHANGE_AVATAR_BY_PHOTO_CROP must equal UCrop's own request code for crop results to be
     * caught.
     */
    private static final int RESULT_RENAME = 1;
    private static final int RESULT_SIGNATURE = 2;
    private static final int CHANGE_AVATAR_BY_CAMERA = 999;
    private static final int CHANGE_AVATAR_BY_PHOTO = 1001;
    private static final int CHANGE_AVATAR_BY_PHOTO_CROP = 69;

    UserApi userInfoRequest;
    private PicUploadApi avatarUploadRequest;
    private File avatarFile;

    // Bridges that let the callback classes reach the private helpers below.
    static void submitUserInfo(MyUserInfoActivity activity, HashMap map) {
        activity.updateUserInfo(map);
    }

    static String toDateText(MyUserInfoActivity activity, Date date) {
        return activity.formatDate(date);
    }

    /**
     * Asks for storage read and write before the gallery path; PhotoPermissionAction receives the
     * outcome.
     */
    final void requestStoragePermission() {
        permissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PhotoPermissionAction(this));
    }

    /**
     * The camera path also asks for storage, because openCamera writes the photo under
     * StorageUtils' image directory; CameraPermissionAction receives the outcome.
     */
    final void requestCameraPermission() {
        permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new CameraPermissionAction(this));
    }

    /**
     * Creates the image directory when it is missing, then exposes avatarFile through a
     * FileProvider so the camera app can write into it. The authority string must match the
     * provider declared for this package. Without a card, only a toast is shown and no activity
     * starts.
     */
    final void openCamera() {
        if (StorageUtils.isSdCardAvailable()) {
            File dir = new File(StorageUtils.getImageDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri fileUri = FileUriUtils.getUriForFile(this, "com.norvania.shianxia.fileprovider", avatarFile);
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CHANGE_AVATAR_BY_CAMERA);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }


    /**
     * Produces the same yyyy-MM-dd shape that showBirthdayPicker splits on '-', for example
     * 1992-05-17, so a stored date in this form reads back into the picker.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Preselects the stored birthday when it has exactly three '-' parts: "1992-05-17" becomes
     * set(1992, 4, 17) because Calendar months count from 0. A stored value of any other shape
     * leaves today preselected, and no stored value preselects 1990-01-01.
     */
    private void showBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getBirthday())) {
            String time = AccountManager.getInstance().getAccountInfo().getBirthday();
            LogUtils.log("birthday: " + time);
            String[] times = time.split("-");
            if (times.length == 3) {
                selectedDate.set(NumberUtil.toInt(times[0]), NumberUtil.toInt(times[1]) - 1, NumberUtil.toInt(times[2]));
            }
        } else {
            selectedDate.set(1990, 0, 1);
        }

        // The selectable range runs from 1970-01-01 to yesterday, so today and any future date
        // cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, -1);

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new UserInfoBirthdayCallback(this));
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(startDate, endDate);
        // Shows the year, month and day columns and hides hour, minute and second.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setSubmitText("确定");
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_999));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_green));
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.color_white));
        timePickerBuilder.setBgColor(getResources().getColor(R.color.color_white));
        timePickerBuilder.isCyclic(false);

        timePickerBuilder.build().show();
    }

    /**
     * Opens the loading dialog before the upload starts; nothing in this method closes it, so that
     * is left to AvatarUrlAction or UserInfoErrorAction.
     */
    private void uploadAvatar(File file) {
        LoadingDialog.show(this);
        avatarUploadRequest.uploadPic(file, "7").subscribe(
                new AvatarUrlAction(this),
                new UserInfoErrorAction(this));
    }

    /**
     * Sends the changed fields as a string map. MyUserInfoBinder handles success and
     * MyUserInfoErrorHandler handles failure; callbacks reach this method through submitUserInfo.
     */
    private void updateUserInfo(HashMap<String, String> values) {
        userInfoRequest.updateUserInfo(values).subscribe(
                new MyUserInfoBinder(this),
                new MyUserInfoErrorHandler(this)
        );
    }

    /**
     * Public helper for the callback classes: a centered dialog with one confirm button and no
     * click handler attached.
     */
    public void showMessageDialog(String title, String content) {
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(this);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setConfirmText("确定");
        builder.build().show();
    }
}
