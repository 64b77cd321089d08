/*
 * Handles one page of supermarket products. It appends the items to the adapter, copies the paging
 * values from the response into the activity and ends the load-more state.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.shianxia.model.domain.periphery.SuperMarketProductListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

class SuperMarketProductListConsumer implements Action1<SuperMarketProductListBean> {
    final SuperMarketDetailActivity activity;
    
    SuperMarketProductListConsumer(SuperMarketDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(SuperMarketProductListBean productListBean) {
        List list = new ArrayList<>();
        list.addAll(productListBean.getList());
        activity.adapter.addData(list);
        // NumberUtil converts the server's paging values to ints, and pageSize comes from the
        // cursor field.
        activity.page = NumberUtil.toInt(productListBean.getPage());
        activity.pageSize = NumberUtil.toInt(productListBean.getCursor());
        activity.total = NumberUtil.toInt(productListBean.getTotalpage());
        // For example, page 2 of 3 leaves load-more open, while page 3 of 3 marks that there is no
        // more data.
        if(activity.page < activity.total) {
            activity.recyclerView.loadMoreComplete();
        } else {
            activity.recyclerView.setNoMoreData(true);
        }
    }
}
