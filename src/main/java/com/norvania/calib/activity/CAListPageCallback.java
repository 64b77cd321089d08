/*
 * Handles a load-more page response. It appends the rows, then decides from the row count whether
 * more pages can exist.
 */
package com.norvania.calib.activity;

import com.norvania.calib.bean.CaListBean;
import com.norvania.commonlib.net.okhttp.ResultCallback;

import okhttp3.Call;
import okhttp3.Response;

class CAListPageCallback extends ResultCallback<CaListBean> {

    final CAListActivity activity;

    CAListPageCallback(CAListActivity activity) {
        this.activity = activity;
    }

    /**
     * The threshold of 10 is the page size. For example, 7 rows means 7 < 10, so no more data is
     * marked. 10 rows ends the load-more state normally. A null list also marks no more data.
     */
    @Override
    public void onSuccess(Call call, Response response, CaListBean result) {
        activity.adapter.addData(result.getData());
        if (result.getData() != null) {
            if (result.getData().size() < 10) {
                activity.recyclerView.setNoMoreData(true);
            } else {
                activity.recyclerView.loadMoreComplete();
            }
        } else {
            activity.recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.recyclerView.loadMoreFailed();
        // Taking 10 back off offset cancels one page step, so a retry asks for the same offset
        // again.
        activity.offset = activity.offset - 10;
    }
}
