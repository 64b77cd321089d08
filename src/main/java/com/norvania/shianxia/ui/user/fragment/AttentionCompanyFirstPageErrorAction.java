/*
 * Handles a failed first-page load for the followed-company list. The base ThrowableAction1
 * handling runs first, then the fragment's loading layout switches to its error view.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionCompanyFirstPageErrorAction extends ThrowableAction1 {
    final AttentionCompanyFragment fragment;

    AttentionCompanyFirstPageErrorAction(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.fragment.loadingLayout.showError();
    }
}
