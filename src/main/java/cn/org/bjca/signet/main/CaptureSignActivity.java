/*
 * Shows a back-camera preview under a scan-border overlay and takes a JPEG when the capture icon
 * is tapped. The photo is turned into a thresholded signature image off the UI thread, and the
 * user can then retake it, tune the contrast, adopt it or cancel. The view tree is built in code
 * by createContentView. The camera is opened in onResume and released in onPause or
 * surfaceDestroyed, while the SurfaceHolder callbacks and configureCamera attach the preview and
 * start it. A tap flows through SignCaptureClickListener, Camera.takePicture and
 * SignTakePictureCallback into ProcessPhotoTask, which fills capturedBitmap and switches the
 * screen to its result state. ReprocessTask then reuses that capturedBitmap whenever the contrast
 * slider changes threshold.
 */
package cn.org.bjca.signet.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.signet.dialog.BitmapRotator;
import cn.org.bjca.signet.dialog.CameraSizeUtil;
import cn.org.bjca.signet.dialog.DisplayUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.ui.ScanBorderView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implements SurfaceHolder.Callback so that the preview surface's lifecycle drives camera
 * attachment; the package-private fields are read and written directly by the listener and
 * callback classes in this package.
 */
public class CaptureSignActivity extends Activity implements SurfaceHolder.Callback {
	
	/**
	 * Suffix of the preference key used to store the signature; onCreate replaces it with the
	 * KEY_MSSP_ID intent extra, which getStringExtra returns as null when the extra is absent.
	 */
	String mssId = "";

	private FrameLayout captureButtonFrame;
	private Button cancelButton;
	/**
	 * Starts hidden with the text 确定; ProcessPhotoTask shows it relabeled 重拍, and its
	 * SignRetakeClickListener takes the screen back to live capture.
	 */
	Button confirmButton;
	private FrameLayout hintFrame;

	private LinearLayout contentLayout;
	/**
	 * Holds the contrast label and slider; it stays hidden until a photo has been processed and is
	 * hidden again on retake.
	 */
	LinearLayout contrastLayout;
	private SeekBar contrastSeekBar;
	private TextView contrastLabel;
	private LinearLayout signLayout;
	private LinearLayout resultButtonsLayout;
	private Button adoptButton;
	private LinearLayout captureRowLayout;
	private FrameLayout rootLayout;
	TextView hintText;

	/**
	 * Tappable shutter icon loaded from the shoot_capture.png asset; it is hidden while a result
	 * is shown.
	 */
	ImageView captureImage;
	/**
	 * Full-screen white view stacked above the preview that displays the processed signature;
	 * SignConfirmClickListener reads its bitmap back when the user adopts it.
	 */
	ImageView resultImage;

