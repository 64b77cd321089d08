/*
 * Success handler for the report delete request. It closes the loading dialog, shows a "deleted"
 * toast and removes the report from the adapter held in the callback field, using the item's id.
 */
package app.mine.holder;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class ReportDeleteSuccessAction2 implements Action1<Void> {
    final ReportDeleteDialogCallback dialogCallback;

    ReportDeleteSuccessAction2(ReportDeleteDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");
        dialogCallback.callback.removeById(dialogCallback.item.getId());
    }
}
