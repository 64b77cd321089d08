/*
 * Error callback for the product delete request: it runs the base error handling, then closes the
 * loading dialog that was opened on confirm.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ProductDeleteErrorAction extends ThrowableAction1 {
	final ProductDeleteConfirm parent;

	ProductDeleteErrorAction(ProductDeleteConfirm confirm) {
		parent = confirm;
	}

	@Override
	public void call(Throwable throwable) {
		super.call(throwable);
		LoadingDialog.dismiss();
	}
}
