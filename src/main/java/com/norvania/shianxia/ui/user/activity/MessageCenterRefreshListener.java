/*
 * When the notice repository returns stored notices, fetches the notice list from ConfigLoader.
 * The stored list is passed to both the success and error actions so either one can show it.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.loader.ConfigLoader;
import app.notice.store.NoticeRepository;

import com.norvania.shianxia.model.domain.NoticeListBean;

import java.util.List;

class MessageCenterRefreshListener implements NoticeRepository.NoticesCallback {
    final MessageCenterActivity activity;

    MessageCenterRefreshListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<NoticeListBean.ListBean> list) {
        new ConfigLoader().getNoticeList()
                .subscribe(new NoticeListLoadAction(this, list),
                        new NoticeListErrorAction(this, list));
    }
}
