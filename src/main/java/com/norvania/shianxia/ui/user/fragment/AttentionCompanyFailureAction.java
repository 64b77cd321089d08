/*
 * Handles a failed load-more request for the followed-company list. After the base handler runs,
 * it lowers the fragment's page by one and marks the list's load-more as failed.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionCompanyFailureAction extends ThrowableAction1 {
    final AttentionCompanyFragment fragment;

    AttentionCompanyFailureAction(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        AttentionCompanyFragment attentionCompanyFragment = this.fragment;
        attentionCompanyFragment.page--;
        this.fragment.recyclerView.loadMoreFailed();
    }
}
