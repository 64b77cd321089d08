/*
 * Click handler that ignores taps until the activity's preview is ready and its camera is open,
 * then disables capture and posts message 111 to the activity's handler.
 */
package cn.org.bjca.signet.main;

import android.view.View;

final class IdCardRetakeClickListener
  implements View.OnClickListener
{
  private CaptureIdCardActivity activity;

  IdCardRetakeClickListener(CaptureIdCardActivity paramCaptureIdCardActivity)
  {
    this.activity = paramCaptureIdCardActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((!this.activity.previewReady) || (this.activity.camera == null))
      return;
    this.activity.setCaptureEnabled(false);
    this.activity.handler.sendEmptyMessage(111);
  }
}
