/*
 * Handles the first-page response for the business wish list by choosing between the empty and
 * content views.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyWishListBean;

import rx.functions.Action1;

class WishBusinessFirstPageSuccessAction implements Action1<MyWishListBean> {
    final MyWishBusinessFragment fragment;

    WishBusinessFirstPageSuccessAction(MyWishBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyWishListBean response) {
        // An empty list shows the empty view and returns, so the adapter, page, total pages and
        // cursor all keep their earlier values. Otherwise the rows are set and the paging fields
        // follow the response.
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
