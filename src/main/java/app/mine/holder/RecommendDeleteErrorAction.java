/*
 * Handles a failed recommendation delete. It passes the error to the base ThrowableAction1 first,
 * then closes the loading dialog, leaving the list as it was.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class RecommendDeleteErrorAction extends ThrowableAction1 {
    final RecommendDeleteConfirmListener owner;

    RecommendDeleteErrorAction(RecommendDeleteConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
