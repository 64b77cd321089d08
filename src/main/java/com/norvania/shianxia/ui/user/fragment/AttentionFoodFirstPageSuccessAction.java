/*
 * Handles the first-page response for the followed-food list. An empty list shows the empty view
 * and returns before the adapter or any paging field is touched. Otherwise the content view is
 * shown, the rows replace the adapter's data, and page, total pages and cursor are taken from the
 * response.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;

import rx.functions.Action1;

class AttentionFoodFirstPageSuccessAction implements Action1<MyAttentionFoodListBean> {
    final AttentionFoodFragment fragment;

    AttentionFoodFirstPageSuccessAction(AttentionFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void call(MyAttentionFoodListBean response) {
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
