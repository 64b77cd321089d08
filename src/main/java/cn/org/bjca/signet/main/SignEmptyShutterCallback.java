/*
 * Shutter callback that does nothing; the activity argument is not stored.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class SignEmptyShutterCallback implements Camera.ShutterCallback {

	SignEmptyShutterCallback(CaptureSignActivity activity) {
	}
	@Override
	public final void onShutter() {
		
	}
}
