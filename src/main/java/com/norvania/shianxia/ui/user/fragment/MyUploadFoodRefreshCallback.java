/*
 * Applies a further page of results: it appends the rows, ends the list's load-more state and
 * updates totalPages and cursor for the next request.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.shianxia.model.domain.MyFoodListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyUploadFoodRefreshCallback implements Action1<MyFoodListBean> {
    final MyUploadFoodFragment fragment;

    MyUploadFoodRefreshCallback(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyFoodListBean response) {
        fragment.adapter.addData(response.getList());
        fragment.recyclerView.loadMoreComplete();
        // The page counter is not advanced here; only the total and the cursor come from the
        // response.
        fragment.totalPages = NumberUtil.parseInt(response.getTotalpage());
        fragment.cursor = response.getCursor();
    }
}
