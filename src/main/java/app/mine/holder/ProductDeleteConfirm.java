/*
 * Handles the delete confirmation for an uploaded product. On confirm it sends the delete request
 * with the entry's id as a string and routes the result to the success or error action; cancel
 * does nothing.
 */
package app.mine.holder;

import app.network.api.UserApi;
import app.mine.adapter.UploadProductListAdapter;
import ui.dialog.CenterDialog;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;

class ProductDeleteConfirm implements CenterDialog.DialogButtonListener {
	final UploadProductViewHolder owner;

	final MyUploadProductListBean.ListBean item;

	final UploadProductListAdapter callback;

	ProductDeleteConfirm(UploadProductViewHolder holder, MyUploadProductListBean.ListBean bean, UploadProductListAdapter adapter) {
		owner = holder;
		item = bean;
		callback = adapter;
	}

	@Override
	public void onConfirm() {
		// The loading dialog opens before the request is subscribed, and the success action and
		// the error action each dismiss it.
		LoadingDialog.show(owner.getContext());

		new UserApi()
				.deleteProduct(
						String.valueOf(item.getId())
				)
				.subscribe(
						new ProductDeleteSuccessAction(this),
						new ProductDeleteErrorAction(this)
				);
	}

	@Override
	public void onCancel() {
	}
}
