/*
 * Handles a successful first-page request: it resets the paging state from the response and shows
 * either the list or the empty view.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;

class MyUploadProductInitialLoadAction implements rx.functions.Action1<MyUploadProductListBean> {


    final MyUploadProductFragment fragment;

    MyUploadProductInitialLoadAction(MyUploadProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyUploadProductListBean myUploadProductListBean) {
        // The response is page 1. With a totalpage of "3", later load-more requests ask for pages
        // 2 and 3.
        fragment.page = 1;
        fragment.totalPages = NumberUtil.parseInt(myUploadProductListBean.getTotalpage());
        fragment.cursor = myUploadProductListBean.getCursor();
        // When the list is empty the empty view is shown and no data is given to the adapter.
        if (!myUploadProductListBean.getList().isEmpty()) {
            /**
             * 显示内容
             */
            fragment.loadingLayout.showContent();
            /**
             * 填充数据
             */
            fragment.adapter.setData(myUploadProductListBean.getList());
        } else {
            fragment.loadingLayout.showEmpty();
        }
    }
}
