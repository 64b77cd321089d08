/*
 * Confirm and cancel handler for the report delete dialog. On confirm it shows the loading dialog
 * and sends a delete request through UserApi, passing the report id converted to a string. It
 * hands itself to both result actions, which read item and callback. Cancel does nothing.
 */
package app.mine.holder;

import com.norvania.shianxia.model.domain.MyUploadReportListBean;
import app.mine.adapter.UploadReportListAdapter;
import app.network.api.UserApi;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import ui.dialog.CenterDialog.DialogButtonListener;

class ReportDeleteDialogCallback implements DialogButtonListener {
    final  UploadReportViewHolder holder;
    final  MyUploadReportListBean.ListBean item;
    final UploadReportListAdapter callback;

    ReportDeleteDialogCallback(UploadReportViewHolder holder,
                              MyUploadReportListBean.ListBean item,
                              UploadReportListAdapter callback) {
        this.holder = holder;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(holder.getContext());
        UserApi api = new UserApi();
        api.deleteReport(String.valueOf(item.getId())).subscribe(new ReportDeleteSuccessAction2(this),
                                            new ReportDeleteErrorAction2(this));
    }

    @Override
    public void onCancel() {
    }
}
