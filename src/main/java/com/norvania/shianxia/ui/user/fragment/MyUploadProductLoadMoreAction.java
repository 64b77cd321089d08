/*
 * Handles a successful load-more request: it appends the new items and stores the response's
 * totalpage and cursor for the next request.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;

class MyUploadProductLoadMoreAction implements rx.functions.Action1<MyUploadProductListBean> {

    final MyUploadProductFragment fragment;

    MyUploadProductLoadMoreAction( MyUploadProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyUploadProductListBean myUploadProductListBean) {
        // addData appends to the list. page was already raised in loadNextPage and is not changed
        // here.
        fragment.adapter.addData(myUploadProductListBean.getList());
        fragment.recyclerView.loadMoreComplete();
        fragment.totalPages = NumberUtil.parseInt(myUploadProductListBean.getTotalpage());
        fragment.cursor = myUploadProductListBean.getCursor();
    }
}
