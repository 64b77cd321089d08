/*
 * Handles a successful load-more response for the food wish list. The returned rows are appended,
 * and page, total pages and cursor are copied from the response.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyWishListBean;

import rx.functions.Action1;

class WishFoodAppendSuccessAction implements Action1<MyWishListBean> {
    final MyWishFoodFragment fragment;

    WishFoodAppendSuccessAction(MyWishFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyWishListBean response) {
        this.fragment.adapter.addData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
        // The load-more state ends only after the paging fields are updated.
        this.fragment.recyclerView.loadMoreComplete();
    }
}
