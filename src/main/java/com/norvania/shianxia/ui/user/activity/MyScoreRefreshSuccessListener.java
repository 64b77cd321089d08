/*
 * Handles a further page of score entries. The entries are appended to the adapter, and pageIndex,
 * pageCount and filter are updated before the list's load-more indicator is closed.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyScoreListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class MyScoreRefreshSuccessListener implements Action1<MyScoreListBean> {

  final MyScoreActivity activity;

  MyScoreRefreshSuccessListener(MyScoreActivity activity) {
    this.activity = activity;
  }

  @Override public void call(MyScoreListBean myScoreListBean) {
    List list = new ArrayList<>();
    list.addAll(myScoreListBean.getList());
    // No header item is added here, because the first-page path already placed one at the top of
    // the list.
    activity.adapter.addData(list);
    activity.pageIndex = NumberUtil.toInt(myScoreListBean.getPage());
    activity.pageCount = NumberUtil.toInt(myScoreListBean.getTotalpage());
    activity.filter = myScoreListBean.getCursor();
    activity.recyclerView.loadMoreComplete();
  }
}
