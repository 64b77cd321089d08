/*
 * Handles the delete confirmation for a report. On confirm it shows a loading dialog and sends the
 * delete request keyed by the report id as a string, not a generic id; the success and error
 * actions both close the dialog. Cancel does nothing.
 */
package app.mine.holder;

import app.network.api.UserApi;
import app.mine.adapter.ReportAdapter;
import ui.dialog.CenterDialog;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.MyReportListBean;

class ReportDeleteConfirm implements CenterDialog.DialogButtonListener {
	final ReportHolder owner;

	final MyReportListBean.ItemListBean item;

	final ReportAdapter callback;

	ReportDeleteConfirm(ReportHolder holder, MyReportListBean.ItemListBean bean, ReportAdapter adapter) {
		owner = holder;
		item = bean;
		callback = adapter;
	}

	@Override
	public void onConfirm() {
		LoadingDialog.show(owner.getContext());

		new UserApi()
				.deleteFoodReport(
						String.valueOf(item.getReport_id())
				)
				.subscribe(
						new ReportDeleteSuccessAction(this),
						new ReportDeleteErrorAction(this)
				);
	}

	@Override
	public void onCancel() {
	}
}
