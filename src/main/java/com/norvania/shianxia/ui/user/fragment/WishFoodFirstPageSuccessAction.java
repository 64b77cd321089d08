/*
 * Handles the first-page response for the food wish list by choosing between the empty and content
 * views.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyWishListBean;

import rx.functions.Action1;

class WishFoodFirstPageSuccessAction implements Action1<MyWishListBean> {
    final MyWishFoodFragment fragment;

    WishFoodFirstPageSuccessAction(MyWishFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyWishListBean response) {
        // An empty list shows the empty view and returns, leaving the adapter and every paging
        // field unchanged. Otherwise the rows are set and page, total pages and cursor follow the
        // response.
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
