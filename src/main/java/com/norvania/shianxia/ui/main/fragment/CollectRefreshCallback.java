/*
 * Replaces the favourites list with a fresh first page and stores its paging values. How it
 * finishes depends on how the load started. A pull-to-refresh (refresh true, from
 * PullRefreshListener) closes the pull indicator. A first load or retry (refresh false, from
 * RefreshClickListener) switches the loading layout to an empty or content page.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.shianxia.model.domain.periphery.MyCollectListBean;
import app.util.NumberUtil;

import rx.functions.Action1;

class CollectRefreshCallback implements Action1<MyCollectListBean> {

    private final HomeFragment_2 fragment;
    private final boolean refresh;

    CollectRefreshCallback(HomeFragment_2 fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(MyCollectListBean data) {
        // setData replaces the list, unlike addData in the load-more path.
        fragment.adapter.setData(data.getList());
        fragment.currentPage = NumberUtil.parseInt(data.getPage());
        fragment.totalPages = NumberUtil.parseInt(data.getTotalpage());
        fragment.type = NumberUtil.parseInt(data.getCursor());
        if (refresh) {
            fragment.recyclerView.refreshComplete();
        } else {
            if (data.getList().isEmpty()) {
                fragment.loadingLayout.showEmpty();
            } else {
                fragment.loadingLayout.showContent();
            }
        }
    }

}
