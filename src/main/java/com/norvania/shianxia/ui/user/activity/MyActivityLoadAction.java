/*
 * Applies a newly fetched MyActivityBean page to MyActivityActivity. It replaces the adapter data
 * rather than appending to it, and stores page, total pages and cursor for later load-more
 * requests.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.MyActivityBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyActivityLoadAction implements Action1<MyActivityBean> {
    final MyActivityActivity activity;
    final boolean isRefresh;

    MyActivityLoadAction(MyActivityActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    public void call(MyActivityBean bean) {
        this.activity.adapter.setData(bean.getList());
        // Page and total page are converted with NumberUtil.toInt, while the cursor is kept as
        // delivered.
        this.activity.page = NumberUtil.toInt(bean.getPage());
        this.activity.totalPages = NumberUtil.toInt(bean.getTotalpage());
        this.activity.cursor = bean.getCursor();
        if (this.isRefresh) {
            // On a full refresh the adapter is attached only if the list has none yet, and then
            // content replaces the loading view. A pull-to-refresh only ends the refresh
            // indicator.
            if (this.activity.recyclerView.getAdapter() == null) {
                this.activity.recyclerView.setAdapter(this.activity.adapter);
            }

            this.activity.loadingLayout.showContent();
        } else {
            this.activity.recyclerView.refreshComplete();
        }

    }
}
