/*
 * Handles a successful reload of the food wish list. The response list replaces the adapter's
 * rows, and page, total pages and cursor are copied into the fragment.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyWishListBean;

import rx.functions.Action1;

class WishFoodLoadSuccessAction implements Action1<MyWishListBean> {
    final MyWishFoodFragment fragment;
    final boolean refresh;

    WishFoodLoadSuccessAction(MyWishFoodFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void call(MyWishListBean response) {
        this.fragment.adapter.setData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
        // When refresh is true, the loading layout switches to content; otherwise the
        // pull-to-refresh is marked complete. An empty list is set without the empty view.
        if (this.refresh) {
            this.fragment.loadingLayout.showContent();
            return;
        }
        this.fragment.recyclerView.refreshComplete();
    }
}
