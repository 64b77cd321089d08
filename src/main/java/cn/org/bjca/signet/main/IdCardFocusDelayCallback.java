/*
 * Auto-focus callback that ignores the focus outcome and camera, and always posts message 222 to
 * the activity's handler after a 300 ms delay.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class IdCardFocusDelayCallback
  implements Camera.AutoFocusCallback
{
  private CaptureIdCardActivity activity;

  IdCardFocusDelayCallback(CaptureIdCardActivity paramCaptureIdCardActivity)
  {
    this.activity = paramCaptureIdCardActivity;
  }

  @Override
  public final void onAutoFocus(boolean paramBoolean, Camera paramCamera)
  {
    this.activity.handler.sendEmptyMessageDelayed(222, 300L);
  }
}
