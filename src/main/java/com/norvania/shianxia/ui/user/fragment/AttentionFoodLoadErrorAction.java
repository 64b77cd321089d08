/*
 * Handles a failed reload of the followed-food list. It picks the feedback from the refresh flag
 * fixed at construction.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionFoodLoadErrorAction extends ThrowableAction1 {
    final AttentionFoodFragment fragment;
    final boolean refresh;

    AttentionFoodLoadErrorAction(AttentionFoodFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // When refresh is true, the loading layout shows its error view. When it is false, only
        // the pull-to-refresh ends as failed, and the rows are kept.
        if (this.refresh) {
            this.fragment.loadingLayout.showError();
            return;
        }
        this.fragment.recyclerView.refreshFailed();
    }
}
