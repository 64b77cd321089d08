package com.norvania.shianxia.ui.user.fragment;

import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

import rx.functions.Action1;

class AttentionCompanyFirstPageSuccessAction implements Action1<MyAttentionCompanyListBean> {
    final AttentionCompanyFragment fragment;

    AttentionCompanyFirstPageSuccessAction(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    public void call(MyAttentionCompanyListBean response) {
        // An empty list shows the empty view. Otherwise only the rows are set, and page,
        // totalPages and cursor stay as they were.
        if (response.getList().isEmpty()) {
            this.fragment.loadingLayout.showEmpty();
            return;
        }
        this.fragment.loadingLayout.showContent();
        this.fragment.adapter.setData(response.getList());
    }
}
