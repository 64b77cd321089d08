/*
 * Error callback for check-in: it runs the base error handling, then closes the loading dialog
 * that the click listener opened.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ScoreCheckInErrorAction extends ThrowableAction1 {
	final ScoreCheckInClickListener parent;

	ScoreCheckInErrorAction(ScoreCheckInClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void call(Throwable throwable) {
		super.call(throwable);
		LoadingDialog.dismiss();
	}
}
