/*
 * Handles the result of a load-more request for MyAttentionFoodTestListActivity. On success it
 * stores the reported total as pageCount, appends the rows and ends the load-more state. On
 * failure it steps pageIndex back by one and marks the load-more as failed.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import okhttp3.Call;
import okhttp3.Response;

class MyAttentionFoodTestLoadMoreCallback extends ResultCallback<MyAttentionFoodTestListBean> {

    final MyAttentionFoodTestListActivity activity;

    MyAttentionFoodTestLoadMoreCallback(MyAttentionFoodTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, MyAttentionFoodTestListBean result) {
        activity.pageCount = result.getTotal();

        activity.adapter.addData(result.getRows());
        activity.recyclerView.loadMoreComplete();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.pageIndex--;
        activity.recyclerView.loadMoreFailed();
    }
}
