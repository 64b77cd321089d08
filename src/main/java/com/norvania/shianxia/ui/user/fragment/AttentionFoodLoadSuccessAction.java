/*
 * Handles a successful reload of the followed-food list. The response list replaces the adapter's
 * rows, and page, total pages and cursor are copied into the fragment.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;

import rx.functions.Action1;

class AttentionFoodLoadSuccessAction implements Action1<MyAttentionFoodListBean> {
    final AttentionFoodFragment fragment;
    final boolean refresh;

    AttentionFoodLoadSuccessAction(AttentionFoodFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void call(MyAttentionFoodListBean response) {
        this.fragment.adapter.setData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
        // When refresh is true, the loading layout switches to content; otherwise the
        // pull-to-refresh is marked complete. An empty list is set as is, with no empty view.
        if (this.refresh) {
            this.fragment.loadingLayout.showContent();
            return;
        }
        this.fragment.recyclerView.refreshComplete();
    }
}
