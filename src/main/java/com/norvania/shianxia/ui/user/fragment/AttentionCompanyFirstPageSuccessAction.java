package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

import rx.functions.Action1;

class AttentionCompanyFirstPageSuccessAction implements Action1<MyAttentionCompanyListBean> {
    final AttentionCompanyFragment fragment;

    AttentionCompanyFirstPageSuccessAction(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    public void call(MyAttentionCompanyListBean response) {
        // An empty list shows the empty view. Otherwise the rows are set and page, totalPages and
        // cursor follow the response.
        if (response.getList().isEmpty()) {
            this.fragment.loadingLayout.showEmpty();
            return;
        }
        this.fragment.loadingLayout.showContent();
        this.fragment.adapter.setData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
    }
}
