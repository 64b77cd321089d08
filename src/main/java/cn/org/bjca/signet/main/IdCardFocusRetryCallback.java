/*
 * Auto-focus callback that counts successful focuses in the activity's focusCount and posts
 * message 110 to its handler unless that count has passed 1.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;

final class IdCardFocusRetryCallback
  implements Camera.AutoFocusCallback
{
  private CaptureIdCardActivity activity;

  IdCardFocusRetryCallback(CaptureIdCardActivity paramCaptureIdCardActivity)
  {
    this.activity = paramCaptureIdCardActivity;
  }

  @Override
  public final void onAutoFocus(boolean paramBoolean, Camera paramCamera)
  {
    // With focusCount at 0, a first success raises it to 1 and still posts; a second raises it to
    // 2 and returns. A failure never changes the count and always posts.
    if (paramBoolean)
    {
      this.activity.focusCount = (1 + this.activity.focusCount);
      if (this.activity.focusCount > 1)
        return;
    }
    this.activity.handler.sendEmptyMessage(110);
  }
}
