/*
 * Handles an answer load and treats an empty result apart. An empty list shows the loading
 * layout's empty view and leaves the adapter and paging state untouched. Otherwise it shows the
 * content, replaces uid-0 authors with placeholder user info, resets the adapter data, and stores
 * page, total pages and cursor on the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import rx.functions.Action1;

class MyAnswerRefreshSuccessListener implements Action1<MyCommentBean> {

  final MyAnswerActivity activity;

  MyAnswerRefreshSuccessListener(MyAnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void call(MyCommentBean myCommentBean) {
    if (!myCommentBean.getList().isEmpty()) {
      activity.loadingLayout.showContent();
      for (int i = 0; i < myCommentBean.getList().size(); i++) {
        if (myCommentBean.getList().get(i).getUserinfo().getUid() == 0) {
          UserinfoBean info = new UserinfoBean();
          info.setName("用户已删除");
          info.setAvatar("");
          myCommentBean.getList().get(i).setUserinfo(info);
        }
      }
      activity.adapter.setData(myCommentBean.getList());
      activity.page = NumberUtil.toInt(myCommentBean.getPage());
      activity.totalPages = NumberUtil.toInt(myCommentBean.getTotalpage());
      activity.cursor = myCommentBean.getCursor();
    } else {
      activity.loadingLayout.showEmpty();
    }
  }
}
