package app.mine.holder;

import com.norvania.commonlib.net.retrofit.BaseErrorAction;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * Runs the base error handling first, then closes the loading dialog opened on confirm.
 */
class RecommendDeleteErrorAction extends BaseErrorAction {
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
