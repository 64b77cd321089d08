/*
 * Handles a successful load-more response for the uploaded-report list. The returned rows are
 * appended, the list leaves load-more, and total pages and cursor are copied from the response.
 */
package com.norvania.shianxia.ui.user.fragment;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyUploadReportListBean;

import rx.functions.Action1;

class UploadReportAppendSuccessAction implements Action1<MyUploadReportListBean> {
    final MyUploadReportFragment fragment;

    UploadReportAppendSuccessAction(MyUploadReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyUploadReportListBean response) {
        this.fragment.adapter.addData(response.getList());
        // Unlike the other append actions, this one never reads page from the response. The
        // fragment's page keeps whatever value it had before the request.
        this.fragment.recyclerView.loadMoreComplete();
        this.fragment.totalPages = NumberUtil.toInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
    }
}
