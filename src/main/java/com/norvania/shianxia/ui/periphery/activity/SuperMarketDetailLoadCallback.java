/*
 * Handles the supermarket detail request. Success and error both show the content, fill the
 * adapter with one bean holding the name and address the activity already has, and then load the
 * score. On error that bean is empty apart from those two fields, so the page still shows the
 * basic header.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 超市详情回调
 */
class SuperMarketDetailLoadCallback extends ResultCallback<SuperMarketDetailBean> {
    final SuperMarketDetailActivity activity;
    
    SuperMarketDetailLoadCallback(SuperMarketDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Call call, Response response, SuperMarketDetailBean ret) {
        activity.loadingLayout.showContent();
        // The activity's name and address replace whatever the server returned in those fields.
        ret.setName(activity.supermarket);
        ret.setAddress(activity.address);
        List list = new ArrayList<>();
        list.add(ret);
        // The adapter is attached only once data arrives, and loadScore is called last so it runs
        // after the header data is set.
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.setData(list);
        activity.loadScore();
    }
    
    @Override
    public void onError(Call call, Exception e) {
        activity.loadingLayout.showContent();
        List list = new ArrayList<>();
        SuperMarketDetailBean bean = new SuperMarketDetailBean();
        bean.setName(activity.supermarket);
        bean.setAddress(activity.address);
        list.add(bean);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.setData(list);
        activity.loadScore();
    }
}
