/*
 * OkHttp result callback for the company test list. A non-empty row list switches the loading
 * layout to content and fills the adapter, an empty one shows the empty state, and an error is
 * logged and shows the error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.MyAttentionCompanyFoodListBean;

import app.util.LogUtils;
import okhttp3.Call;
import okhttp3.Response;

class MyAttentionCompanyTestListCallback extends ResultCallback<MyAttentionCompanyFoodListBean> {
    private final MyAttentionCompanyTestListActivity activity;

    MyAttentionCompanyTestListCallback(MyAttentionCompanyTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(Call call, Response response, MyAttentionCompanyFoodListBean bean) {
        // An empty result leaves the adapter's previous data as it was and only changes the layout
        // state.
        if (bean.getRows().size() > 0) {
            activity.loadingLayout.showContent();
            activity.adapter.setData(bean.getRows());
        } else {
            activity.loadingLayout.showEmpty();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.error("e: " + e.getMessage());
        activity.loadingLayout.showError();
    }
}
