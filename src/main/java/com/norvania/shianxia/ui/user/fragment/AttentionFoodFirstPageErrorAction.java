package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionFoodFirstPageErrorAction extends ThrowableAction1 {
    final AttentionFoodFragment fragment;

    AttentionFoodFirstPageErrorAction(AttentionFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // Whatever the failure, the first-page load ends on the error view here.
        this.fragment.loadingLayout.showError();
    }
}
