/*
 * On a failed report, runs the base ThrowableAction1 handling and then dismisses the loading
 * dialog that ReportConfirmListener showed.
 */
package app.news.comment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ReportErrorCallback extends ThrowableAction1 {
    final ReportConfirmListener listener;

    ReportErrorCallback(ReportConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
