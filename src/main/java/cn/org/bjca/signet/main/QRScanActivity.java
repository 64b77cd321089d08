/*
 * A full-screen QR scanning screen built in code from a camera SurfaceView, a viewfinder overlay,
 * a translucent title bar with a cancel label, and a hint text. The camera opens only once a
 * surface exists. onResume opens it directly if hasSurface is set; otherwise it registers for
 * surfaceCreated, which opens it. onPause stops the decode handler and closes the driver. Camera
 * failures show a popup whose button is handled by QrScanErrorListener. Cancel and Back both end
 * the screen with result 800.
 */
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.ui.ViewfinderOverlay;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;

import java.util.Vector;

public class QRScanActivity extends Activity implements SurfaceHolder.Callback{

	/**
	 * Overlay drawn above the preview; getCameraManager returns this view, not a CameraManager.
	 */
	private ViewfinderOverlay previewView;
	private SurfaceView surfaceView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it tells onResume whether to open the
	 * camera at once or wait for the callback.
	 */
	private boolean hasSurface;

	/**
	 * Passed to the decode handler when it is built, and reset to null in onResume.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	private InactivityTimer captureController;
	/**
	 * Created lazily by initCamera and set to null in onPause, so each resume builds a fresh one.
	 */
	private CaptureActivityHandler handler;
	private boolean exitOnBack = false;
	private boolean playBeep;

	private String useFlag = null;

	private FrameLayout rootLayout;
	
	private MediaPlayer mediaPlayer;
	private boolean vibrate;

	/**
	 * Opens the camera driver on the given surface and rethrows any failure as a plain Exception,
	 * so callers need only one catch; the decode handler is built only when none exists.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) throws Exception {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (Exception e) {
			throw new Exception();
		}

		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

    /**
     * Both callers reach this only after initCamera throws.
     */
    private void showCameraErrorDialog() {
		DialogHelper.showConfirmPopup(QRScanActivity.this, "提示",
                "摄像头不可用,请在设置中开启摄像头权限\n",
				"关闭",
				new QrScanErrorListener(this));
	}

	/**
	 * Returns null while paused or before the camera opens, because onPause clears it.
	 */
	public final Handler getHandler() {
		return handler;
	}

	public final ViewfinderOverlay getCameraManager() {
		return previewView;
	}

	public final void drawViewfinder() {
		previewView.drawViewfinder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which comes later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		rootLayout = new FrameLayout(this);
		ViewGroup.LayoutParams rootLay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLay);

		surfaceView = new SurfaceView(this);
		FrameLayout.LayoutParams cameraLay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		surfaceView.setId(1);
		rootLayout.addView(surfaceView, cameraLay);

		previewView = new ViewfinderOverlay(this,null);
		previewView.setId(2);
		rootLayout.addView(previewView, cameraLay);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The title bar is 8% of the display height; a 1920 px display gives (int)153.6 = 153 px.
        int buttonHeight = (int)(wm.getDefaultDisplay().getHeight()*0.08);


        FrameLayout titleLay = new FrameLayout(this);
        titleLay.setBackgroundColor(0x99000000);
        FrameLayout.LayoutParams titleF = new FrameLayout.LayoutParams(width, buttonHeight);

        LinearLayout leftTitleTextLay = new LinearLayout(this);
        leftTitleTextLay.setOrientation(LinearLayout.HORIZONTAL);
        leftTitleTextLay.setGravity(Gravity.CENTER);
        // The left area is 14% of the width and holds a 4% empty spacer plus a 10% cancel label;
        // at 1080 px wide these are 151, 43 and 108 px.
        LinearLayout.LayoutParams leftTitleTextLayF = new LinearLayout.LayoutParams((int)(width*0.14), buttonHeight);


        TextView leftText = new TextView(this);
        LinearLayout.LayoutParams leftTextF = new LinearLayout.LayoutParams((int)(width*0.04), buttonHeight);
        leftTitleTextLay.addView(leftText,leftTextF);

