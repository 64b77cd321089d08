/*
 * Appends a further MyActivityBean page to the adapter and ends the list's load-more indicator. It
 * also updates page, total pages and cursor from the response, so the next load-more continues
 * from there.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.MyActivityBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyActivityReloadAction implements Action1<MyActivityBean> {
    final MyActivityActivity activity;

    MyActivityReloadAction(MyActivityActivity activity) {
        this.activity = activity;
    }

    public void call(MyActivityBean bean) {
        this.activity.adapter.addData(bean.getList());
        this.activity.page = NumberUtil.toInt(bean.getPage());
        this.activity.totalPages = NumberUtil.toInt(bean.getTotalpage());
        this.activity.cursor = bean.getCursor();
        this.activity.recyclerView.loadMoreComplete();
    }
}
