/*
 * Handles a successful loadPage request. It replaces the list with page 1 and resets page,
 * totalPages and cursor, so the next load-more asks for page 2.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;

class MyUploadProductPageAction implements rx.functions.Action1<MyUploadProductListBean> {

    final MyUploadProductFragment fragment;
    /**
     * Holds the isRetry value passed to loadPage: true for the retry click, false for pull-down
     * refresh.
     */
    final boolean refresh;

    MyUploadProductPageAction(MyUploadProductFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(MyUploadProductListBean myUploadProductListBean) {
        // setData replaces the list, so pages loaded earlier are dropped.
        fragment.adapter.setData(myUploadProductListBean.getList());
        fragment.page = 1;
        fragment.totalPages = NumberUtil.parseInt(myUploadProductListBean.getTotalpage());
        fragment.cursor = myUploadProductListBean.getCursor();

        /**
         * 重试时调整LoadingLayout，下拉刷新时调整RecyclerView
         */
        if (refresh) {
            fragment.loadingLayout.showContent();
        } else {
            fragment.recyclerView.refreshComplete();
        }
    }
}
