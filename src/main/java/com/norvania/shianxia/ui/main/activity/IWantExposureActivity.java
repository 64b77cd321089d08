/*
 * Builds a report form: a report type and an address picked in other screens, food details, up to
 * three photos from camera or gallery, and an optional real-name identity block. Camera and
 * gallery requests go through PermissionsManager, and their results come back through
 * onActivityResult into the photo adapter. On submit, any photos are uploaded first and the joined
 * result is passed to exposure(), which builds the request map, checks the identity fields when
 * real-name mode is on, and posts through ExposureLoader. A loading dialog stays up from the
 * submit tap until success, a validation error or a failure dismisses it.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.utils.album.utils.SelectImagesUtils;
import com.norvania.commonlib.utils.common.FileProvider7;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.utils.common.SDCardUtils;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.utils.permission.PermissionsConfig;
import com.norvania.commonlib.utils.permission.PermissionsManager;
import com.norvania.commonlib.utils.permission.PermissionsResultAction;
import com.norvania.commonlib.widget.alertdialog.BottomAlertDialog;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodExposureTypeListBean;
import com.norvania.shianxia.model.loader.ExposureLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.model.manager.UploadManager;
import com.norvania.shianxia.ui.foodsafety.activity.PoiSearchActivity;
import com.norvania.shianxia.ui.foodsafety.adapter.TakePicturesVerifyAdapter;
import com.norvania.shianxia.utils.PhoneFormat;
import com.norvania.shianxia.utils.impl.TextWatcherImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class IWantExposureActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvExposureType;
	private EditText edtFoodName;
	private TextView tvAddress;
	private LinearLayout llInputAddressLayout;
	private EditText edtInputAddress;
	private EditText edtFoodDesc;
	private GridView gridView;
	private TakePicturesVerifyAdapter adapter;

	//实名不实名
	private LinearLayout llRealNameReportLayout;
	private TextView tvRealName;
	private TextView tvAnonymous;
	private EditText edtRealReportName;
	private EditText edtRealReportCardNum;
	private EditText edtRealReportPhone;
	private EditText edtRealReportExtInfo;
	private TextView tvCardType1;
	private TextView tvCardType2;
	private TextView tvCardType3;
	private Drawable checked1;
	private Drawable unChecked1;

	/**
	 * Starts false, so a new form is anonymous until tvRealName is tapped; exposure() reads it to
	 * decide whether the identity fields are checked and sent.
	 */
	private boolean is_real;
	/**
	 * True only after the address picker returns result code 3; exposure() then reads the address
	 * from edtInputAddress instead of tvAddress.
	 */
	private boolean inputAddress = false;
	/**
	 * Matches whichever of the three card-type views was tapped last, and defaults to "1" for the
	 * first one; it is sent only in real-name mode.
	 */
	private String card_type = "1";
	private ExposureLoader exposureLoader;

	/**
	 * Set from the type picker's result; stays null if none was chosen, and then report_type is
	 * left out of the request.
	 */
	private FoodExposureTypeListBean.ListBean type;

	private static final int GALLERY_REQUEST_CODE = 998;
	private static final int CAMERA_REQUEST_CODE = 999;
	private static final int EXPOSURE_TYPE_REQUEST_CODE = 997;
	private static final int EXPOSURE_TYPE_ADDRESS = 996;
	/**
	 * Holds the photo record built before the camera opens, so onActivityResult can add it once
	 * the capture succeeds.
	 */
	private AlbumImage image;
	private Uri imageUri;

	@Override
	public int getLayoutId() {
		return R.layout.activity_i_want_exposure;
	}

	@Override
	public void initHeader() {
		HeadWidget headWidget = (HeadWidget) findViewById(R.id.exposure_header);
		headWidget.setTitle("我要举报");
		headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initView() {
		tvExposureType = (TextView) findViewById(R.id.tv_exposure_type);
		edtFoodName = (EditText) findViewById(R.id.exposure_food_name);
		tvAddress = (TextView) findViewById(R.id.exposure_address);
		llInputAddressLayout = (LinearLayout) findViewById(R.id.exposure_input_address_layout);
		edtInputAddress = (EditText) findViewById(R.id.exposure_input_address);
		edtFoodDesc = (EditText) findViewById(R.id.exposure_desc);

		gridView = (GridView) findViewById(R.id.take_pictures_verify_gv);

		llRealNameReportLayout = (LinearLayout) findViewById(R.id.real_name_report_layout);
		tvRealName = (TextView) findViewById(R.id.tv_real_name);
		tvAnonymous = (TextView) findViewById(R.id.tv_anonymous);
		edtRealReportName = (EditText) findViewById(R.id.real_report_name);
		edtRealReportCardNum = (EditText) findViewById(R.id.real_report_card_num);
		edtRealReportPhone = (EditText) findViewById(R.id.real_report_phone);
		edtRealReportExtInfo = (EditText) findViewById(R.id.real_report_extinfo);
		tvCardType1 = (TextView) findViewById(R.id.real_report_card_type_1);
		tvCardType2 = (TextView) findViewById(R.id.real_report_card_type_2);
		tvCardType3 = (TextView) findViewById(R.id.real_report_card_type_3);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		exposureLoader = new ExposureLoader();
		adapter = new TakePicturesVerifyAdapter(this);
		gridView.setAdapter(adapter);

		// Shared by the real-name/anonymous pair and the three card-type views; onClick swaps them
		// so that exactly one view in each group shows as checked.
		checked1 = getResources().getDrawable(R.mipmap.icon_checkbox_checked);
		unChecked1 = getResources().getDrawable(R.mipmap.icon_checkbox_unchecked);
	}

	@Override
	public void initListener() {
		adapter.setOnItemClickListener(new TakePicturesVerifyAdapter.OnItemClickListener() {
			@Override
			public void add() {
				new BottomAlertDialog.Builder(IWantExposureActivity.this)
						.add("拍照")
						.add("从手机相册选择")
						.cancel("取消")
						.listener(new BottomAlertDialog.OnItemClickListener() {
							@Override
							public void onItemClick(int index, String text) {
								// Index 0 is the first item added to the builder, the camera, and
								// 1 is the gallery; cancel does neither.
								switch (index) {
									case 0:
										takePicture();
										break;
									case 1:
										chooseFromGallery();
										break;
								}
							}
						}).build().show();
			}

			@Override
			public void imageClick(int index) {
				// Opens a preview of the adapter's current list, starting at the tapped picture.
				SelectImagesUtils.toPreview(IWantExposureActivity.this, adapter.getData(), index, adapter.getData().size(), false);
			}

			@Override
			public void imageRemove(int index) {
				adapter.remove(index);
			}
		});

		edtRealReportPhone.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// Reformats the phone field on each edit; isLegal() later checks the formatted
				// text, not the bare digits.
				PhoneFormat.onTextChanged344(edtRealReportPhone, s.toString());
			}
		});
		tvAddress.setOnClickListener(this);
		tvRealName.setOnClickListener(this);
		tvAnonymous.setOnClickListener(this);
		findViewById(R.id.i_want_exposure_type).setOnClickListener(this);
		findViewById(R.id.exposure_submit).setOnClickListener(this);
		tvCardType1.setOnClickListener(this);
		tvCardType2.setOnClickListener(this);
		tvCardType3.setOnClickListener(this);
	}

	/**
	 * 拍照或者从相册选择图片
	 */

	private void chooseFromGallery() {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionsConfig.PERMISSIONS_STORAGE, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				LogUtil.d("PERMISSIONS_TAKE_PHOTO onGranted...");
				if (SDCardUtils.isAvailable()) {
					// Asks for at most 3 minus the pictures already held, so the form stays at
					// three; with one picture already added, the gallery can return two more.
					SelectImagesUtils.images(IWantExposureActivity.this, GALLERY_REQUEST_CODE, 3 - adapter.getData().size());
				} else {
					ToastUtils.showToast("设备没有SD卡！");
				}
			}

			@Override
			public void onDenied(String permission) {
				LogUtil.d("PERMISSIONS_TAKE_PHOTO onDenied..." + permission);
				ToastUtils.showToast("打开相册异常");
			}
		});
	}

	private void takePicture() {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionsConfig.PERMISSIONS_TAKE_PHOTO, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				LogUtil.d("PERMISSIONS_TAKE_PHOTO onGranted...");
				if (SDCardUtils.isAvailable()) {
					File dir = new File(SDCardUtils.getShiAnXiaPath());
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The timestamp in the name keeps each capture in its own file, so taking
					// another picture does not overwrite an earlier one.
					final File file = new File(SDCardUtils.getShiAnXiaPath(), "verify_" + System.currentTimeMillis() + ".jpg");
					// The record is built before the capture, because the camera writes to the
					// file and returns no path.
					image = new AlbumImage();
					image.setImagePath(file.getAbsolutePath());
					image.setSelected(true);

					// A content URI from the file provider is handed to the camera instead of a
					// file path.
					imageUri = FileProvider7.getUriForFile(IWantExposureActivity.this, "com.norvania.shianxia.fileprovider", file);
					Intent intentCamera = new Intent();
					intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
				} else {
					ToastUtils.showToast("设备没有SD卡！");
				}
			}

			@Override
			public void onDenied(String permission) {
				LogUtil.d("PERMISSIONS_TAKE_PHOTO onDenied..." + permission);
				ToastUtils.showToast("打开相机异常");
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Forwards the system result so that PermissionsManager can call the onGranted or onDenied
		// callback passed to it.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera capture in case the process is killed while the camera is open.
		if (image != null) {
			// Without this, recreating the activity while the camera is open would leave image
			// null when the capture result arrives.
			outState.putParcelable("pending_image", image);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		AlbumImage saved = savedInstanceState.getParcelable("pending_image");
		if (saved != null) {
			image = saved;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.d("requestCode: " + requestCode + "...resultCode: " + resultCode);
		if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
			// The gallery returns its selection as a parcelable list under "images", and the whole
			// list is appended in one call.
			ArrayList<AlbumImage> images = data.getParcelableArrayListExtra("images");
			adapter.add(images);
		} else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
			adapter.add(image);
		} else if (requestCode == EXPOSURE_TYPE_REQUEST_CODE && resultCode == RESULT_OK) {
			type = data.getParcelableExtra("type");
			tvExposureType.setText(type.getName());
		} else if (requestCode == EXPOSURE_TYPE_ADDRESS) {
			if (resultCode == RESULT_OK) {
				inputAddress = false;
				llInputAddressLayout.setVisibility(View.GONE);
				String name = data.getStringExtra("name");
				tvAddress.setText(name);
			} else if (resultCode == 3) {
				inputAddress = true;
				tvAddress.setText("自定义地址");
				edtInputAddress.requestFocus();
				llInputAddressLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is made for every click, but only the type and address cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.tv_real_name:
				is_real = true;
				tvRealName.setCompoundDrawablesWithIntrinsicBounds(checked1, null, null, null);
				tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				llRealNameReportLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_anonymous:
				is_real = false;
				tvRealName.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(checked1, null, null, null);
				llRealNameReportLayout.setVisibility(View.GONE);
				break;
			case R.id.i_want_exposure_type:
				intent.setClass(this, ExposureTypeActivity.class);
				startActivityForResult(intent, EXPOSURE_TYPE_REQUEST_CODE);
				break;
			case R.id.exposure_address:
				intent.setClass(this, PoiSearchActivity.class);
				startActivityForResult(intent, EXPOSURE_TYPE_ADDRESS);
				break;
			case R.id.exposure_submit:
				// Shown before the upload starts; every later path, whether upload failure,
				// validation error, success or request error, is expected to dismiss it.
				LoadingDialog.show(this);
				if (adapter.getData().size() > 0) {
					UploadManager manager = new UploadManager();
					List<String> pics = new ArrayList<>();
					// Only file paths go to the uploader, in adapter order; the callback returns
					// one string that exposure() sends as pics.
					for (int i = 0; i < adapter.getData().size(); i++) {
						pics.add(adapter.getData().get(i).getImagePath());
					}
					manager.upload(pics, "3", new UploadManager.UploadPicListCallBack() {
						@Override
						public void onSuccess(String pics) {
							exposure(pics);
						}

						@Override
						public void onFailed() {
							LoadingDialog.dismiss();
							ToastUtils.showToast("图片上传失败");
						}
					});
				} else {
					// With no pictures, null is passed, and TextUtils.isEmpty(null) is true, so
					// pics is left out of the request.
					exposure(null);
				}
				break;
			case R.id.real_report_card_type_1:
				card_type = "1";
				tvCardType1.setCompoundDrawablesWithIntrinsicBounds(checked1, null, null, null);
				tvCardType2.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				tvCardType3.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				break;
			case R.id.real_report_card_type_2:
				card_type = "2";
				tvCardType1.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				tvCardType2.setCompoundDrawablesWithIntrinsicBounds(checked1, null, null, null);
				tvCardType3.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				break;
			case R.id.real_report_card_type_3:
				card_type = "3";
				tvCardType1.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				tvCardType2.setCompoundDrawablesWithIntrinsicBounds(unChecked1, null, null, null);
				tvCardType3.setCompoundDrawablesWithIntrinsicBounds(checked1, null, null, null);
				break;
		}

	}

	/**
	 * Adds each optional field only when it is non-empty, so blank inputs are left out of the
	 * request rather than sent as empty strings.
	 */
	private void exposure(String pics){
		HashMap<String,String> map = new HashMap<>();
		if (!TextUtils.isEmpty(pics)){
			map.put("pics",pics);
		}
		if (type != null){
			map.put("report_type",type.getId());
		}

		if (!TextUtils.isEmpty(edtFoodName.getText().toString())){
			map.put("food_name",edtFoodName.getText().toString());
		}
		if (inputAddress){
			if (!TextUtils.isEmpty(edtInputAddress.getText().toString())){
				map.put("address",edtInputAddress.getText().toString());
			}
		}else {
			if (!TextUtils.isEmpty(tvAddress.getText().toString())){
				map.put("address",tvAddress.getText().toString());
			}
		}
		if (!TextUtils.isEmpty(edtFoodDesc.getText().toString())){
			map.put("food_desc",edtFoodDesc.getText().toString());
		}

		// In real-name mode, name, card number and phone are each required, and they are checked
		// in that order; the first missing one stops the submit with its own toast.
		if (is_real){
			map.put("is_real","1");
			if (TextUtils.isEmpty(edtRealReportName.getText().toString())){
				LoadingDialog.dismiss();
				ToastUtils.showToast("请填写姓名");
				return;
			}
			if (TextUtils.isEmpty(edtRealReportCardNum.getText().toString())){
				LoadingDialog.dismiss();
				ToastUtils.showToast("请填写证件号");
				return;
			}
			if (TextUtils.isEmpty(edtRealReportPhone.getText().toString())){
				LoadingDialog.dismiss();
				ToastUtils.showToast("请填写手机号");
				return;
			}
			if (!isLegal()) {
				LoadingDialog.dismiss();
				ToastUtils.showToast("手机号格式错误");
				return;
			}
			map.put("name",edtRealReportName.getText().toString());
			map.put("card_type",card_type);
			map.put("card_num",edtRealReportCardNum.getText().toString());
			// Spaces are removed here, so the server gets digits only, even though isLegal()
			// counted the spaced text.
			map.put("mobilephone",edtRealReportPhone.getText().toString().replace(" ",""));
			if (!TextUtils.isEmpty(edtRealReportExtInfo.getText().toString())){
				map.put("extinfo",edtRealReportExtInfo.getText().toString());
			}
		}else {
			map.put("is_real","0");
		}

		// The token is always added last, after validation, so a failed check never builds a full
		// request.
		map.put("token", AccountManager.getInstance().getToken());

		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Log line in brace-and-key form; HashMap iteration order decides the key order.
		for (String key:map.keySet()){
			// the session token is kept out of the log
			if ("token".equals(key)) {
				continue;
			}
			sb.append(key).append("=").append(map.get(key)).append(",");
		}
		// Dropping the last character is fine because is_real is always in the map and is not
		// skipped, so a trailing comma is always there to remove.
		sb.deleteCharAt(sb.length() - 1).append("}");
		LogUtil.d(sb.toString());

		// On success the screen closes; on error ThrowableAction1 handles the failure first, and
		// then the dialog is dismissed.
		exposureLoader.foodExposureSubmit(map)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						LoadingDialog.dismiss();
						ToastUtils.showToast("举报成功");
						finish();
					}
				}, new ThrowableAction1(){
					@Override
					public void call(Throwable throwable) {
						super.call(throwable);
						LoadingDialog.dismiss();
					}
				});
	}

	/**
	 * The length is measured on the formatted field text before spaces are stripped: an 11-digit
	 * number with two separating spaces has 13 characters. It must also start with "1".
	 */
	private boolean isLegal() {
		return edtRealReportPhone.getText().toString().length() == 13 && edtRealReportPhone.getText().toString().startsWith("1");
	}
}
