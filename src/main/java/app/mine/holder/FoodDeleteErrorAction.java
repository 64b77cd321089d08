/*
 * Error callback for the food delete request: it runs the base error handling, then closes the
 * loading dialog that was opened on confirm.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FoodDeleteErrorAction extends ThrowableAction1 {
	final FoodDeleteConfirm parent;

	FoodDeleteErrorAction(FoodDeleteConfirm confirm) {
		parent = confirm;
	}

	@Override
	public void call(Throwable throwable) {
		super.call(throwable);
		LoadingDialog.dismiss();
	}
}
