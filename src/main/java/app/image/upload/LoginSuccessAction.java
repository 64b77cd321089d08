/*
 * Success handler for AccountManager.wxLogin. It closes the loading dialog, stores the returned
 * account through saveAccountInfo, which also writes the preference cache, and then tells the
 * callback, if any.
 */
package app.image.upload;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;

import rx.functions.Action1;

class LoginSuccessAction implements Action1<AccountInfo> {

    final AccountManager manager;
    final AccountManager.WxLoginCallback callback;

    LoginSuccessAction(AccountManager manager, AccountManager.WxLoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void call(AccountInfo accountInfo) {
        LoadingDialog.dismiss();
        AccountManager.getInstance().saveAccountInfo(accountInfo);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
