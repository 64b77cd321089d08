/*
 * Handles a failed first-page load for the uploaded-food list. The base ThrowableAction1 handling
 * runs, then the loading layout shows its error view.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class UploadFoodFirstPageErrorAction extends ThrowableAction1 {
    final MyUploadFoodFragment fragment;

    UploadFoodFirstPageErrorAction(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.fragment.loadingLayout.showError();
    }
}
