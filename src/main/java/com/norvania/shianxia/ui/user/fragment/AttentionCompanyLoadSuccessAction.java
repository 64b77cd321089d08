/*
 * Handles a successful reload of the followed-company list. The response list replaces the
 * adapter's rows, and page, total pages and cursor are copied into the fragment.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

import rx.functions.Action1;

class AttentionCompanyLoadSuccessAction implements Action1<MyAttentionCompanyListBean> {
    final AttentionCompanyFragment fragment;
    final boolean refresh;

    AttentionCompanyLoadSuccessAction(AttentionCompanyFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void call(MyAttentionCompanyListBean response) {
        this.fragment.adapter.setData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
        // The refresh flag decides how the load ends: true switches the loading layout to content,
        // and false ends the pull-to-refresh. Unlike the first-page action, an empty list is set
        // as is rather than sent to the empty view.
        if (this.refresh) {
            this.fragment.loadingLayout.showContent();
        } else {
            this.fragment.recyclerView.refreshComplete();
        }
    }
}