        TextView leftTitleText = new TextView(this);
        leftTitleText.setText("取消");
        leftTitleText.setTextColor(0xffffffff);
        leftTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        leftTitleText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams leftTitleTextL = new LinearLayout.LayoutParams((int)(width*0.1), buttonHeight);
        // Cancel sets result 800 and finishes, the same exit as the Back key.
        leftTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRScanActivity.this.setResult(800);
                QRScanActivity.this.finish();
            }
        });
        leftTitleTextLay.addView(leftTitleText, leftTitleTextL);

        titleLay.addView(leftTitleTextLay,leftTitleTextLayF);

        LinearLayout titleTextLay = new LinearLayout(this);
        titleTextLay.setOrientation(LinearLayout.HORIZONTAL);
        titleTextLay.setGravity(Gravity.CENTER);
        // The centered title spans the full width, layered in the same FrameLayout above the left
        // cancel area.
        FrameLayout.LayoutParams titleTextF = new FrameLayout.LayoutParams(width, buttonHeight);

        TextView titleText = new TextView(this);
        titleText.setText("扫描二维码");
        titleText.setTextColor(0xffffffff);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        titleText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleTextL = new LinearLayout.LayoutParams(width, buttonHeight);
        titleTextLay.addView(titleText, titleTextL);

        titleLay.addView(titleTextLay,titleTextF);

        rootLayout.addView(titleLay, titleF);



        LinearLayout manualLay = new LinearLayout(this);
        manualLay.setOrientation(LinearLayout.VERTICAL);
        manualLay.setGravity(Gravity.CENTER);

        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        FrameLayout.LayoutParams manualLF = new FrameLayout.LayoutParams(screenWidth, screenHeight);

		TextView top = new TextView(this);
		// The hint sits below a spacer 40% of the screen high and fills the other 60%; on a 1920
		// px screen these are 768 and 1152 px.
		top.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int)(screenHeight*0.4)));
		manualLay.addView(top);
		TextView textView = new TextView(this);
		textView.setText("请将二维码放入框内");
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int)(screenHeight*0.6)));
        manualLay.addView(textView);

        rootLayout.addView(manualLay, manualLF);

        setContentView(rootLayout);

		useFlag = getIntent().getStringExtra("USE_FLAG");
		exitOnBack = getIntent().getBooleanExtra("FLAG_EXIT", false);
        getIntent().getIntExtra("REQUEST_CODE", 0);

        // Runs here, before any CameraManager.get() call in this class.
        CameraManager.init(getApplication());
		// The timer is shut down in onDestroy.
		captureController = new InactivityTimer(this);
	}

	@Override
	public void onDestroy() {
		captureController.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any Back press finishes with result 800 and consumes the event, whether or not
		// exitOnBack is set; other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK && exitOnBack) ||
                keyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(800);
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the decode handler before the driver closes, then nulls it so initCamera builds a
		// new one on resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// With a surface still alive the camera reopens directly; on failure hasSurface is cleared
		// and the method returns before the beep setup.
		if (hasSurface) {
			try {
				initCamera(surfaceHolder);
			} catch (Exception e) {
				hasSurface = false;
				showCameraErrorDialog();
				return;
			}
		} else {
			// With no surface yet, surfaceCreated opens the camera once the holder is ready.
			surfaceHolder.addCallback(this);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep stays off in silent or vibrate ringer modes.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Prevents a second open if the callback fires while hasSurface is already set; a failure
		// here shows the popup but leaves hasSurface true.
		if (!hasSurface) {
			hasSurface = true;
			try {
				initCamera(holder);
			} catch (Exception e) {
				showCameraErrorDialog();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next onResume wait for surfaceCreated again.
		hasSurface = false;
	}

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopPlaybackListener(this);

	private void initBeepSound() {
		// An existing player is reused, and a muted ringer skips creating one.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			try {
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
			} catch (Exception e) {
				// Any setup failure releases the player and leaves it null, so the next onResume
				// tries again.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}
}
