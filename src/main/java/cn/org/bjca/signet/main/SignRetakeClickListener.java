/*
 * Retake handler that returns CaptureSignActivity from its result state to live capture. It shows
 * the preview surface and shutter icon again, reopens the back camera and re-registers the
 * activity on the surface holder. It then attaches the preview and calls configureCamera to start
 * it. Finally, it hides the result image and retake button and brings back the scan border and
 * hint.
 */
package cn.org.bjca.signet.main;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;

import cn.org.bjca.signet.dialog.SdkUtils;

import java.io.IOException;

final class SignRetakeClickListener implements View.OnClickListener {

	private CaptureSignActivity activity;

	SignRetakeClickListener(CaptureSignActivity activity) {
		this.activity=activity;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onClick(View v) {
		activity.captureImage.setVisibility(View.VISIBLE);
		activity.surfaceView.setVisibility(View.VISIBLE);
		activity.contrastLayout.setVisibility(View.INVISIBLE);
		// Opens the camera the same way onResume does: the camera-id overload needs API 9, and a
		// failure shows the camera-unavailable dialog.
		if(Build.VERSION.SDK_INT >= 9){
			try {
				activity.camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
			} catch (Exception e) {
				e.printStackTrace();
				SdkUtils.showCameraUnavailableDialog(activity);
			}        	
		} else {
			activity.camera = Camera.open();
		}
		activity.surfaceHolder = activity.surfaceView.getHolder();
		activity.surfaceHolder.addCallback(activity);
		activity.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		if (activity.camera != null) {
			try {
				activity.camera.setPreviewDisplay(activity.surfaceHolder);
				activity.camera.setDisplayOrientation(0);
			} catch (IOException e) {
				e.printStackTrace();
				SdkUtils.showCameraUnavailableDialog(activity);
			}
		}
		// configureCamera sets the parameters and starts the preview, so it runs after the preview
		// display has been attached above.
		activity.configureCamera();
		activity.resultImage.setVisibility(View.INVISIBLE);
		activity.confirmButton.setVisibility(View.INVISIBLE);
		activity.signView.setVisibility(View.VISIBLE);
		activity.hintText.setVisibility(View.VISIBLE);
	}
}
