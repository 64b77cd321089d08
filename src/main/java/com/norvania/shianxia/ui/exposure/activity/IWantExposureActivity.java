/*
 * Collects a food-safety report and sends it. The user picks a report type and an address in child
 * screens, types food details, may attach photos, and chooses real-name or anonymous reporting.
 * Child screens are started with startActivityForResult, and their answers return through
 * onActivityResult under request codes 996 to 999. A single onClick handles every tappable view by
 * id and keeps the chosen state in fields such as isRealName, cardType and useCustomAddress. On
 * submit, any photos are first handed to ImageUploader with an UploadResultListener; with no
 * photos, submitReport(null) runs directly, checks the real-name fields, builds the request map
 * and posts it through ExposureLoader.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodExposureTypeListBean;
import com.norvania.shianxia.ui.foodsafety.activity.PoiSearchActivity;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.model.loader.ExposureLoader;
import app.image.upload.AccountManager;
import app.image.upload.ImageUploader;
import app.album.PhotoGridAdapter;
import app.util.FileUriUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IWantExposureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 选择了什么错误
     */
    private TextView typeView;
    /**
     * 食物名称
     */
    private EditText foodNameInput;
    /**
     * 地址选择
     */
    private TextView addressView;
    /**
     * 自定义地址
     */
    private LinearLayout addressInputLayout;
    private EditText addressInput;
    /**
     * 描述
     */
    private EditText descInput;
    /**
     * 拍照验证
     */
    private GridView pictureGrid;
    /**
     * 身份认证
     */
    private LinearLayout realNameLayout;
    /**
     * 实名投诉和匿名投诉
     */
    private TextView realNameView, anonymousView;
    /**
     * Real-name inputs. submitReport rejects the report when either one is empty while isRealName
     * is set.
     */
    private EditText nameInput, cardNumInput;
    /**
     * Package-private. A KeywordWatcher built with this activity watches its text. Real-name
     * reports need it non-empty and passing isPhoneValid.
     */
    EditText phoneInput;
    /**
     * Optional extra info. It is sent as extinfo only for real-name reports, and only when it is
     * not empty.
     */
    private EditText extInfoInput;
    /**
     * Three radio-style options. onClick gives exactly one of them the checked drawable and stores
     * its number ("1" to "3") in cardType.
     */
    private TextView cardType1View, cardType2View, cardType3View;
    /**
     * 是否是自定义地址
     */
    private boolean useCustomAddress = false;
    /**
     * Defaults to false, so a report is anonymous (is_real "0") until the real-name option is
     * tapped.
     */
    private boolean isRealName;
    /**
     * 当前选择的证件类型
     */
    private String cardType = "1";
    /**
     * Holds the attached photos; PictureSelectListener removes and previews images through it. It
     * is created in initData, so it is null before that runs.
     */
    PhotoGridAdapter pictureAdapter;
    /**
     * Loader whose foodExposureSubmit posts the finished request map at the end of submitReport.
     */
    private ExposureLoader reportService;
    /**
     * Set from the type screen's result (request 997). It stays null until then, and submitReport
     * then leaves out report_type.
     */
    private FoodExposureTypeListBean.ListBean selectedType;
    /**
     * The photo being taken. takePhoto creates it before the camera starts, a 999 result adds it
     * to the grid, and onSaveInstanceState keeps it across recreation.
     */
    private AlbumImage captureImage;
    /**
     * Checkbox icons swapped between the real-name/anonymous pair and among the three card-type
     * options to mark which one is selected.
     */
    private Drawable checkedDrawable, uncheckedDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_want_exposure;
    }

    @Override
    public void initHeader() {
        HeadWidget headView = (HeadWidget) findViewById(R.id.exposure_header);
        headView.setTitle("我要举报");
        // The back arrow finishes this form through IWantBackClickListener.
        headView.setLeftLayoutClickListener(new IWantBackClickListener(this));
    }

    @Override
    public void initView() {
        // Only binds views here. pictureGrid must be bound before initData attaches the adapter to
        // it.
        typeView = (TextView) findViewById(R.id.tv_exposure_type);
        foodNameInput = (EditText) findViewById(R.id.exposure_food_name);
        addressView = (TextView) findViewById(R.id.exposure_address);
        addressInputLayout = (LinearLayout) findViewById(R.id.exposure_input_address_layout);
        addressInput = (EditText) findViewById(R.id.exposure_input_address);
        descInput = (EditText) findViewById(R.id.exposure_desc);
        pictureGrid = (GridView) findViewById(R.id.take_pictures_verify_gv);
        realNameLayout = (LinearLayout) findViewById(R.id.real_name_report_layout);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        anonymousView = (TextView) findViewById(R.id.tv_anonymous);
        nameInput = (EditText) findViewById(R.id.real_report_name);
        cardNumInput = (EditText) findViewById(R.id.real_report_card_num);
        phoneInput = (EditText) findViewById(R.id.real_report_phone);
        extInfoInput = (EditText) findViewById(R.id.real_report_extinfo);
        cardType1View = (TextView) findViewById(R.id.real_report_card_type_1);
        cardType2View = (TextView) findViewById(R.id.real_report_card_type_2);
        cardType3View = (TextView) findViewById(R.id.real_report_card_type_3);
    }

    @Override
    public void initListener() {
        // pictureAdapter is created in initData, so this line throws NullPointerException unless
        // initData has already run.
        pictureAdapter.setCallback(new PictureSelectListener(this));
        phoneInput.addTextChangedListener(new KeywordWatcher(this));
        addressView.setOnClickListener(this);
        realNameView.setOnClickListener(this);
        anonymousView.setOnClickListener(this);
        findViewById(R.id.real_name_report_intro).setOnClickListener(this);
        findViewById(R.id.i_want_exposure_type).setOnClickListener(this);
        findViewById(R.id.exposure_submit).setOnClickListener(this);
        cardType1View.setOnClickListener(this);
        cardType2View.setOnClickListener(this);
        cardType3View.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reportService = new ExposureLoader();
        pictureAdapter = new PhotoGridAdapter(this);
        // pictureGrid comes from initView, which must have run before this line.
        pictureGrid.setAdapter(pictureAdapter);

        // Both drawables are loaded once here and reused for every checkbox toggle in onClick.
        checkedDrawable = getResources().getDrawable(R.mipmap.icon_checkbox_checked);
        uncheckedDrawable = getResources().getDrawable(R.mipmap.icon_checkbox_unchecked);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera capture in case the process is killed while the camera is open.
        if (captureImage != null) {
            outState.putParcelable("pending_image", captureImage);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending capture, so a 999 result that arrives after recreation still has an
        // image to add. If nothing was saved, the field keeps its current value.
        AlbumImage saved = savedInstanceState.getParcelable("pending_image");
        if (saved != null) {
            captureImage = saved;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode: " + requestCode + "...resultCode: " + resultCode);
        // 998 delivers a list of picked images under the "images" extra. Only RESULT_OK results
        // are handled in any of the first three branches.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            ArrayList<AlbumImage> images = data.getParcelableArrayListExtra("images");
            pictureAdapter.addImages(images);
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // No data is read for the camera result. The photo was written to the path stored in
            // captureImage by takePhoto, so that object is added as it is.
            pictureAdapter.addImage(captureImage);
        } else if (997 == requestCode && resultCode == RESULT_OK) {
            // The picked item arrives as the Serializable "type" extra that TypeItemClickListener
            // puts in before finishing.
            selectedType = (FoodExposureTypeListBean.ListBean) data.getSerializableExtra("type");
            typeView.setText(selectedType.getName());
        } else if (996 == requestCode) {
            if (resultCode == RESULT_OK) {
                //选择地址了
                useCustomAddress = false;
                // The custom field is hidden because, while useCustomAddress is false,
                // submitReport sends addressView's text and ignores addressInput.
                addressInputLayout.setVisibility(View.GONE);
                String name = data.getStringExtra("name");
                addressView.setText(name);
            } else if (resultCode == 3) {
                useCustomAddress = true;
                // The label gets fixed text; in this mode submitReport sends addressInput's text
                // instead of this label.
                addressView.setText("自定义地址");
                addressInput.requestFocus();
                addressInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every clickable view and dispatches on the view id. The Intent is
        // filled only by the branches that start another screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_real_name:
                // Shows the identity fields. From now on, submitReport requires a name, a card
                // number and a valid phone number.
                isRealName = true;
                realNameView.setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
                anonymousView.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                realNameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_anonymous:
                // Hiding the identity fields does not clear them; submitReport ignores them while
                // isRealName is false.
                isRealName = false;
                realNameView.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                anonymousView.setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
                realNameLayout.setVisibility(View.GONE);
                break;
            case R.id.exposure_address:
                intent.setClass(IWantExposureActivity.this, PoiSearchActivity.class);
                // The answer comes back as request 996 in onActivityResult.
                startActivityForResult(intent, 996);
                break;
            case R.id.real_report_card_type_1:
                // The card type is sent as card_type. The matching view gets the checked icon and
                // the other two get the unchecked one; the same pattern follows for types 2 and 3.
                cardType = "1";
                cardType1View.setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
                cardType2View.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                cardType3View.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                break;
            case R.id.real_report_card_type_2:
                cardType = "2";
                cardType1View.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                cardType2View.setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
                cardType3View.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                break;
            case R.id.real_report_card_type_3:
                cardType = "3";
                cardType1View.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                cardType2View.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
                cardType3View.setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
                break;
            case R.id.i_want_exposure_type:
                intent.setClass(IWantExposureActivity.this, ExposureTypeActivity.class);
                // The answer comes back as request 997, carrying the chosen type.
                startActivityForResult(intent, 997);
                break;
            case R.id.real_name_report_intro:
                // Opens a help page in CommonWebActivity with a fixed title and address passed as
                // extras.
                intent.setClass(this, CommonWebActivity.class);
                intent.putExtra("title", "奖励说明");
                intent.putExtra("url", "https://www.help-site.example/web/help/2");
                startActivity(intent);
                break;
            case R.id.exposure_submit:
                // The loading dialog is shown before either path. submitReport dismisses it on
                // each validation failure.
                LoadingDialog.show(IWantExposureActivity.this);
                if (pictureAdapter.getImages().size() > 0) {
                    //需要上传图片
                    ImageUploader imageUploader = new ImageUploader();
                    List<String> paths = new ArrayList<>();
                    // Copies each AlbumImage's file path in grid order, because the uploader takes
                    // paths rather than image objects.
                    for (int i = 0; i < pictureAdapter.getImages().size(); i++) {
                        paths.add(((AlbumImage) pictureAdapter.getImages().get(i)).getImagePath());
                    }

                    // The upload outcome goes to an UploadResultListener built with this activity.
                    imageUploader.compressImages(paths, "3", new UploadResultListener(IWantExposureActivity.this));
                } else {
                    // With no photos, the report is submitted at once and has no pics entry.
                    submitReport(null);
                }
                break;
        }
    }

    /**
     * 当有拍照权限的时候执行
     */
    final void takePhoto() {
        // Without mounted external storage no file can be prepared, so the camera is not started
        // and only a toast is shown.
        if (StorageUtils.isSdCardMounted()) {
            //检查目录是否存在
            File photoDir = new File(StorageUtils.getImageDir());
            if (!photoDir.exists()) {
                // mkdirs also creates any missing parent folders of the image directory.
                photoDir.mkdirs();
            }

            // The current time in milliseconds in the name (verify_<millis>.jpg) gives each
            // capture its own file.
            File photoFile = new File(StorageUtils.getImageDir(), "verify_" + System.currentTimeMillis() + ".jpg");
            // Built before the camera opens so that the 999 result can add it to the grid; it is
            // marked selected.
            captureImage = new AlbumImage();
            captureImage.setImagePath(photoFile.getAbsolutePath());
            captureImage.setSelected(true);
            // Uri for the photo file under the given provider authority. The camera app writes the
            // picture to this target.
            Uri uri = FileUriUtils.getUriForFile(this, "com.norvania.shianxia.fileprovider", photoFile);

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Handled as request 999 in onActivityResult.
            startActivityForResult(intent, 999);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    /**
     * 申请存储权限
     */
    final void requestStoragePermission() {
        // PickPhotoPermissionCallback receives the grant result. PermissionChoiceListener calls
        // this method for the album option.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PickPhotoPermissionCallback(this));
    }

    /**
     * 申请拍照所需的CAMERA、READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE权限
     */
    final void requestCameraPermission() {
        // CameraPermissionCallback receives the grant result for all three permissions.
        // PermissionChoiceListener calls this method for the camera option.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new CameraPermissionCallback(this));
    }

    private boolean isPhoneValid() {
        // Checks only the length and the first character: exactly 13 characters, starting with
        // "1". For example, "138 0000 0000" (11 digits plus two spaces) passes and is later sent
        // as 13800000000; "13800000000" itself, at 11 characters, fails.
        return phoneInput.getText().toString().length() == 13 && phoneInput.getText().toString().startsWith("1");
    }

    /**
     * Builds the request body key by key and skips blank optional fields. It then checks the
     * real-name fields, logs the body with the token masked, and posts it. onClick calls it with
     * null when no photos are attached.
     */
    final void submitReport(String imageIds) {
        HashMap<String, String> data = new HashMap<>();

        // TextUtils.isEmpty treats null and "" the same, so submitReport(null) sends no pics key.
        if (!TextUtils.isEmpty(imageIds)) {
            data.put("pics", imageIds);
        }

        if (selectedType != null) {
            data.put("report_type", selectedType.getId());
        }

        if (!TextUtils.isEmpty(foodNameInput.getText().toString())) {
            data.put("food_name", foodNameInput.getText().toString());
        }

        // Only one address source is sent: the typed text in custom mode, otherwise the label
        // filled in from the address screen.
        if (useCustomAddress) {
            //自定义地址
            if (!TextUtils.isEmpty(addressInput.getText().toString())) {
                data.put("address", addressInput.getText().toString());
            }
        } else {
            if (!TextUtils.isEmpty(addressView.getText().toString())) {
                data.put("address", addressView.getText().toString());
            }
        }

        if (!TextUtils.isEmpty(descInput.getText().toString())) {
            data.put("food_desc", descInput.getText().toString());
        }

        // Each failed check dismisses the loading dialog opened in onClick and returns before
        // anything is sent. The checks run in the order name, card number, phone present, phone
        // format, so only the first problem is reported.
        if (isRealName) {
            data.put("is_real", "1");
            if (TextUtils.isEmpty(nameInput.getText().toString())) {
                LoadingDialog.dismiss();
                ToastUtil.show("请填写姓名");
                return;
            }

            if (TextUtils.isEmpty(cardNumInput.getText().toString())) {
                LoadingDialog.dismiss();
                ToastUtil.show("请输入证件号码");
                return;
            }

            if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                LoadingDialog.dismiss();
                ToastUtil.show("请填写手机号");
                return;
            }

            if (!isPhoneValid()) {
                LoadingDialog.dismiss();
                ToastUtil.show("手机号格式错误");
                return;
            }

            data.put("name", nameInput.getText().toString());
            data.put("card_type", cardType);
            data.put("card_num", cardNumInput.getText().toString());
            // Spaces are stripped only here, after isPhoneValid has already checked the raw text.
            data.put("mobilephone", phoneInput.getText().toString().replace(" ", ""));
            if (!TextUtils.isEmpty(extInfoInput.getText().toString())) {
                data.put("extinfo", extInfoInput.getText().toString());
            }
        } else {
            data.put("is_real", "0");
        }

        // The token is always added, so the map is never empty when the log string is built.
        data.put("token", AccountManager.getInstance().getToken());

        // The log text has the form {key=value,...} in HashMap iteration order, which need not
        // match the order the keys were put in.
        StringBuilder params = new StringBuilder();
        params.append("{");
        for (String key : data.keySet()) {
            // the session token is not written to the log
            String value = "token".equals(key) ? "***" : data.get(key);
            params.append(key).append("=").append(value).append(",");
        }
        // Removes the final comma. The map always holds at least is_real and token, so the
        // character removed is a comma and never the opening brace.
        params.deleteCharAt(params.length() - 1).append("}");
        LogUtils.log(params.toString());

        // ReportSubmitCallback handles the response and ReportErrorSubscriber handles a failure;
        // both are built with this activity.
        reportService.foodExposureSubmit(data).subscribe(new ReportSubmitCallback(this), new ReportErrorSubscriber(this));
    }
}
