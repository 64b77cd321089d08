package app.news.comment;

import com.norvania.commonlib.net.retrofit.ErrorAction;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ReportErrorCallback extends ErrorAction {
    final ReportConfirmListener holder;

    ReportErrorCallback(ReportConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Throwable throwable) {
        // Base error handling runs first, then the loading dialog opened for the report is closed.
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
