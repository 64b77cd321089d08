/*
 * Handles the response to a full list load. The loadMore flag picks which widget is told the load
 * has ended. A success replaces the adapter's data and resets the paging offset.
 */
package com.norvania.calib.activity;

import com.norvania.calib.bean.CaListBean;
import com.norvania.commonlib.net.okhttp.ResultCallback;

import okhttp3.Call;
import okhttp3.Response;

class CAListLoadCallback extends ResultCallback<CaListBean> {

    final CAListActivity activity;
    final boolean loadMore;

    CAListLoadCallback(CAListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    /**
     * Pull-to-refresh passes true, so the recycler view's refresh header is closed. A button
     * reload passes false, so the loading layout shows the content instead.
     */
    @Override
    public void onSuccess(Call call, Response response, CaListBean result) {
        if (loadMore) {
            activity.recyclerView.refreshComplete();
        } else {
            activity.loadingLayout.showContent();
        }
        activity.adapter.setData(result.getData());
        // Resetting offset to 0 means the next page request counts from the start of the freshly
        // loaded list.
        activity.offset = 0;
    }

    /**
     * On failure the adapter data and offset stay as they were. Only the matching indicator
     * switches to its failed or error state.
     */
    @Override
    public void onFailure(Call call, Exception e) {
        if (loadMore) {
            activity.recyclerView.refreshFailed();
        } else {
            activity.loadingLayout.showError();
        }
    }
}
