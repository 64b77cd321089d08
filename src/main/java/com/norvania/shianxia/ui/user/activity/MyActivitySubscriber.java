/*
 * A non-empty result sets the list data, re-attaches the adapter and copies the paging state. The
 * page and total pages are parsed with NumberUtil and the cursor is taken as is; then the content
 * is shown. An empty list shows the empty state and leaves the paging fields untouched.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;
import com.norvania.shianxia.model.domain.MyActivityBean;

import rx.functions.Action1;

class MyActivitySubscriber implements Action1<MyActivityBean> {
    final MyActivityActivity activity;

    MyActivitySubscriber(MyActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MyActivityBean bean) {
        if (bean.getList().size() > 0) {
            activity.adapter.setData(bean.getList());
            activity.recyclerView.setAdapter(activity.adapter);

            activity.page = NumberUtil.parseInt(bean.getPage());
            activity.totalPages = NumberUtil.parseInt(bean.getTotalpage());
            activity.cursor = bean.getCursor();

            activity.loadingLayout.showContent();
        } else {
            activity.loadingLayout.showEmpty();
        }
    }
}
