/*
 * Error handler for the login request in AccountManager.wxLogin. It lets the base action handle
 * the throwable first, then closes the loading dialog and reports failure to the callback, if one
 * was given.
 */
package app.image.upload;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class LoginErrorAction extends ThrowableAction1 {

    final AccountManager manager;
    final AccountManager.WxLoginCallback callback;

    LoginErrorAction(AccountManager manager, AccountManager.WxLoginCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
        if (callback != null) {
            callback.onFailure();
        }
    }
}
