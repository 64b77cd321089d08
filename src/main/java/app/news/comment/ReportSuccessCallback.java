/*
 * On a successful report, dismisses the loading dialog that ReportConfirmListener showed and shows
 * a "report succeeded" toast.
 */
package app.news.comment;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

/**
 * 举报成功回调
 */
class ReportSuccessCallback implements Action1<Void> {
    final ReportConfirmListener holder;

    ReportSuccessCallback(ReportConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("举报成功");
    }
}
