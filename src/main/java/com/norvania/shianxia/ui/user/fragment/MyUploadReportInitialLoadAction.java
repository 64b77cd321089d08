/*
 * Handles a successful first-page request: it resets the paging state and chooses between the
 * content view and the empty view.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;

class MyUploadReportInitialLoadAction implements rx.functions.Action1<MyUploadReportListBean> {


    final MyUploadReportFragment fragment;

    MyUploadReportInitialLoadAction(MyUploadReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyUploadReportListBean myUploadReportListBean) {
        // The response is always page 1. A totalpage of "2" allows exactly one more load-more.
        fragment.page = 1;
        fragment.totalPages = NumberUtil.parseInt(myUploadReportListBean.getTotalpage());
        fragment.cursor = myUploadReportListBean.getCursor();
        // An empty list shows the empty view and gives the adapter no data.
        if (!myUploadReportListBean.getList().isEmpty()) {
            /**
             * 显示内容
             */
            fragment.loadingLayout.showContent();
            /**
             * 填充数据
             */
            fragment.adapter.setData(myUploadReportListBean.getList());
        } else {
            fragment.loadingLayout.showEmpty();
        }
    }
}
