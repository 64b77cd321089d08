/*
 * Click handler that finishes the CaptureIdCardActivity it was built with, after setting result
 * code 309 for that activity's caller.
 */
package cn.org.bjca.signet.main;

import android.view.View;

final class IdCardExitClickListener
  implements View.OnClickListener
{
  private CaptureIdCardActivity activity;

  IdCardExitClickListener(CaptureIdCardActivity paramCaptureIdCardActivity)
  {
    this.activity = paramCaptureIdCardActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.setResult(309);
    this.activity.finish();
  }
}
