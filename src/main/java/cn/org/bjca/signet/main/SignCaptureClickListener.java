/*
 * Shutter icon handler that asks the activity's camera for a picture using the activity's shutter,
 * raw and JPEG callbacks; the JPEG callback is the one that starts processing.
 */
package cn.org.bjca.signet.main;

import android.view.View;

final class SignCaptureClickListener implements View.OnClickListener {
	private CaptureSignActivity activity;

	SignCaptureClickListener(CaptureSignActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.camera.takePicture(activity.shutterCallback, activity.pictureCallback, activity.jpegCallback);
	}
}
