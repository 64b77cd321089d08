package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ErrorAction;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FoodDeleteErrorAction extends ErrorAction {
	final FoodDeleteConfirm parent;

	FoodDeleteErrorAction(FoodDeleteConfirm confirm) {
		parent = confirm;
	}

	@Override
	public void call(Throwable throwable) {
		// The shared ErrorAction handles the failure first, then the loading dialog is closed.
		super.call(throwable);
		LoadingDialog.dismiss();
	}
}
