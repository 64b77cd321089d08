/*
 * Success callback for the food delete request: it closes the loading dialog, shows a success
 * toast and asks the adapter to remove the entry by its id.
 */
package app.mine.holder;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class FoodDeleteSuccessAction implements Action1<Void> {
	final FoodDeleteConfirm parent;

	FoodDeleteSuccessAction(FoodDeleteConfirm confirm) {
		parent = confirm;
	}

	@Override
	public void call(Void v) {
		LoadingDialog.dismiss();
		ToastUtil.show("删除成功");
		parent.callback.removeById(parent.item.getId());
	}
}
