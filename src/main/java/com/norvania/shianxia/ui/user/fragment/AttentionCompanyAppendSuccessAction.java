/*
 * Handles a successful load-more response for the followed-company list. The returned rows are
 * appended to the fragment's adapter, and page, total pages and cursor are copied from the
 * response into the fragment.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

import rx.functions.Action1;

class AttentionCompanyAppendSuccessAction implements Action1<MyAttentionCompanyListBean> {
    final AttentionCompanyFragment fragment;

    AttentionCompanyAppendSuccessAction(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    public void call(MyAttentionCompanyListBean response) {
        this.fragment.adapter.addData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
        // This runs only after the paging fields are updated, so the list leaves its load-more
        // state with the new values already in place.
        this.fragment.recyclerView.loadMoreComplete();
    }
}
