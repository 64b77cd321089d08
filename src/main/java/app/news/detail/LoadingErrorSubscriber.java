/*
 * Error handler for the signup request: after the ThrowableAction1 base handling it dismisses the
 * loading dialog that postInfoClick showed before submitting.
 */
package app.news.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class LoadingErrorSubscriber extends ThrowableAction1 {
    final NewsPicBridge bridge;

    LoadingErrorSubscriber(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
