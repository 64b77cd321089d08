/*
 * Handles a failed reload of the followed-company list. It picks the user feedback from the
 * refresh flag fixed at construction.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionCompanyLoadErrorAction extends ThrowableAction1 {
    final AttentionCompanyFragment fragment;
    final boolean refresh;

    AttentionCompanyLoadErrorAction(AttentionCompanyFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // When refresh is true, the loading layout shows its error view. When it is false, only
        // the pull-to-refresh is ended as failed, and the adapter is left untouched.
        if (this.refresh) {
            this.fragment.loadingLayout.showError();
            return;
        }
        this.fragment.recyclerView.refreshFailed();
    }
}
