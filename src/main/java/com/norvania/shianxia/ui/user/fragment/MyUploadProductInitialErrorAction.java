/*
 * Handles a failed first-page request by switching the loading layout to its error view, where the
 * retry click can start a reload.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadProductInitialErrorAction extends ThrowableAction1 {

    final MyUploadProductFragment fragment;

    MyUploadProductInitialErrorAction(MyUploadProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.loadingLayout.showError();
    }
}
