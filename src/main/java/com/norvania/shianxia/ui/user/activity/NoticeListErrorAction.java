/*
 * On a failed notice fetch, shows the stored notices handed over by the refresh listener, or the
 * empty state when there are none. The header is left unchanged.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

import java.util.List;

class NoticeListErrorAction extends ThrowableAction1 {
    final MessageCenterRefreshListener parent;
    final List list;

    NoticeListErrorAction(MessageCenterRefreshListener parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void call(Throwable throwable) {
        if (null != list && !list.isEmpty()) {
            parent.activity.loadingLayout.showContent();
            parent.activity.adapter.setData(list);
        } else {
            parent.activity.loadingLayout.showEmpty();
        }
    }
}
