/*
 * Handles a failed load-more request for the followed-food list. After the base handler runs, it
 * lowers the fragment's page by one and marks the list's load-more as failed.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionFoodFailureAction extends ThrowableAction1 {
    final AttentionFoodFragment fragment;

    AttentionFoodFailureAction(AttentionFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        AttentionFoodFragment attentionFoodFragment = this.fragment;
        attentionFoodFragment.page--;
        this.fragment.recyclerView.loadMoreFailed();
    }
}
