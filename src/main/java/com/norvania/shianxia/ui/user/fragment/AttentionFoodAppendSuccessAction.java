/*
 * Handles a successful load-more response for the followed-food list. The returned rows are
 * appended to the adapter, and page, total pages and cursor come from the response.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;

import rx.functions.Action1;

class AttentionFoodAppendSuccessAction implements Action1<MyAttentionFoodListBean> {
    final AttentionFoodFragment fragment;

    AttentionFoodAppendSuccessAction(AttentionFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void call(MyAttentionFoodListBean response) {
        this.fragment.adapter.addData(response.getList());
        this.fragment.page = NumberUtil.toInt(response.getPage());
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
        // The load-more state ends only after the paging fields hold the new response values.
        this.fragment.recyclerView.loadMoreComplete();
    }
}
