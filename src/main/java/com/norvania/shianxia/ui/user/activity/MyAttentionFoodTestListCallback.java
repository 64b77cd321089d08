/*
 * OkHttp callback for the first page of the food test list. The first flag tells an initial load,
 * which drives the loading layout, apart from a pull refresh, which must end the refresh
 * animation.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;

import okhttp3.Call;
import okhttp3.Response;

class MyAttentionFoodTestListCallback extends ResultCallback<MyAttentionFoodTestListBean> {
    private final MyAttentionFoodTestListActivity activity;
    private final boolean first;

    MyAttentionFoodTestListCallback(MyAttentionFoodTestListActivity act, boolean first) {
        this.activity = act;
        this.first = first;
    }

    @Override
    public void onSuccess(Call call, Response response, MyAttentionFoodTestListBean bean) {
        // Any success resets the page index to 1 and stores the server's total as pageCount, which
        // the activity's paging reads.
        activity.pageIndex = 1;
        activity.pageCount = bean.getTotal();
        if (first) {
            if (bean.getRows().size() > 0) {
                activity.loadingLayout.showContent();
                activity.adapter.setData(bean.getRows());
            } else {
                activity.loadingLayout.showEmpty();
            }
        } else {
            activity.adapter.setData(bean.getRows());
            activity.recyclerView.refreshComplete();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingLayout.showError();
    }
}
