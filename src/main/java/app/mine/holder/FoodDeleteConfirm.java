/*
 * Handles the delete confirmation for an uploaded food. On confirm it shows a loading dialog and
 * sends the delete request with the entry's id as a string; the result goes to the success or
 * error action, and each of them closes the dialog. Cancel does nothing.
 */
package app.mine.holder;

import app.network.api.UserApi;
import app.mine.adapter.MyUploadFoodAdapter;
import ui.dialog.CenterDialog;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.MyFoodListBean;

class FoodDeleteConfirm implements CenterDialog.DialogButtonListener {
	final UploadFoodHolder owner;

	final MyFoodListBean.ListBean item;

	final MyUploadFoodAdapter callback;

	FoodDeleteConfirm(UploadFoodHolder holder, MyFoodListBean.ListBean bean, MyUploadFoodAdapter adapter) {
		owner = holder;
		item = bean;
		callback = adapter;
	}

	@Override
	public void onConfirm() {
		LoadingDialog.show(owner.getContext());

		new UserApi()
				.deleteMyFood(
						String.valueOf(item.getId())
				)
				.subscribe(
						new FoodDeleteSuccessAction(this),
						new FoodDeleteErrorAction(this)
				);
	}

	@Override
	public void onCancel() {
	}
}
