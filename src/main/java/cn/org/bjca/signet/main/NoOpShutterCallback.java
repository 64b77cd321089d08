/*
 * A shutter callback that ignores both the shutter event and the activity it is given.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class NoOpShutterCallback implements Camera.ShutterCallback {
    NoOpShutterCallback(CaptureIdCardActivity activity) {
    }

    @Override
    public final void onShutter() {
    }
}
