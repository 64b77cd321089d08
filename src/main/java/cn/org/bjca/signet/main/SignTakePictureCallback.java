/*
 * JPEG picture callback that hands the image bytes to a new ProcessPhotoTask, wrapped as a
 * one-element byte[][] that becomes the task's varargs array.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class SignTakePictureCallback implements Camera.PictureCallback {

	private CaptureSignActivity activity;
	
	SignTakePictureCallback(CaptureSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		activity.new ProcessPhotoTask().execute(new byte[][] { data });
	}
}
