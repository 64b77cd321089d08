/*
 * Applies a successful first-page response to the fragment: it replaces the list, resets paging
 * state and ends whichever loading indicator the refresh flag picks.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.shianxia.model.domain.MyFoodListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyUploadFoodLoadCallback implements Action1<MyFoodListBean> {
    final MyUploadFoodFragment fragment;
    final boolean refresh;

    MyUploadFoodLoadCallback(MyUploadFoodFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(MyFoodListBean response) {
        // setData replaces the rows rather than appending to them, which is how this differs from
        // MyUploadFoodRefreshCallback.
        fragment.adapter.setData(response.getList());
        // Resets the page counter so later next-page loads count from the first page again.
        fragment.page = 1;
        fragment.totalPages = NumberUtil.parseInt(response.getTotalpage());
        // The cursor from this response is kept for the next page request.
        fragment.cursor = response.getCursor();
        // When refresh is true the loading layout shows content; otherwise the pull-to-refresh
        // list is marked complete.
        if (refresh) {
            fragment.loadingLayout.showContent();
        } else {
            fragment.recyclerView.refreshComplete();
        }
    }
}
