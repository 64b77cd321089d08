/*
 * Error action for user info updates: it always dismisses the loading dialog, then shows the
 * generic network error toast unless the throwable is a Fault.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.shianxia.R;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class UserInfoErrorAction implements Action1<Throwable> {

    final MyUserInfoActivity activity;

    UserInfoErrorAction(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LoadingDialog.dismiss();
        // A Fault gets no toast from this action.
        if (!(throwable instanceof Fault)) {
            ToastUtil.showToast(R.string.net_error);
        }
    }
}
