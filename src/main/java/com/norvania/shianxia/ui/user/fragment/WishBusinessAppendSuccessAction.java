/*
 * Handles a successful load-more response for the business wish list. The returned rows are
 * appended, and page, total pages and cursor come from the response.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyWishListBean;

import rx.functions.Action1;

class WishBusinessAppendSuccessAction implements Action1<MyWishListBean> {
    final MyWishBusinessFragment fragment;

    WishBusinessAppendSuccessAction(MyWishBusinessFragment fragment) {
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
