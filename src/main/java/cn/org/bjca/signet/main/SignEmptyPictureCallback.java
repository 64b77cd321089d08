/*
 * Raw picture callback that does nothing, so takePicture's raw stage is ignored; the activity
 * argument is not stored.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class SignEmptyPictureCallback implements Camera.PictureCallback {

	SignEmptyPictureCallback(CaptureSignActivity activity) {
	}
	
	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
	}
}
