/*
 * Rebuilds the score list from a first page. A header item carrying the activity's current score
 * and the response's check-in flag is placed before the returned entries, and this mixed list
 * replaces the adapter data. Paging state is saved as pageIndex, pageCount and filter, and the
 * refresh flag decides whether the loading layout shows content or the pull-to-refresh is closed.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyScoreListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class MyScoreLoadSuccessListener implements Action1<MyScoreListBean> {

  final MyScoreActivity activity;
  final boolean refresh;

  MyScoreLoadSuccessListener(MyScoreActivity activity, boolean refresh) {
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override public void call(MyScoreListBean myScoreListBean) {
    List list = new ArrayList<>();
    MyScoreListBean.HeaderBean headerBean = new MyScoreListBean.HeaderBean();
    headerBean.setScore(activity.score);
    headerBean.setIscheckin(myScoreListBean.isIscheckin());
    list.add(headerBean);
    list.addAll(myScoreListBean.getList());
    activity.adapter.setData(list);
    activity.pageIndex = NumberUtil.toInt(myScoreListBean.getPage());
    activity.pageCount = NumberUtil.toInt(myScoreListBean.getTotalpage());
    activity.filter = myScoreListBean.getCursor();
    if (refresh) {
      activity.loadingLayout.showContent();
    } else {
      activity.recyclerView.refreshComplete();
    }
  }
}
