/*
 * Appends the next page of favourites to HomeFragment_2's adapter and ends the load-more footer.
 * It also copies the page number, page count and cursor from the response into the fragment, so
 * the next request continues from this page.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.shianxia.model.domain.periphery.MyCollectListBean;
import app.util.NumberUtil;

import rx.functions.Action1;

class CollectLoadMoreCallback implements Action1<MyCollectListBean> {

    private final HomeFragment_2 fragment;

    CollectLoadMoreCallback(HomeFragment_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyCollectListBean data) {
        this.fragment.adapter.addData(data.getList());
        this.fragment.recyclerView.loadMoreComplete();
        this.fragment.currentPage = NumberUtil.parseInt(data.getPage());
        this.fragment.totalPages = NumberUtil.parseInt(data.getTotalpage());
        // The cursor value is kept in the fragment's type field.
        this.fragment.type = NumberUtil.parseInt(data.getCursor());
    }

}