	private TextView titleText;

	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	ScanBorderView signView=null;
	/**
	 * Held from onResume until onPause or surfaceDestroyed releases it and sets it back to null;
	 * it stays null if opening threw.
	 */
	Camera camera =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content view must be built before the holder lookup below, because surfaceView is
		// only assigned inside createContentView.
		setContentView(createContentView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		mssId = getIntent().getStringExtra("KEY_MSSP_ID");

		// Orders the two screen dimensions so that screenWidth holds the longer side; for example,
		// a 1080x1920 portrait report becomes 1920x1080.
		int screenWidth = DisplayUtil.getScreenWidth(this);
		int screenHeight = DisplayUtil.getScreenHeight(this);
		
		if (DisplayUtil.getScreenWidth(this) >= DisplayUtil.getScreenHeight(this)) {
			screenWidth = DisplayUtil.getScreenWidth(this);
			screenHeight = DisplayUtil.getScreenHeight(this);
		} else {
			screenWidth = DisplayUtil.getScreenHeight(this);
			screenHeight = DisplayUtil.getScreenWidth(this);
		}

		// Registering this activity as the holder's callback lets surfaceCreated, surfaceChanged
		// and surfaceDestroyed drive preview setup; the push-buffers type is required for camera
		// preview on old Android versions and ignored on later ones.
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Builds the whole view tree and sizes nearly every child as a fraction of the default
	 * display's pixel size, read once here. On a 1920x1080 display, for example, the top bar
	 * becomes 1920x129 and each side button 192x129.
	 */
	private View createContentView() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		final int width = wm.getDefaultDisplay().getWidth();
		final int height = wm.getDefaultDisplay().getHeight();

		// The root FrameLayout stacks its children in the order they are added: camera preview,
		// scan border, result image, and finally the control layout on top.
		rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		surfaceView = new SurfaceView(this);
		surfaceView.setId(1610612737);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		rootLayout.addView(surfaceView, layoutParams);

		signView = new ScanBorderView(this, null);
		signView.setId(1610612738);
		FrameLayout.LayoutParams sign_layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		rootLayout.addView(signView, sign_layoutParams);

		resultImage = new ImageView(this);
		resultImage.setId(1610612739);
		resultImage.setBackgroundColor(Color.WHITE);
		resultImage.setVisibility(View.INVISIBLE);
		FrameLayout.LayoutParams resultImage_layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		rootLayout.addView(resultImage, resultImage_layoutParams);

		// Vertical column made of the top result bar, the capture row and the bottom hint band.
		contentLayout = new LinearLayout(this);
		contentLayout.setId(1610612740);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		// Top bar with cancel, title and adopt; it stays invisible until ProcessPhotoTask shows
		// it.
		resultButtonsLayout = new LinearLayout(this);
		resultButtonsLayout.setId(1610612741);
		resultButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		resultButtonsLayout.setBackgroundColor(0xfff8f8f8);
		resultButtonsLayout.setGravity(Gravity.CENTER);
		resultButtonsLayout.setVisibility(View.INVISIBLE);

		cancelButton = new Button(this);
		cancelButton.setId(1610612758);
		cancelButton.setBackgroundColor(0xfff8f8f8);
		cancelButton.setEnabled(true);
		cancelButton.setPadding(10, 10, 10, 10);
		cancelButton.setText("取消");
		cancelButton.setTextColor(0xff999999);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Cancel ends the activity with result code 312 and stores nothing.
		cancelButton.setOnClickListener(new SignCancelClickListener(this));	
		resultButtonsLayout.addView(cancelButton, new LinearLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.12)));

		titleText = new TextView(this);
		titleText.setId(1610612759);
		titleText.setBackgroundColor(0xfff8f8f8);
		titleText.setGravity(Gravity.CENTER);
		titleText.setPadding(10, 10, 10, 10);
		titleText.setText("拍照签名");
		titleText.setTextColor(0xff999999);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		resultButtonsLayout.addView(titleText, new LinearLayout.LayoutParams((int) (width * 0.8), (int) (height * 0.12)));

		adoptButton = new Button(this);
		adoptButton.setId(1610612760);
		adoptButton.setBackgroundColor(0xfff8f8f8);
		adoptButton.setEnabled(true);
		adoptButton.setPadding(10, 10, 10, 10);
		adoptButton.setText("采用");
		adoptButton.setTextColor(0xff999999);
		adoptButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Adopt encodes the image shown in resultImage and stores it before finishing.
		adoptButton.setOnClickListener(new SignConfirmClickListener(this));
		resultButtonsLayout.addView(adoptButton, new LinearLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.12)));

		contentLayout.addView(resultButtonsLayout, new LinearLayout.LayoutParams(width, (int) (height * 0.12)));

		captureRowLayout = new LinearLayout(this);
		captureRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		captureRowLayout.setId(1610612742);
		captureRowLayout.setGravity(Gravity.RIGHT);

		// Empty spacer that takes 90% of the width, pushing the capture column to the right edge.
		LinearLayout rightLayout = new LinearLayout(this);
		captureRowLayout.addView(rightLayout, new LinearLayout.LayoutParams((int) (width * 0.9), (int) (height * 0.77)));

		LinearLayout captureLayout = new LinearLayout(this);
		captureLayout.setGravity(Gravity.CENTER);

		captureButtonFrame = new FrameLayout(this);
		captureButtonFrame.setId(1610612743);

		captureImage = new ImageView(this);
		captureImage.setId(1610612744);
		AssetManager am = getAssets();
		InputStream is = null;
		// If the asset cannot be opened, the exception is only printed and is stays null;
		// otherwise the stream is closed only after createFromStream has decoded it.
		try {
			is = am.open("shoot_capture.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(is, null);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		captureImage.setImageDrawable(d);
		captureImage.setOnClickListener(new SignCaptureClickListener(this));
		// The capture icon and confirmButton share captureButtonFrame and are swapped by
		// visibility: the icon shows during live preview, and the button shows once a result is
		// displayed.
		captureButtonFrame.addView(captureImage, new FrameLayout.LayoutParams((int) (width * 0.15), (int) (height * 0.15), Gravity.CENTER));

		confirmButton = new Button(this);
		confirmButton.setId(1610612745);
		confirmButton.setGravity(Gravity.CENTER_VERTICAL);
		confirmButton.setBackgroundColor(Color.WHITE);
		confirmButton.setText("确定");
		confirmButton.setTextColor(0xff008ce6);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		confirmButton.setVisibility(View.INVISIBLE);
		confirmButton.setOnClickListener(new SignRetakeClickListener(this));
		FrameLayout.LayoutParams confirmButton_layoutParams = new FrameLayout.LayoutParams((int) (width * 0.15), (int) (height * 0.77));
		captureButtonFrame.addView(confirmButton, confirmButton_layoutParams);

		captureLayout.addView(captureButtonFrame, new LinearLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.77)));
		captureRowLayout.addView(captureLayout, new FrameLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.77)));

		// A zero height with weight 0.77 makes the row take its share of the leftover vertical
		// space instead of a fixed height.
		contentLayout.addView(captureRowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0.77f));

		signLayout = new LinearLayout(this);
		signLayout.setId(1610612752);
		signLayout.setGravity(Gravity.CENTER);
		signLayout.setBackgroundColor(0xffffffff);
		signLayout.setOrientation(LinearLayout.VERTICAL);
		signLayout.setVisibility(View.VISIBLE);

		// Stacks contrastLayout and hintText in the same band, 23% of the height; only one is
		// visible at a time, switched by ProcessPhotoTask and SignRetakeClickListener.
		hintFrame = new FrameLayout(this);
		hintFrame.setId(1610612753);
		
		captureButtonFrame.setVisibility(View.VISIBLE);
		
		contrastLayout = new LinearLayout(this);
		contrastLayout.setId(1610612754);
		contrastLayout.setOrientation(LinearLayout.VERTICAL);
		contrastLayout.setGravity(Gravity.CENTER);
		contrastLayout.setVisibility(View.INVISIBLE);

		contrastLabel = new TextView(this);
		contrastLabel.setId(1610612755);
		contrastLabel.setGravity(Gravity.CENTER);
		contrastLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		contrastLabel.setTextColor(0xff999999);
		contrastLabel.setText("滑动调整对比度");
		contrastLayout.addView(contrastLabel, new LinearLayout.LayoutParams(width, (int) (height * 0.06)));

		contrastSeekBar = new SeekBar(this);
		contrastSeekBar.setId(1610612756);
		// Starts at 30, which the listener maps to threshold 76 (30/100*255 = 76.5, truncated)
		// once the user releases the slider; until then the field default of 75 is used.
		contrastSeekBar.setProgress(30);
		contrastSeekBar.setOnSeekBarChangeListener(new SignContrastSeekBarListener(this));
		LinearLayout hLayout = new LinearLayout(this);
		hLayout.setOrientation(LinearLayout.HORIZONTAL);
		hLayout.setGravity(Gravity.CENTER);
		// Two empty views, each 10% wide, flank the slider so that the 80%-wide bar sits centered.
		hLayout.addView(new TextView(this), (int) (width * 0.1), (int) (height * 0.08));
		hLayout.addView(contrastSeekBar, new LinearLayout.LayoutParams((int) (width * 0.8), (int) (height * 0.08)));
		hLayout.addView(new TextView(this), (int) (width * 0.1), (int) (height * 0.08));
		
		contrastLayout.addView(hLayout, width, (int) (height * 0.08));
		
		// Has no text set; it only reserves 6% of the height below the slider.
		TextView tempHintText = new TextView(this);
		tempHintText.setGravity(Gravity.CENTER);
		tempHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tempHintText.setTextColor(0xff999999);
		contrastLayout.addView(tempHintText, new LinearLayout.LayoutParams(width, (int) (height * 0.06)));
		
		hintFrame.addView(contrastLayout, new LinearLayout.LayoutParams(width, (int) (height * 0.23)));
		
		hintText = new TextView(this);
		hintText.setId(1610612757);
		hintText.setGravity(Gravity.CENTER);
		hintText.setText("请将签名完整放于取景框内");
		hintText.setTextColor(0xff999999);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		hintFrame.addView(hintText, new LinearLayout.LayoutParams(width, (int) (height * 0.23)));
		
		signLayout.addView(hintFrame, new FrameLayout.LayoutParams(width, (int) (height * 0.23)));
		
		contentLayout.addView(signLayout, new LinearLayout.LayoutParams(width, (int) (height * 0.23)));
		rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(width, height));

		return rootLayout;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Back finishes with result code 313, distinct from the 312 set by the cancel and adopt
		// buttons; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(313);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onResume() {
		super.onResume();
		// Camera.open(int) exists only from API 9; older versions use the no-argument open, which
		// gives the default back camera.
		if(Build.VERSION.SDK_INT >= 9){
			try {
				camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
			} catch (Exception e) {
				e.printStackTrace();
				SdkUtils.showCameraUnavailableDialog(this);
			}        	
		} else {
			camera = Camera.open();
		}
		// When the surface already exists, for instance on a resume where it stayed valid, the
		// holder does not report creation again, so the preview is attached and started here.
		// Otherwise surfaceCreated and surfaceChanged do it once the surface appears.
		if (camera != null && surfaceHolder != null && surfaceHolder.getSurface() != null
				&& surfaceHolder.getSurface().isValid()) {
			surfaceCreated(surfaceHolder);
			configureCamera();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releasing here frees the camera while the activity is in the background; setting it to
		// null lets surfaceDestroyed and the next onResume see that it is gone.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Cut-off passed to BitmapRotator.processBitmap, in the range 0-255 as set by
	 * SignContrastSeekBarListener; it is read on the background thread of both processing tasks.
	 */
	int threshold = 75;

	/**
	 * Both sizes are chosen by configureCamera; pictureSize's width and height are also passed to
	 * processBitmap, so configureCamera must have run before any processing task.
	 */
	private Camera.Size previewSize;
	private Camera.Size pictureSize;

	/**
	 * takePicture invokes its callbacks in the order shutter, raw, JPEG; the first two do nothing
	 * here, and only the JPEG callback starts processing.
	 */
	Camera.ShutterCallback shutterCallback = new SignEmptyShutterCallback(CaptureSignActivity.this);

	Camera.PictureCallback pictureCallback = new SignEmptyPictureCallback(CaptureSignActivity.this);

	Camera.PictureCallback jpegCallback = new SignTakePictureCallback(CaptureSignActivity.this);

	private int viewHeight;
	private int viewWidth;
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		// Opening can fail in onResume and leave camera null, in which case there is nothing to
		// configure.
		if(camera == null) {
			return;
		}
		
		configureCamera();
	}

	/**
	 * Needs a non-null camera and a laid-out surfaceView; its callers onResume and surfaceChanged
	 * check camera first.
	 */
	final void configureCamera() {

		viewWidth = surfaceView.getWidth();
		viewHeight = surfaceView.getHeight();
		// A 1920x1080 surface, for example, gives a viewRatio of about 1.78 for picking the
		// preview size; a height of 0 gives Infinity or NaN, because float division by zero does
		// not throw.
		float viewRatio = (float)viewWidth / viewHeight;

		float screenRatio = (float) DisplayUtil.pxToDp(this, surfaceView.getWidth()) / DisplayUtil.pxToDp(this, surfaceView.getHeight());

		cameraParams = camera.getParameters();
		cameraParams.setPictureFormat(ImageFormat.JPEG);
		
		// The picture size is matched to the surface's width-to-height ratio measured in dp, and
		// the chosen size is kept in pictureSize for the processing tasks.
		pictureSize = CameraSizeUtil.getInstance().findPictureSize(cameraParams.getSupportedPictureSizes(), screenRatio, -1, 1600);
		cameraParams.setPictureSize(pictureSize.width, pictureSize.height);

		previewSize = CameraSizeUtil.getInstance().findPreviewSize(cameraParams.getSupportedPreviewSizes(), viewRatio);
		cameraParams.setPreviewSize(previewSize.width, previewSize.height);
		
		camera.setDisplayOrientation(0);
		CameraSizeUtil.getInstance().applyParameters(cameraParams);

		// Continuous-picture focus is set only when the camera lists it among its supported modes.
		if(cameraParams.getSupportedFocusModes().contains("continuous-picture")) {
			cameraParams.setFocusMode("continuous-picture");
		}

		// All parameter changes take effect together here, before the preview starts; if the start
		// fails, the camera-unavailable dialog is shown and the exception is not rethrown.
		camera.setParameters(cameraParams);
		try {
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			SdkUtils.showCameraUnavailableDialog(CaptureSignActivity.this);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Binds the preview to this surface, which must happen before configureCamera starts the
		// preview.
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.setDisplayOrientation(90);
			} catch (Exception e) {
				e.printStackTrace();
				SdkUtils.showCameraUnavailableDialog(CaptureSignActivity.this);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releases the camera when the surface goes away; the null check and reset mean a camera
		// already released by onPause is not released again.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Last decoded full-size photo; ProcessPhotoTask writes it and ReprocessTask reads it, so
	 * contrast changes reuse it without taking a new picture.
	 */
	private Bitmap capturedBitmap;
	private Camera.Parameters cameraParams;

	/**
	 * Decodes the JPEG and thresholds it on a background thread while a progress dialog shows,
	 * then switches the screen from live capture to the result state.
	 */
	final class ProcessPhotoTask extends AsyncTask {

		private Bitmap resultBitmap;

		private boolean previewToStop;
		
		private ProgressDialog dialog;

		private CaptureSignActivity activity;
		
		ProcessPhotoTask() {
			activity = CaptureSignActivity.this;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			
			// SignTakePictureCallback hands a byte[][] to execute, which becomes the whole varargs
			// array, so this cast holds and data[0] is the JPEG buffer.
			byte[][] data = (byte[][]) params;

			// With a null buffer, capturedBitmap keeps its previous value and the preview is not
			// stopped.
			if (data[0] != null) {
				capturedBitmap = BitmapFactory.decodeByteArray(data[0], 0,
						data[0].length);
				
				previewToStop = true;
			}

			this.resultBitmap = BitmapRotator.processBitmap(capturedBitmap, threshold,
					pictureSize.width, pictureSize.height);

			return true;
		}

		@Override
		protected final void onPostExecute(Object obj) {

			Boolean bool = (Boolean) obj;

			dialog.dismiss();

			// stopPreview freezes the preview but leaves the camera held, not released.
			if (previewToStop && activity.camera != null) {
				activity.camera.stopPreview();
			}

			// Result state: the top bar, contrast slider and retake button appear, while the
			// shutter icon, scan border and hint disappear.
			activity.captureImage.setVisibility(View.INVISIBLE);
			activity.confirmButton.setVisibility(View.VISIBLE);
			activity.contrastLayout.setVisibility(View.VISIBLE);
			activity.hintText.setVisibility(View.INVISIBLE);
			activity.resultButtonsLayout.setVisibility(View.VISIBLE);
			activity.signView.setVisibility(View.INVISIBLE);
			
			// The preview surface is hidden and resultImage shows the processed bitmap;
			// confirmButton is relabeled 重拍 so that it acts as a retake.
			if (bool) {
				activity.resultImage.setImageBitmap(resultBitmap);

				activity.surfaceView.setVisibility(View.INVISIBLE);
				activity.resultImage.setVisibility(View.VISIBLE);

				activity.confirmButton.setText("重拍");
				activity.confirmButton.setTextColor(0xff0073c8);
				activity.confirmButton.setBackgroundColor(Color.WHITE);
				activity.hintText.setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(activity, "失败...", Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(obj);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown on the UI thread before doInBackground starts, and onPostExecute
			// dismisses it.
			dialog = ProgressDialog.show(activity, null, "签名处理中...");
		}
	}

	/**
	 * Reruns the threshold step on the existing capturedBitmap with the current threshold and
	 * swaps the result into resultImage. It needs a prior ProcessPhotoTask, and the slider that
	 * starts it only becomes visible after one.
	 */
	final class ReprocessTask extends AsyncTask {

		private Bitmap resultBitmap = null;
		
		private ProgressDialog dialog;
		
		private CaptureSignActivity activity;
		
		public ReprocessTask() {
			activity =  CaptureSignActivity.this;
		}
		
		@Override
		protected final Object doInBackground(Object... arg0) {
			resultBitmap = BitmapRotator.processBitmap(capturedBitmap, threshold,
					pictureSize.width, pictureSize.height);

			return true;
		}

		@Override
		protected final void onPostExecute(Object obj) {
			Boolean bool = (Boolean) obj;
			activity.resultImage.setImageBitmap(resultBitmap);
			
			dialog.dismiss();
			super.onPostExecute(bool);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(activity, null, "签名处理中...");
		}
	}
}
