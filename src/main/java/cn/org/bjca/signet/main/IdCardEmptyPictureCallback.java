/*
 * Picture callback that ignores its data; the activity passed to the constructor is not kept.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class IdCardEmptyPictureCallback implements Camera.PictureCallback {

	IdCardEmptyPictureCallback(CaptureIdCardActivity activity) {
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {

	}
}
