/*
 * Asks for a yes or no before the local certificate is deleted. Yes runs CertDeleteConfirmListener
 * with the keypad popup, activity, user id and web view; no only closes the prompt.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.org.bjca.signet.dialog.DialogHelper;

final class CertDeleteClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	private final Activity activity;
	private final String userId;
	private final View view;

	CertDeleteClickListener(Activity activity, PopupWindow popup,
			String userId, View view) {
		this.activity = activity;
		this.popup = popup;
		this.userId = userId;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		
		
		CertDeleteConfirmListener okListener=new CertDeleteConfirmListener(this,popup,activity,userId,view);
		CancelClickListener cancelListener=new CancelClickListener(this);
		
		
		// The message tells the user that the local certificate will be deleted and asks whether
		// to continue.
		DialogHelper.showBackPopup(activity, "提示", "本操作将删除本地证书\n\n确认继续?", "是", okListener, "否", cancelListener);
	}
}
