/*
 * Handles the back button of SignDataTask2's failure popup. It always closes the popup, and when
 * signType is not -1 it also finishes with error code E0001, putting the seal id in the id slot.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class SignRetryClickListener
  implements View.OnClickListener
{
  private SignDataTask2 task;

  SignRetryClickListener(SignDataTask2 task2)
  {
    this.task = task2;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.task.signType != -1)
    {
      DialogHelper.dismissBackPopup();
      SignResultHelper localSignResultHelper = new SignResultHelper(this.task.activity);
      localSignResultHelper.finishWithSignError("", "", this.task.signInfo.getSealId(), "E0001", this.task.signType);
    }
    else
    {
		DialogHelper.dismissBackPopup();
    }
  }
}
