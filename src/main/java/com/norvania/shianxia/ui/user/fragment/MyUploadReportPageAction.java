/*
 * Handles a successful loadPage request. It replaces the list with page 1 and resets page to 1,
 * plus totalPages and cursor, so load-more continues from page 2.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;

class MyUploadReportPageAction implements rx.functions.Action1<MyUploadReportListBean> {

    final MyUploadReportFragment fragment;
    /**
     * Holds the isRetry value from loadPage: true for the retry click, false for pull-down
     * refresh.
     */
    final boolean refresh;

    MyUploadReportPageAction(MyUploadReportFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(MyUploadReportListBean myUploadReportListBean) {
        // setData drops all pages loaded earlier.
        fragment.adapter.setData(myUploadReportListBean.getList());
        fragment.page = 1;
        fragment.totalPages = NumberUtil.parseInt(myUploadReportListBean.getTotalpage());
        fragment.cursor = myUploadReportListBean.getCursor();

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
