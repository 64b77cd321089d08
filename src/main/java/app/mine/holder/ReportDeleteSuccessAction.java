/*
 * Success callback for the report delete request: it closes the loading dialog, shows a success
 * toast and asks the adapter to remove the entry by its report id.
 */
package app.mine.holder;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class ReportDeleteSuccessAction implements Action1<Void> {
	final ReportDeleteConfirm parent;

	ReportDeleteSuccessAction(ReportDeleteConfirm confirm) {
		parent = confirm;
	}

	@Override
	public void call(Void s) {
		LoadingDialog.dismiss();
		ToastUtil.show("删除成功");
		parent.callback.removeByReportId(parent.item.getReport_id());
	}
}
